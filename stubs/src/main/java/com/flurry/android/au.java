/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.util.Collections;
import java.util.Map;

final class au
{
    static String a = "FlurryAgent";
    File l_2 = new File("");
    boolean k;

    final void a(DataInputStream stream)
    {
    }

    final void a(String adSpaceName, int width, int height, boolean animate, FlurryAdSize size,
            String path)
    {
    }

    final void a(ar request, String event, boolean sendNow, Map params)
    {
    }

    final void a(aq task, au owner, byte marker)
    {
    }

    /** No ad is ever available. */
    final bj a(Context context, String adSpaceName, int width, int height, long time)
    {
        return new bj(null, false, false);
    }

    final void b(Context context, String name)
    {
    }

    final long b()
    {
        return 0L;
    }

    final String c()
    {
        return "";
    }

    final String e()
    {
        return "";
    }

    final void e(String path)
    {
    }

    final Map i()
    {
        return Collections.emptyMap();
    }
}
