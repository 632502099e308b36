/*
 * RelativeLayout container for one ad space inside a parent view. a(long) measures the parent and
 * asks the owner for a bj result. It then either swaps in the returned banner view or starts the
 * fullscreen takeover activity, and reports in an ag which of the two happened. The index e and
 * flag f are plain state exposed through getters and setters.
 */
package com.flurry.android;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class bm extends RelativeLayout
{
    private String c;
    private int e;
    private Context b;
    private boolean f;
    private au a;
    private ViewGroup d;

    bm(au owner, Context context, String adSpaceName, ViewGroup parentView)
    {
        super(context);
        a = owner;
        b = context;
        c = adSpaceName;
        d = parentView;
        e = 0;
        f = false;
    }

    final int a()
    {
        return e;
    }

    final String d()
    {
        return c;
    }

    final ViewGroup c()
    {
        return d;
    }

    final boolean b()
    {
        return f;
    }

    final void a(int index)
    {
        e = index;
    }

    final void a(boolean expanded)
    {
        f = expanded;
    }

    final ag a(long time)
    {
        boolean adShown;
        boolean takeoverShown;
label0:
        {
            // The parent's size is converted through br.a with the context before it is sent to
            // the owner along with the space name and time.
            int width = br.a(b, d.getWidth());
            int height = br.a(b, d.getHeight());
            bj state = a.a(b, c, width, height, time);
            // The banner path needs both a view and the c() flag; otherwise only the takeover flag
            // b() is checked.
            if (state.a() != null && state.c())
            {
                removeAllViews();
                // Layout parameters are applied only while this container has no parent, so a
                // banner added later keeps the existing placement.
                if (getParent() == null)
                {
                    state.a().a(d, this);
                }
                addView(state.a());
                // Showing a banner resets the index e to 0.
                e = 0;
                adShown = true;
                takeoverShown = false;
            } else
            {
                adShown = false;
                if (state.b())
                {
                    Intent intent = new Intent();
                    intent.setClass(b, FlurryFullscreenTakeoverActivity.class);
                    // The intent is checked through br.a before launching; when the check fails,
                    // only a message goes to as.b, but takeoverShown is still set to true.
                    if (br.a(b, intent))
                    {
                        b.startActivity(intent);
                    } else
                    {
                        as.b("FlurryAgent", "Unable to launch FlurryFullscreenTakeoverActivity. Fix by declaring this Activity in your AndroidManifest.xml");
                    }
                    takeoverShown = true;
                } else
                {
                    takeoverShown = false;
                    // When neither path applies, the labelled block is left, and both flags come
                    // back false.
                    break label0;
                }
            }
            return new ag(adShown, takeoverShown);
        }
        takeoverShown = false;
        adShown = false;
        return new ag(adShown, takeoverShown);
    }
}
