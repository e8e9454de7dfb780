package com.google.mediapipe.examples.poselandmarker.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.convert.Converter;

import java.nio.charset.StandardCharsets;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a reply body with fastjson into the full generic type held by the TypeReference, e.g.
 * ResultVo<List<TeacherAndStudentDataEntity>>. NetApiUtil sets one on every request.
 */
public class JsonConvert<T> implements Converter<T> {

    private final TypeReference<T> type;

    public JsonConvert(TypeReference<T> type) {
        this.type = type;
    }

    /**
     * Returns null for a non-2xx reply or an empty body, which OkGo hands to onError. Malformed JSON
     * throws, so the parse error reaches onError as the response's exception.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            // The whole body is read before decoding, so a multi-byte character is never split.
            String json = new String(body.bytes(), StandardCharsets.UTF_8);
            if (json.trim().isEmpty()) {
                return null;
            }
            return JSON.parseObject(json, type);
        }
    }
}
