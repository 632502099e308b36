/*
 * Implements the InMobi interstitial listener interface, holding the p instance passed to its
 * constructor.
 */
package com.flurry.android;

import com.inmobi.androidsdk.IMAdInterstitialListener;

final class be
    implements IMAdInterstitialListener
{
    private p a;

    be(p owner)
    {
        a = owner;
    }
}
