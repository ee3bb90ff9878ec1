/*
 * Generic base holding the ad object and the show flag, typed per ad format.
 */
package smaato;

/**
 * State shared by the Smaato listeners: the ad the last load delivered, and whether show() was called on
 * it, which decides whether a later error counts as a load or a show failure.
 */
public abstract class SmaatoAdListenerBase<T> {
    public T ad;
    public boolean shown;
}
