/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

import android.util.Log;

final class as
{
    static void a(String tag, String message)
    {
        Log.d(tag, message);
    }

    static void b(String tag, String message)
    {
        Log.w(tag, message);
    }

    static void b(String tag, String message, Throwable throwable)
    {
        Log.w(tag, message, throwable);
    }
}
