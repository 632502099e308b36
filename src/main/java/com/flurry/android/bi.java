/*
 * Runnable that passes the task's b and a fields to FlurryAgent.access$1000.
 */
package com.flurry.android;

final class bi
    implements Runnable
{
    private o a;

    bi(o task)
    {
        a = task;
    }

    @Override
    public final void run()
    {
        FlurryAgent.access$1000(a.b, a.a);
    }
}
