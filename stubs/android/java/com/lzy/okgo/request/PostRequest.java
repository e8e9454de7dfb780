/*
 * Replacement (stubs/) for OkGo's PostRequest, written from this app's calls: a POST with a form,
 * multipart or raw string body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
