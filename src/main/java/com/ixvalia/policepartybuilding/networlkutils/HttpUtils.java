/*
 * Sends blocking HTTP GET or POST requests through HttpURLConnection and returns the response body
 * as a UTF-8 string. Both public methods go through request, which applies the stored header map,
 * writes any body as JSON, checks the status code and reads the reply. Every failure comes back as
 * a string starting with '-' rather than as an exception, so callers must test the first character
 * before parsing. The header map is instance state that every later request on the same object
 * reuses.
 */
package com.ixvalia.policepartybuilding.networlkutils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网络请求工具
 * 返回服务器的文本，出错时返回 "-" + 原因（MyHttpResponse 以 '-' 判断错误）
 */

public class HttpUtils {

    private static final int TIME_OUT = 10 * 1000;//超时 10 秒

    /**
     * Null means no extra headers. Once set, the map applies to every request made by this
     * instance until it is replaced.
     */
    private Map<String, String> header = null;//请求头

    public void setHttpHeader(Map<String, String> header) {
        this.header = header;
    }

    //GET 请求，参数不为空时拼在地址后面
    public String getMethodRequest(String url, String params) {
        if (url != null && params != null && params.length() > 0) {
            // The joiner depends on whether a query already exists. With params "p=1", "a/list"
            // becomes "a/list?p=1", and "a/list?x=2" becomes "a/list?x=2&p=1". The params are
            // appended as given, without encoding.
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        return request(url, "GET", null);
    }

    //POST 请求，参数作为 JSON 请求体发送
    public String postMethodRequest(String url, String params) {
        // A null body becomes an empty string, so a POST still opens the output stream and sends
        // Content-Length 0. GET passes null and skips writing entirely.
        return request(url, "POST", params == null ? "" : params);
    }

    private String request(String url, String method, String body) {
        if (url == null || url.length() == 0) {
            return "-请求地址为空";
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setRequestMethod(method);
            conn.setUseCaches(false);
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (body != null) {
                byte[] data = body.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                // The length is the UTF-8 byte count, not the character count, so text with
                // multi-byte characters is sized correctly.
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            int code = conn.getResponseCode();
            // Only 2xx codes count as success. A 404, for example, returns "-服务器错误:404" without
            // reading the error stream.
            if (code < 200 || code >= 300) {
                return "-服务器错误:" + code;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            in.close();
            String result = bos.toString("UTF-8");
            // An empty 2xx body is also turned into an error string, so a result without the '-'
            // prefix is never empty.
            if (result.length() == 0) {
                return "-服务器没有返回数据";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "-网络请求失败:" + e.toString();
        } finally {
            if (conn != null) {
                // This runs on every exit after the connection opens, including the status and
                // empty-body error returns and the exception path.
                conn.disconnect();
            }
        }
    }
}
