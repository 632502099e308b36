/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

import android.content.Context;
import android.content.Intent;

import java.io.Closeable;

final class br
{
    static void a(Closeable closeable)
    {
    }

    static boolean a(long expiry)
    {
        return false;
    }

    static int a(Context context, int pixels)
    {
        return pixels;
    }

    static boolean a(Context context, Intent intent)
    {
        return false;
    }

    static int b(Context context, int dips)
    {
        return dips;
    }

    static String b(String value)
    {
        return value;
    }
}
