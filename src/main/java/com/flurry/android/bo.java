/*
 * Holds only the au owner passed to its constructor, in field a.
 */
package com.flurry.android;

final class bo
{
    au a;

    bo(au owner)
    {
        a = owner;
    }
}
