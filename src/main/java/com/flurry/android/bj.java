/*
 * Holds the result of an ad lookup: a banner view plus two flags. bm shows the banner only when
 * c() is true, and it starts the fullscreen takeover when b() is true.
 */
package com.flurry.android;

final class bj
{
    private bh a;
    private boolean c;
    private int d;
    private boolean b;

    bj(bh banner, boolean fullscreen, boolean displayable)
    {
        a = banner;
        b = fullscreen;
        c = displayable;
        d = 0;
    }

    final bh a()
    {
        return a;
    }

    final boolean c()
    {
        return c;
    }

    final boolean b()
    {
        return b;
    }
}
