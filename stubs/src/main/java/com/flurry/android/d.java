/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

import java.util.Collections;
import java.util.List;

final class d
{
    final List a()
    {
        return Collections.emptyList();
    }
}
