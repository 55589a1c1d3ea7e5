package app.coroutines2;

import java.util.HashMap;

/**
 * String building helpers: each appends its parts to the builder (or joins them) in order.
 */
public final class StringUtils {
    public static String append(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendParts(StringBuilder sb, String a, String b) {
        return append(sb, a, b);
    }

    public static String appendTail(StringBuilder sb, String a, String b) {
        return append(sb, a, b);
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return append(sb, a, b);
    }

    public static String concatParts(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    // The first column of a CREATE TABLE statement: "CREATE TABLE " + table + " (" + column + type.
    public static StringBuilder startCreateTable(String create, String table, String open, String column, String type) {
        StringBuilder sb = new StringBuilder();
        sb.append(create);
        sb.append(table);
        sb.append(open);
        sb.append(column);
        sb.append(type);
        return sb;
    }

    // The last column closes the statement.
    public static String appendLastColumn(StringBuilder sb, String column, String type) {
        return append(sb, column, type);
    }

    // Maps two names to their ids.
    public static void putPair(int firstId, HashMap map, String firstName, int secondId, String secondName) {
        map.put(firstName, firstId);
        map.put(secondName, secondId);
    }
}
