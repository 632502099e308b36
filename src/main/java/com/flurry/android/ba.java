/*
 * Runnable that stores an ad request's space name, width, height, flag and size, and on run passes
 * them with the path "/v3/getAds.do" to the owner's a method.
 */
package com.flurry.android;

final class ba implements Runnable
{
    private FlurryAdSize e;
    private boolean d;
    private String a;
    private int c;
    private au f;
    private int b;

    ba(au owner, String adSpaceName, int width, int height, boolean animate,
            FlurryAdSize size)
    {
        f = owner;
        a = adSpaceName;
        b = width;
        c = height;
        d = animate;
        e = size;
    }

    @Override
    public final void run()
    {
        // When FlurryAgent.a() is false the request waits one second first; an exception during
        // the wait goes to as.b, and the request still runs.
        if (!FlurryAgent.a())
        {
            try
            {
                Thread.sleep(1000L);
            }
            catch (Exception exception)
            {
                as.b(au.a, " ");
            }
        }
        f.a(a, b, c, d, e, "/v3/getAds.do");
    }
}
