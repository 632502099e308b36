/*
 * Plain holder of an am, an s and three strings, with no behaviour.
 */
package com.flurry.android;

final class bg
{
    am b;
    s c;
    String a;
    String d;
    String e;
}
