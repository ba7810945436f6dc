/*
 * Sends HTTP requests asynchronously through one shared OkHttp client. A request either carries a
 * text body with a given content type and method, or posts a multipart form. Both paths go through
 * enqueue, which hands a single callback its result on the activity's UI thread: true with the
 * body text on a 2xx answer, false with the status line on any other answer, and false with the
 * exception text when the call fails.
 */
package com.velrerel.ask.utils;

import android.app.Activity;

import com.velrerel.ask.format.Interfaces;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One OkHttp client for the whole app. Answers come on OkHttp's thread and are handed to the
 * callback on the UI thread.
 */
public class OkHttpUtils {
    /**
     * Reusing one client lets every request share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void requestBodyAsynHttp(Activity act, String url, String body, String contentType, String method, Interfaces.IJsonCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .method(method, RequestBody.create(MediaType.parse(contentType), body))
                .build();
        enqueue(act, request, callback);
    }

    public static void requestMultipartAsynHttp(Activity act, String url, MultipartBody body, Interfaces.IJsonCallback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        enqueue(act, request, callback);
    }

    private static void enqueue(Activity act, Request request, Interfaces.IJsonCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection error or timeout never reaches onResponse. The callback gets false
                // and the exception's toString, which holds its class name and message.
                act.runOnUiThread(() -> callback.onAction(false, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to text here, on OkHttp's thread, before the hop to the UI
                // thread, so no network reading happens on the main thread. string() also closes
                // the body.
                String text = response.body().string();
                boolean ok = response.isSuccessful();
                // Example: a 404 Not Found answer gives ok false and the message "HTTP 404 Not
                // Found". The body text is dropped in that case.
                String message = ok ? text : "HTTP " + response.code() + " " + response.message();
                act.runOnUiThread(() -> callback.onAction(ok, message));
            }
        });
    }
}
