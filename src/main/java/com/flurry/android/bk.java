/*
 * Fills one %{name} placeholder in an ad URL. The token is compared with each known name in turn.
 * The matching branch takes a value from the owner, the request, the response or the clock, passes
 * it through br.b, and replaces every occurrence of the token in the URL. Unknown tokens are
 * removed, so the returned URL holds no placeholder for that token.
 */
package com.flurry.android;

import java.util.Iterator;
import java.util.Map;

final class bk
{
    private static String a = "FlurryAgent";
    private au b;

    bk(au owner)
    {
        b = owner;
    }

    private static boolean a(String name, String token)
    {
        // Only an exact match counts: for name "sid", "%{sid}" matches, but "sid" and "%{sid}x" do
        // not.
        return token.equals((new StringBuilder()).append("%{").append(name).append("}").toString());
    }

    // Replaces the placeholder token of the form %{name} in url with its current value.
    final String a(ar request, f response, String url, String token)
    {
        if (a("fids", token))
        {
            // For example, if the owner's e() returns 42, the value is "0:42".
            String value = (new StringBuilder()).append("0:").append(b.e()).toString();
            as.a(a, (new StringBuilder()).append("Replacing param fids with: ").append(value).toString());
            url = url.replace(token, br.b(value));
        } else
        if (a("sid", token))
        {
            String value = String.valueOf(b.b());
            as.a(a, (new StringBuilder()).append("Replacing param sid with: ").append(value).toString());
            url = url.replace(token, br.b(value));
        } else
        if (a("lid", token))
        {
            String value = String.valueOf(request.a());
            as.a(a, (new StringBuilder()).append("Replacing param lid with: ").append(value).toString());
            url = url.replace(token, br.b(value));
        } else
        if (a("guid", token))
        {
            String value = request.b();
            as.a(a, (new StringBuilder()).append("Replacing param guid with: ").append(value).toString());
            url = url.replace(token, br.b(value));
        } else
        if (a("ats", token))
        {
            // Read at replacement time, so two URLs built moments apart get different ats values.
            String value = String.valueOf(System.currentTimeMillis());
            as.a(a, (new StringBuilder()).append("Replacing param ats with: ").append(value).toString());
            url = url.replace(token, br.b(value));
        } else
        if (a("apik", token))
        {
            String value = b.c();
            // Unlike the other branches, this message to as.a leaves out the value itself.
            as.a(a, "Replacing param apik");
            url = url.replace(token, br.b(value));
        } else
        if (a("hid", token))
        {
            String value = response.a().toString();
            as.a(a, (new StringBuilder()).append("Replacing param hid with: ").append(value).toString());
            url = url.replace(token, br.b(value));
        } else
        if (a("eso", token))
        {
            // Milliseconds since the owner's b() value: now 1000000 and b() 995000 give "5000".
            String value = Long.toString(System.currentTimeMillis() - b.b());
            as.a(a, (new StringBuilder()).append("Replacing param eso with: ").append(value).toString());
            url = url.replace(token, br.b(value));
        } else
        if (a("uc", token))
        {
            String value = "";
            // Each map entry becomes c_key=value& with key and value passed through br.b; an empty
            // map gives "", and the last & stays.
            for (Iterator iterator = b.i().entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                value = (new StringBuilder()).append(value).append("c_").append(br.b((String)entry.getKey())).append("=").append(br.b((String)entry.getValue())).append("&").toString();
            }

            as.a(a, (new StringBuilder()).append("Replacing param uc with: ").append(value).toString());
            // Unlike the other branches, the assembled string is inserted without a further br.b
            // pass over the whole value.
            url = url.replace(token, value);
        } else
        {
            as.a(a, (new StringBuilder()).append("Unknown param: ").append(token).toString());
            // Tokens with no known name are replaced by the empty string.
            url = url.replace(token, "");
        }
        return url;
    }
}
