/*
 * Replacement (stubs/) for OkGo's HttpHeaders, written from this app's calls: an ordered set of
 * header name -> value (put, remove); a request copies it when .headers(...) is called.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class HttpHeaders {

    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    /** Copies every header of the other set into this one (same names are replaced). */
    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public Set<String> getNames() {
        return new LinkedHashSet<>(headersMap.keySet());
    }

    @Override
    public String toString() {
        return "HttpHeaders{" + headersMap + "}";
    }
}
