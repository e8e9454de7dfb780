/*
 * Modal loading dialog that shows a fixed layout centred on a transparent window and ignores
 * touches outside it. The Back key cancels and then dismisses it, so any cancel listener runs.
 * Only the two-argument constructor applies the Loading style and registers that listener.
 */
package com.google.mediapipe.examples.poselandmarker.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.mediapipe.examples.poselandmarker.R;

public class MyLoading extends Dialog {


    public MyLoading(Context context) {
        super(context);
        initView(null);
    }

    public MyLoading(Context context, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.Loading);
        initView(cancelListener);
    }

    private void initView(DialogInterface.OnCancelListener cancelListener) {
        setContentView(R.layout.view_loading_dialog);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            this.setOnCancelListener(cancelListener);
        }

    }

    @Override
    public void onBackPressed() {
        // cancel() runs before dismiss() so the OnCancelListener passed to the constructor is
        // notified.
        cancel();
        dismiss();
    }
}
