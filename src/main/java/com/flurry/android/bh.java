/*
 * Abstract RelativeLayout base for banner views that keeps the owner, the request and a response
 * f. a(ViewGroup, bm) sizes and aligns the container from the response's first placement.
 * a(String) reports an event to the owner and, when a response is set, also passes a new aq built
 * for it to the owner. Subclasses supply a(Context).
 */
package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

abstract class bh extends RelativeLayout
{
    f e;
    ar d_2;
    private Context a;
    au c;
    int f;

    bh(Context context, au owner, ar request)
    {
        super(context);
        a = context;
        c = owner;
        d_2 = request;
    }

    final void a(ViewGroup group, bm container)
    {
        // Nothing changes when there is no response or the response has no items.
        if (e != null && e.c().size() > 0)
        {
            // Outside a RelativeLayout parent, alignment rules do not apply, so the container only
            // gets wrap-content size (-2) in both directions.
            if (!(group instanceof RelativeLayout))
            {
                container.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
                return;
            }
            e placement = ((a_2)e.c().get(0)).d();
            // Width and height come from the placement's a() and b() values, each converted
            // through br.b with the stored context.
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(br.b(a, placement.a().intValue()), br.b(a, placement.b().intValue()));
            // Alignment is given as "<vertical>-<horizontal>", e.g. "b-c"
            String parts[] = placement.e().toString().split("-");
            // Any other part count keeps the size but adds no alignment; for example, "b-c" adds
            // rule 12 (parent bottom) and rule 14 (centre horizontally), and unknown letters add
            // nothing.
            if (parts.length == 2)
            {
                if (parts[0].equals("b"))
                {
                    layoutparams.addRule(12);
                } else
                if (parts[0].equals("t"))
                {
                    layoutparams.addRule(10);
                } else
                if (parts[0].equals("m"))
                {
                    layoutparams.addRule(15);
                }
                if (parts[1].equals("c"))
                {
                    layoutparams.addRule(14);
                } else
                if (parts[1].equals("l"))
                {
                    layoutparams.addRule(9);
                } else
                if (parts[1].equals("r"))
                {
                    layoutparams.addRule(11);
                }
            }
            container.setLayoutParams(layoutparams);
        }
    }

    public abstract void a(Context context);

    final void a(String event)
    {
        String message = (new StringBuilder()).append("AppSpotBannerView.onEvent ").append(event).toString();
        c.a(d_2, event, true, null);
        if (e != null)
        {
            // The aq is built only when a response exists, because it needs that response.
            c.a(new aq(event, a, e, d_2, (byte)0), c, (byte)0);
        }
    }
}
