// Stand-in for Facebook Audience Network's Ad interface; no network.
package com.facebook.ads;

public interface Ad {
}
