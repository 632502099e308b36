/*
 * Runnable that keeps a context and a name, and on run hands both to the owner's b method.
 */
package com.flurry.android;

import android.content.Context;

final class aw implements Runnable
{
    private Context a;
    private String b;
    private au c;

    aw(au owner, Context context, String name)
    {
        c = owner;
        a = context;
        b = name;
    }

    @Override
    public final void run()
    {
        c.b(a, b);
    }
}
