/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

final class ag
{
    ag(boolean adShown, boolean takeoverShown)
    {
    }
}
