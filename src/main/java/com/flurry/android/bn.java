/*
 * Holds an event name, its parameter map and an aq, all final and set at construction.
 */
package com.flurry.android;

import java.util.Map;

final class bn
{
    final aq c;
    final String a;
    final Map b;

    bn(String eventName, Map params, aq listener)
    {
        a = eventName;
        b = params;
        c = listener;
    }
}
