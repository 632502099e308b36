/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
    boolean t;

    public static void onStartSession(Context context, String apiKey)
    {
        // This only logs; the real SDK starts an analytics session here.
        Log.d("FlurryAgent", "session started for " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context)
    {
        Log.d("FlurryAgent", "session ended for " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventName)
    {
        Log.d("FlurryAgent", eventName);
    }

    static boolean a()
    {
        return false;
    }

    static void access$600(FlurryAgent agent, Context context)
    {
    }

    static void access$700(FlurryAgent agent, Context context, boolean sendImmediately)
    {
    }

    static void access$1000(String b, String a)
    {
    }
}
