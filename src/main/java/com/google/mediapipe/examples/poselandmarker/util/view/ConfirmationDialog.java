package com.google.mediapipe.examples.poselandmarker.util.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 确认对话框：一段说明文字和“确定”“取消”两个按钮，布局在代码中构建
 */
public class ConfirmationDialog {

    /**
     * 按钮回调
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * The dialog cannot be dismissed by a back press or an outside tap, so exactly one of the two
     * callbacks always runs. Each button dismisses the dialog before calling back.
     */
    public static void showDialog(Context context, String message, DialogCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
