/*
 * Turns HTML into its plain text content, returning an empty string for null.
 */
package com.ixvalia.policepartybuilding.localutils;

import android.text.Html;

public class ParseHtmlCode {
    public static String ParseCode(String msg){
        if (msg==null){
            return "";
        }
        return Html.fromHtml(msg).toString();
    }
}
