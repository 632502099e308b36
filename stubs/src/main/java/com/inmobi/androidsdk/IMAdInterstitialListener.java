/*
 * Stand-in for the InMobi ads SDK listener: the app implements it and nothing calls it.
 */
package com.inmobi.androidsdk;

public interface IMAdInterstitialListener
{
}
