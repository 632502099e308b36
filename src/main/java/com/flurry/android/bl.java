/*
 * Implements the Jumptap ad view listener interface, holding the az instance passed to its
 * constructor.
 */
package com.flurry.android;

import com.jumptap.adtag.JtAdViewListener;

final class bl
    implements JtAdViewListener
{
    private az a;

    bl(az controller)
    {
        a = controller;
    }
}
