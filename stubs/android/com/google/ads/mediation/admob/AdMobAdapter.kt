/*
 * Stand-in for Google's Admob mediation adapter class, which names the extras of an ad request
 * (see com.google.android.gms.ads.Ads.kt).
 */
package com.google.ads.mediation.admob

/**
 * Empty here; only its class serves as a key for request extras.
 */
class AdMobAdapter
