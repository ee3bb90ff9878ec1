/*
 * A single getter: implementations return the placement id used as fallback.
 */
package ads.mediation.network.adapters.unity;

/**
 * An adapter that Unity events are routed to; it names the placement it uses when none is given.
 */
public interface UnityAdsEventListener {
    String getDefaultPlacementId();
}
