/*
 * Holds public static fields with starting string, flag and int values; the class has no methods,
 * so each value changes only when code elsewhere assigns it.
 */
package com.a.a;

public final class g {
    public static String a = "null";
    public static String b = "unknown";
    public static String c = "unknown";
    public static String d = "https://bugsense.appspot.com/api/errors";
    public static String e = "https://ticks.bugsense.com/put/";
    public static String f = "BugSenseHandler";
    /**
     * These four fields start as null, so any reader must handle null until another class assigns
     * them.
     */
    public static String g = null;
    public static String h = null;
    public static String i = null;
    public static String j = null;
    public static boolean k = false;
    public static String l = "1.1.1";
    public static boolean m = false;
    public static boolean n = false;
    public static String o = "";
    public static int p = 5000;
}
