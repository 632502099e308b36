/*
 * Stand-in for the Flurry analytics and ads SDK: does nothing remote and holds only what the
 * app calls.
 */
package com.flurry.android;

import java.util.Collections;
import java.util.List;

final class f
{
    final String a()
    {
        return "";
    }

    final Long b()
    {
        return 0L;
    }

    final List c()
    {
        return Collections.emptyList();
    }

    final Integer d()
    {
        return 0;
    }
}
