/*
 * Runnable that, on run, calls FlurryAgent.access$600 with the context only while the agent's t
 * flag is false, then calls access$700 with the context and the stored boolean.
 */
package com.flurry.android;

import android.content.Context;

final class ax implements Runnable
{
    private FlurryAgent c;
    private Context a;
    private boolean b;

    ax(FlurryAgent agent, Context context, boolean sendImmediately)
    {
        c = agent;
        a = context;
        b = sendImmediately;
    }

    @Override
    public final void run()
    {
        if (!c.t)
        {
            FlurryAgent.access$600(c, a);
        }
        FlurryAgent.access$700(c, a, b);
    }
}
