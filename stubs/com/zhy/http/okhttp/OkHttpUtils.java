/*
 * Stand-in for hongyang's okhttputils (com.zhy.http.okhttp), which the registry does not serve, on the real okhttp3:
 * GET and form POST builders with url and params, answered on the main thread. Only the members this app calls.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpUtils sInstance;
    private final OkHttpClient mClient;

    private OkHttpUtils(OkHttpClient client) {
        mClient = client;
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        sInstance = new OkHttpUtils(client);
        return sInstance;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static class RequestBuilder {
        private final boolean mPost;
        private String mUrl;
        private Map<String, String> mParams;

        RequestBuilder(boolean post) {
            mPost = post;
        }

        public RequestBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            mParams = params;
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            if (mPost) {
                FormBody.Builder form = new FormBody.Builder();
                if (mParams != null) {
                    for (Map.Entry<String, String> e : mParams.entrySet()) {
                        form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                request.url(mUrl).post(form.build());
            } else {
                HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
                if (mParams != null) {
                    for (Map.Entry<String, String> e : mParams.entrySet()) {
                        url.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
                request.url(url.build());
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        /**
         * In this stub execute needs initClient to have run first, as sInstance is otherwise null;
         * the library's getInstance builds a default client when none was given.
         */
        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            sInstance.mClient.newCall(mRequest).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    final String body;
                    try {
                        if (!response.isSuccessful()) {
                            onFailure(call, new IOException("request failed, response's code is : " + response.code()));
                            return;
                        }
                        body = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                        }
                    });
                }
            });
        }
    }
}
