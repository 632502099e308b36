/*
 * Groups a batch's responses by the string form of their a() key and hands them out, removing each
 * response it takes. Every method is synchronized on the instance, so a reload and a take never
 * interleave. Each response taken is also recorded in map b under the f() string of its first
 * item.
 */
package com.flurry.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class bp
{
    private Map a;
    private Map b;

    bp()
    {
        a = new HashMap();
        b = new HashMap();
    }

    final synchronized void a(d batch)
    {
        // Loading replaces all earlier groups, and responses that share a key keep the batch's
        // order in one list.
        a.clear();
        Iterator iterator = batch.a().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            f response = (f)iterator.next();
            String key = response.a().toString();
            List list = (List)a.get(key);
            if (list == null)
            {
                list = new ArrayList();
            }
            list.add(response);
            a.put(key, list);
        } while (true);
    }

    final synchronized f a(String key)
    {
        List list = (List)a.get(key);
        if (list != null)
        {
            Iterator iterator = list.iterator();
            f response;
            do
            {
                if (!iterator.hasNext())
                {
                    return null;
                }
                response = (f)iterator.next();
            } while (!br.a(response.b().longValue()) || response.c().size() <= 0);
            iterator.remove();
            // Map b keeps only the latest response for each first-item key, because put overwrites
            // the previous entry.
            b.put(((a_2)response.c().get(0)).f().toString(), response);
            return response;
        }
        return null;
    }

    final synchronized List a(String key, int limit)
    {
        List result = new ArrayList();
        List list = (List)a.get(key);
        if (list != null)
        {
            // Takes up to limit matches.
            for (Iterator iterator = list.iterator(); iterator.hasNext() && result.size() < limit;)
            {
                f response = (f)iterator.next();
                // Unlike a(String), this also requires d() to equal 1; a limit of 0 or less
                // returns an empty list.
                if (br.a(response.b().longValue()) && response.d().intValue() == 1 && response.c().size() > 0)
                {
                    result.add(response);
                    b.put(((a_2)response.c().get(0)).f().toString(), response);
                    // Removing through the iterator lets the list shrink while it is being
                    // traversed.
                    iterator.remove();
                }
            }

        }
        return result;
    }

    final synchronized boolean b(String key)
    {
        List list = (List)a.get(key);
        if (list != null && !list.isEmpty())
        {
            Iterator iterator = list.iterator();
            while (iterator.hasNext())
            {
                f response = (f)iterator.next();
                // Only br.a is checked here, so this can return true while a(String) returns null
                // for a response that has no items.
                if (br.a(response.b().longValue()))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
