package com.google.android.gms.internal.play_billing;

/**
 * String joining helpers the app uses to build messages, SQL and HTTP lines.
 */
public final class d0_2 {

    // prefix followed by the number
    public static String d(int n, String prefix) {
        return prefix + n;
    }

    public static String e(String a, String b) {
        return a + b;
    }

    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    public static String g(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    // appends the number and the tail to the builder and returns the whole text
    public static String h(StringBuilder sb, int n, String tail) {
        sb.append(n);
        sb.append(tail);
        return sb.toString();
    }

    public static String k(String a, String b) {
        return a + b;
    }

    // text form of a value for messages
    public static String n(int value) {
        return String.valueOf(value);
    }
}
