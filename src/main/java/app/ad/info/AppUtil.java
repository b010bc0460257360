package app.ad.info;

import android.app.ActivityThread;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AppUtil {

    /**
     * The application context, as Android's ActivityThread holds it, so it is there before init.
     */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    /**
     * GET on a background thread: the body of a 2xx answer goes to onSuccess, any other status or
     * an IOException to onError. With the system property mpsdk.server set (for example
     * http://127.0.0.1:8123), a URL https://name.example/rest is sent to that server's /rest.
     */
    public static void httpGet(final String url, final ReportCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    String server = System.getProperty("mpsdk.server");
                    String target = server == null || server.isEmpty() ? url
                            : url.replaceFirst("^https://[^/]+\\.example/", server + "/");
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    int status = connection.getResponseCode();
                    if (status < 200 || status > 299) {
                        callback.onError("http status " + status);
                        return;
                    }
                    body = readText(connection.getInputStream());
                } catch (IOException e) {
                    callback.onError(e.toString());
                    return;
                }
                callback.onSuccess(body);
            }
        }).start();
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * A JSON object becomes a Map (nested objects Maps), an array a List. Text that is neither
     * throws IllegalArgumentException.
     */
    public static <T> T fromJson(String json, Void unused) {
        try {
            Object value = new JSONTokener(json).nextValue();
            if (!(value instanceof JSONObject || value instanceof JSONArray)) {
                throw new IllegalArgumentException("not a JSON object or array: " + json);
            }
            return (T) toJava(value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public static String toJson(Map map) {
        return new JSONObject(map).toString();
    }

    /**
     * A click time counts when it is set (above 0) and not in the future.
     */
    public static boolean isClickTimeValid(String adId, long clickTime) {
        return clickTime > 0 && clickTime <= System.currentTimeMillis();
    }
}
