/*
 * Stand-in for the crash-report SDK's set-up call: reports nothing.
 */
package com.a.a;

import android.content.Context;

public final class d {
    public static void a(final Context context, final String apiKey) {
    }
}
