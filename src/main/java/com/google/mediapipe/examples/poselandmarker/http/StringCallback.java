package com.google.mediapipe.examples.poselandmarker.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Works like JsonCallback but yields the raw body text instead of a parsed object. onSuccess
 * routes each delivered response to the abstract onResult when it succeeded with a non-null body,
 * and to onError otherwise.
 */
public abstract class StringCallback extends AbsCallback<String> {
    private Boolean showProgress = false;
    private ProgressDialog dialog;
    Context mContext = null;

    /**
     * Leaves the dialog null, so no progress spinner is ever shown.
     */
    public StringCallback() {
    }

    public StringCallback(Activity context, Boolean showProgress) {
        this.showProgress = showProgress;

        this.mContext = context;
        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Only this constructor sets a message; the spinner text stays fixed for the whole
        // request.
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing() && showProgress) {
            dialog.show();
        }
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        String t = null;
        // The response is closed in every branch: after a successful read, on a read failure
        // before rethrowing, and at once for a non-successful status, which returns null.
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                t = inputStream2String(responseBody.byteStream());
                responseBody.close();
                response.close();
            } catch (Exception e) {
                response.close();
                throw e;
            }
        } else {
            response.close();
        }

        return t;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> resultData) {
        // A null body, as convertResponse returns for a non-successful status, goes to onError, so
        // subclasses see such failures there and never in onResult.
        if (resultData.isSuccessful() && resultData.body() != null) {
            onResult(resultData);
        } else {
            onError(resultData);
        }
    }

    public String inputStream2String(InputStream in) throws IOException {
        // 先收集全部字节再解码，避免多字节字符在缓冲区边界被截断
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toString();
    }

    /**
     * Subclasses implement this to handle a successful response, whose body is guaranteed non-null
     * by onSuccess.
     */
    public abstract void onResult(com.lzy.okgo.model.Response<String> resultData);
}
