/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

import android.content.Context;

final class aq
{
    aq(String event, Context context, f response, ar request, byte marker)
    {
    }
}
