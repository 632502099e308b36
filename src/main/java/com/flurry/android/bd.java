/*
 * Holds one int field; the byte constructor only delegates to the private one.
 */
package com.flurry.android;

final class bd
{
    int a;

    private bd()
    {
    }

    bd(byte ignored)
    {
        this();
    }
}
