// Stand-in for the Facebook Audience Network SDK class: an HttpURLConnection client that POSTs a form.
package com.facebook.ads.internal.p.a;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class a {
    private final int a;
    private volatile HttpURLConnection b;
    private volatile boolean c;

    public a(int timeoutMillis) { this.a = timeoutMillis; }

    /** The body encoder: this client. */
    public a b() { return this; }

    /** The params as a URL-encoded form. */
    public byte[] a(Map<String, String> params) throws java.io.UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() != null ? param.getValue() : "", "UTF-8"));
        }
        return form.toString().getBytes("UTF-8");
    }

    /** POSTs body to url on the calling thread, then reports once to the listener unless cancelled. */
    public void a(String url, byte[] body, b listener) {
        int status = 0;
        byte[] reply = new byte[0];
        Exception failure = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            b = connection;
            connection.setConnectTimeout(a);
            connection.setReadTimeout(a);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body);
            status = connection.getResponseCode();
            InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            reply = in != null ? in.readAllBytes() : reply;
        } catch (Exception e) {
            failure = e;
        } finally {
            b(0);
        }
        n response = new n(new String(reply, java.nio.charset.StandardCharsets.UTF_8));
        if (c) {
            return;
        } else if (failure != null) {
            listener.a(failure);
        } else if (status / 100 == 2) {
            listener.a(response);
        } else {
            listener.a(new m("HTTP " + status, response));
        }
    }

    /** Stops the call from reporting (the reason code is not used). */
    public void c(int reason) { c = true; }

    /** Disconnects the call, if one is open. */
    public void b(int reason) {
        HttpURLConnection connection = b;
        b = null;
        if (connection != null) {
            connection.disconnect();
        }
    }
}
