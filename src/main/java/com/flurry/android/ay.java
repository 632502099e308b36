/*
 * Runnable that calls the owner's e method with the fixed path "/postAdLog.do".
 */
package com.flurry.android;

final class ay implements Runnable
{
    private au a;

    ay(au owner)
    {
        a = owner;
    }

    @Override
    public final void run()
    {
        a.e("/postAdLog.do");
    }
}
