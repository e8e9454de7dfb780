/*
 * Replacement (stubs/) for OkGo's base Request, written from this app's calls: url, headers,
 * params, tag and converter, then execute(callback) sends it through OkHttp asynchronously and
 * posts onStart, onSuccess|onError and onFinish to the main looper.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    /** Text params: the query of a GET, the form (or multipart) fields of a body request. */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected Converter<T> converter;

    private volatile boolean canceled;
    private volatile Call rawCall;

    protected Request(String url) {
        this.url = url;
    }

    /** Copies the headers as they are now; later changes to the passed set are not seen. */
    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    /** Each entry as a text param (String.valueOf); null values are left out. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    params(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return (R) this;
    }

    /** The tag of the OkHttp call. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Parses the response instead of the callback's own convertResponse. */
    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** The HTTP method, e.g. "GET". */
    protected abstract String method();

    /** The body to send; null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    /** Cancels the call in flight, and any retry of it. */
    public void cancel() {
        canceled = true;
        Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Sends the request on OkHttp's dispatcher. The request's converter parses the response when
     * one was set, else the callback does. Everything the callback hears is posted to the main
     * looper: onStart, then onSuccess or onError, then onFinish; uploadProgress while a body is
     * written.
     */
    public void execute(final Callback<T> callback) {
        final Converter<T> conv = converter != null ? converter : callback;
        canceled = false;
        HttpUtils.runOnUiThread(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            request = generateRequest(callback);
        } catch (Throwable e) {
            postError(callback, e, null);
            return;
        }
        enqueue(OkGo.getInstance().getOkHttpClient().newCall(request), callback, conv, 0);
    }

    /** The query string of the url: the text params of a GET, plus any already in the url. */
    protected HttpUrl buildUrl(boolean withParams) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        if (!withParams || params.isEmpty()) {
            return parsed;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** The url this request is sent to, with its query params. */
    protected abstract HttpUrl requestUrl();

    private okhttp3.Request generateRequest(final Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl());
        for (String name : headers.getNames()) {
            builder.header(name, headers.get(name));
        }
        RequestBody body = generateRequestBody();
        if (body != null) {
            final String requestUrl = url;
            body = new ProgressRequestBody(body, (written, total) -> {
                Progress progress = new Progress();
                progress.tag = tag == null ? null : String.valueOf(tag);
                progress.url = requestUrl;
                progress.status = Progress.LOADING;
                progress.setSizes(written, total);
                HttpUtils.runOnUiThread(() -> callback.uploadProgress(progress));
            });
        }
        builder.method(method(), body);
        builder.tag(tag);
        return builder.build();
    }

    private void enqueue(Call call, final Callback<T> callback, final Converter<T> conv, final int attempt) {
        rawCall = call;
        if (canceled) {
            call.cancel();
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (!failed.isCanceled() && !canceled && attempt < OkGo.getInstance().getRetryCount()) {
                    enqueue(failed.clone(), callback, conv, attempt + 1);
                    return;
                }
                postError(callback, e, null);
            }

            @Override
            public void onResponse(Call done, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(callback, new IOException("HTTP " + response.code() + " " + response.message()), response);
                        return;
                    }
                    T body = conv.convertResponse(response);
                    if (body == null) {
                        postError(callback, new IllegalStateException("the converter returned null"), response);
                        return;
                    }
                    Response<T> success = Response.success(body, response);
                    HttpUtils.runOnUiThread(() -> {
                        try {
                            callback.onSuccess(success);
                        } finally {
                            callback.onFinish();
                        }
                    });
                } catch (Throwable e) {
                    postError(callback, e, response);
                } finally {
                    try {
                        response.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    private void postError(final Callback<T> callback, Throwable e, okhttp3.Response raw) {
        Response<T> error = Response.error(e, raw);
        HttpUtils.runOnUiThread(() -> {
            try {
                callback.onError(error);
            } finally {
                callback.onFinish();
            }
        });
    }
}
