package com.konakart.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Static string helpers of the store-side package.
 */
public class Utils
{
    /**
     * @param a
     * @param b
     * @return the smaller of the two
     */
    public static int min(int a, int b)
    {
        return Math.min(a, b);
    }

    /**
     * Pads with spaces on the right, e.g. padRight("a", 2) gives "a ". A null string is shown as
     * "null".
     * 
     * @param s
     * @param width
     * @return the padded string
     */
    public static String padRight(String s, int width)
    {
        return StringUtils.rightPad(String.valueOf(s), width);
    }

    /**
     * Centres the string in a field of the given width.
     * 
     * @param s
     * @param width
     * @return the centred string
     */
    public static String padCenter(String s, int width)
    {
        return StringUtils.center(String.valueOf(s), width);
    }

    /**
     * Shortens a string to max characters.
     * 
     * @param s
     * @param max
     * @param addDots
     *            when true, a shortened string ends in "..." within the max characters
     * @return the shortened string, or null for null
     */
    public static String trim(String s, int max, boolean addDots)
    {
        if (s == null || s.length() <= max)
        {
            return s;
        }
        if (addDots && max > 3)
        {
            return s.substring(0, max - 3) + "...";
        }
        return s.substring(0, max);
    }

    /**
     * Escapes a value for a properties file: line breaks, tabs and other control characters. Every
     * other character stays as it is, so a backslash that KKMessages puts in for SQL stands, and
     * letters outside ASCII are written in the encoding of the caller's file or console.
     * 
     * @param s
     * @return the escaped value, or null for null
     */
    public static String escapePropertiesValue(String s)
    {
        if (s == null)
        {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        for (char c : s.toCharArray())
        {
            if (c == '\n')
                buf.append("\\n");
            else if (c == '\r')
                buf.append("\\r");
            else if (c == '\t')
                buf.append("\\t");
            else if (c < 0x20)
                buf.append(String.format("\\u%04x", (int) c));
            else
                buf.append(c);
        }
        return buf.toString();
    }

    /**
     * @param n
     * @return a separator line of n dashes
     */
    public static String line(int n)
    {
        return StringUtils.repeat("-", n);
    }

    /**
     * Makes an email address usable as part of a file name.
     * 
     * @param email
     * @return the address with separators and special characters replaced by underscores
     */
    public static String emailAddressForFilename(String email)
    {
        if (email == null)
        {
            return "null";
        }
        return email.replaceAll("[@<>,;:\\s/\\\\\"*?|]", "_");
    }

    /**
     * @param a
     * @param b
     * @return true when the two strings differ; two nulls are equal
     */
    public static boolean StringsAreDifferent(String a, String b)
    {
        return !StringUtils.equals(a, b);
    }

    /**
     * Splits a comma separated list such as "store1, store2" into trimmed items.
     * 
     * @param s
     * @return the items; empty for null
     */
    public static List<String> getListOfItemsFromString(String s)
    {
        List<String> items = new ArrayList<String>();
        if (s != null)
        {
            for (String item : s.split(","))
            {
                if (item.trim().length() > 0)
                {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    /**
     * @param s
     * @return the string without trailing whitespace
     */
    public static String trimTrailing(String s)
    {
        return StringUtils.stripEnd(s, null);
    }

    /**
     * Finds the first ${name} variable at or after from.
     * 
     * @param text
     * @param from
     * @return the variable, or null when there is none
     */
    public static KKSubstitutionVariable getSubstitutionVariable(String text, int from)
    {
        if (text == null)
        {
            return null;
        }
        int dollarIdx = text.indexOf("${", from);
        if (dollarIdx < 0)
        {
            return null;
        }
        int endCurlyIdx = text.indexOf('}', dollarIdx);
        if (endCurlyIdx < 0)
        {
            return null;
        }
        return new KKSubstitutionVariable(text.substring(dollarIdx + 2, endCurlyIdx), dollarIdx,
                endCurlyIdx);
    }
}
