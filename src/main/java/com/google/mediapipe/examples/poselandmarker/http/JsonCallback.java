package com.google.mediapipe.examples.poselandmarker.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns an OkGo HTTP response into an object of the subclass's type argument by reading the whole
 * body as text and parsing it with fastjson. It can also show a modal spinner, shown in onStart
 * and dismissed in onFinish. The type argument comes from the generic superclass of the concrete
 * subclass, so callers subclass it with a concrete type, for example new JsonCallback<Foo>()
 * {...}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    Type type;
    private Boolean showProgress = false;
    private ProgressDialog dialog;
    Context mContext = null;

    public JsonCallback() {
        // Reads T from the direct superclass declaration; for class X extends JsonCallback<Foo>
        // this is Foo. A subclass that extends JsonCallback raw makes this cast throw
        // ClassCastException.
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public JsonCallback(Activity context, Boolean showProgress) {
        this.showProgress = showProgress;

        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.mContext = context;
        // The dialog exists only when this constructor is used; with the no-argument constructor
        // it stays null, so onStart and onFinish do nothing.
        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing() && showProgress) {
            dialog.show();
        }
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        T t = null;
        // A non-successful status yields null without reading the body.
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                String json = inputStream2String(responseBody.byteStream());
                responseBody.close();
                t = JSON.parseObject(json, type);
            } catch (Exception e) {
                // Closes the response before rethrowing so that a read or parse failure still
                // releases the connection.
                response.close();
                throw e;
            }
        }

        return t;
    }

    public String inputStream2String(InputStream in) throws IOException {
        // 先收集全部字节再解码，避免多字节字符在缓冲区边界被截断
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        // Decodes the collected bytes with the platform default charset.
        return out.toString();
    }
}
