/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

final class ar
{
    final long a()
    {
        return 0L;
    }

    final String b()
    {
        return "";
    }
}
