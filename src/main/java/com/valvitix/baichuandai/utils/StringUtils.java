package com.valvitix.baichuandai.utils;

/**
 * Text helpers of the list rows.
 */
public class StringUtils {

    public static String replaceNull(String text) {
        return text == null ? "" : text;
    }

    /** "6222001234567890" gives "6222 0012 3456 7890". */
    public static String insertSpacePerFour(String text) {
        return replaceNull(text).replaceAll("(.{4})(?=.)", "$1 ");
    }

    /** The last four characters, or the whole text when it is shorter. */
    public static String subCardIDLastFour(String cardNo) {
        String text = replaceNull(cardNo);
        return text.length() <= 4 ? text : text.substring(text.length() - 4);
    }
}
