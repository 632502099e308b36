/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

final class e
{
    final Integer a()
    {
        return 0;
    }

    final Integer b()
    {
        return 0;
    }

    final String e()
    {
        return "";
    }
}
