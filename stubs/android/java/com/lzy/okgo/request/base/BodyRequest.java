/*
 * Replacement (stubs/) for OkGo's BodyRequest, written from this app's calls: a request with a
 * body, either a raw string (upString/upJson) or the params as a form, multipart when a file
 * param is present.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    protected final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();
    protected String content;
    protected MediaType mediaType;

    protected BodyRequest(String url) {
        super(url);
    }

    /** A file part; the body becomes multipart/form-data. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
        return (R) this;
    }

    /** The string is the whole body; text params then go to the url's query. */
    @SuppressWarnings("unchecked")
    public R upString(String string, MediaType mediaType) {
        this.content = string;
        this.mediaType = mediaType;
        return (R) this;
    }

    @Override
    protected HttpUrl requestUrl() {
        return buildUrl(content != null);
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (content != null) {
            return RequestBody.create(mediaType, content);
        }
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType fileType = type == null ? MEDIA_TYPE_STREAM : MediaType.parse(type);
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(fileType, file));
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }
}
