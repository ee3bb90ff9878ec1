// Stand-in for AdColony's SDK (outside code, an ad service): the options of a request.
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
