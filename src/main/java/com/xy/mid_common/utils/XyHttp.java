/*
 * Small form client for the publisher's server, shared by init, login checks, orders and role
 * reports. form builds the request body and post sends it, each post on a new thread of its own.
 * Results come back only through the MidCallback, exactly once per post and always on the main
 * looper. A callback may therefore touch views, and it never runs before post returns.
 */
package com.xy.mid_common.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.XyConfig;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Calls the publisher's server: posts a form to XyConfig.serverUrl + path on a background thread and hands the
 * answer's data, or the refusal, back on the main thread. A network failure is a refusal with code -1.
 */
public class XyHttp {

    /** Encodes name, value, name, value, … as a form; a null value is sent empty. */
    public static String form(String... pairs) {
        StringBuilder sb = new StringBuilder();
        try {
            // Names and values must come in pairs: an odd count reads past the end, and that
            // error, like any error from encoding, leaves as IllegalStateException. Only values
            // are encoded. For example, form("a", "x y", "b", null) gives "a=x+y&b=".
            for (int i = 0; i < pairs.length; i += 2) {
                sb.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static void post(final String path, final String form, final MidCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bundle data = new Bundle();
                int code;
                String msg;
                try {
                    // The address is serverUrl followed directly by path, for example serverUrl +
                    // "order".
                    HttpURLConnection conn = (HttpURLConnection) new URL(XyConfig.serverUrl + path).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Closing the stream ends the body before the answer is read.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes("UTF-8"));
                    }
                    // The "\\A" delimiter makes the scanner return the whole body as one token. An
                    // empty body, a body that is not JSON, or an HTTP error status throws here and
                    // becomes code -1.
                    JSONObject answer = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    // A missing code, or one that is not a number, also ends as a failure with
                    // code -1.
                    code = answer.getInt("code");
                    msg = answer.optString("msg");
                    // data is optional; without it, a success carries an empty Bundle. Each value
                    // is stored through getString, so the bundle holds only strings.
                    JSONObject json = answer.optJSONObject("data");
                    if (json != null) {
                        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            data.putString(key, json.getString(key));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(path + " failed: " + e);
                    // -1 marks a request that never got a usable answer; msg carries the exception
                    // text.
                    code = -1;
                    msg = String.valueOf(e);
                }
                // These copies are needed because the runnable may only capture effectively final
                // locals.
                final int finalCode = code;
                final String finalMsg = msg;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 counts as success; any other server code goes to onFail with
                        // the server's message.
                        if (finalCode == 0) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFail(finalCode, finalMsg);
                        }
                    }
                });
            }
        }).start();
    }
}
