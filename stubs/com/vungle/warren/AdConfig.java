// Stand-in for Vungle's SDK (outside code, an ad service): the settings of one play.
package com.vungle.warren;

public class AdConfig {
}
