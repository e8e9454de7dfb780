/*
 * Replacement (stubs/) for OkGo's PutRequest, written from this app's calls: a PUT with a form,
 * multipart or raw string body (NetApiUtil.changeStudentInfo).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }
}
