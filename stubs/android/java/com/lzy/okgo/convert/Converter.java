/*
 * Replacement (stubs/) for OkGo's Converter, written from this app's calls: turns the raw
 * OkHttp response into the body type T (JsonConvert, StringConvert, the callbacks).
 */
package com.lzy.okgo.convert;

public interface Converter<T> {

    /** Runs on OkHttp's dispatcher thread; null or a throw makes the request fail. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
