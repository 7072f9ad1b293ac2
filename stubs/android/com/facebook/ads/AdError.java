// Stand-in for Facebook Audience Network's AdError; no network.
package com.facebook.ads;

public class AdError {
}
