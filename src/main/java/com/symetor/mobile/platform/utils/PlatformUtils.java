/*
 * Static helpers that inspect server reply text. They detect an HTML page, pull the visible text
 * from its body, and cut a reply down to its outermost JSON braces. The remaining checks ignore
 * their arguments and return fixed false or 0.
 */
package com.symetor.mobile.platform.utils;

import com.edog.ELibrary;

import java.util.HashMap;

public class PlatformUtils {
	static {
		ELibrary.getLibrary().i1("MTMwOA==");
	}
    public static boolean checkResonseEncoder(HashMap<String, String> hpara, String olang)
    {
        return false;
    }

    public static int checkNoTxcodeType(HashMap<String, String> params)
    {
        return 0;
    }

    public static boolean checkHtmlErrorPage(String html)
    {
        // Because of trim and toLowerCase, "  <HTML>..." also counts as an HTML page.
        return html != null && html.trim().toLowerCase().startsWith("<html");
    }

    public static String retHTMLErrMsg(String html)
    {
        // 取 body 中的文字，去掉标签
        int start = html.toLowerCase().indexOf("<body");
        int end = html.toLowerCase().lastIndexOf("</body>");
        // html must not be null. Example: "<html><body class=x>Err<b>1</b></body></html>" cuts to
        // "Err<b>1</b>". If either body tag is missing, the whole string is kept.
        String body = start >= 0 && end > start ? html.substring(html.indexOf('>', start) + 1, end) : html;
        // Removes every "<...>" tag, so the example above ends as "Err1".
        return body.replaceAll("<[^>]*>", "").trim();
    }

    public static boolean checkLastFlag(String result)
    {
        return false;
    }

    public static String subStr(String dest)
    {
        // JSON 响应只保留最外层的 {...}；HTML/XML 响应原样返回（去掉首尾空白）
        if (dest == null) {
            return null;
        }
        String text = dest.trim();
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        // Example: "  ok {"a":{"b":1}} end " returns {"a":{"b":1}}, taking the first '{' through
        // the last '}'. Text that starts with '<', or has no valid brace pair, is returned trimmed
        // but otherwise whole.
        if (text.startsWith("<") || start < 0 || end < start) {
            return text;
        }
        return text.substring(start, end + 1);
    }

}
