/*
 * Replacement (stubs/) for OkGo's GetRequest, written from this app's calls: a GET whose params
 * are sent as the url's query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected HttpUrl requestUrl() {
        return buildUrl(true);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }
}
