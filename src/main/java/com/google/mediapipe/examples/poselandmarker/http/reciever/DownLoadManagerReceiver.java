/*
 * Listens for DownloadManager broadcasts: a click on a download notification is only logged, and a
 * finished download hands off to DownloadManagerUtil.checkStatus.
 */
package com.google.mediapipe.examples.poselandmarker.http.reciever;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.mediapipe.examples.poselandmarker.http.DownloadManagerUtil;

import java.util.Arrays;

/**
 * @describe DownloadManger广播接收者
 */

public class DownLoadManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //接收下载相关的广播
        /**
         DownloadManager.ACTION_NOTIFICATION_CLICKED
         用户在通知栏点击了正在进行的下载项时，触发这个广播事件
         DownloadManager.ACTION_DOWNLOAD_COMPLETE
         当下载完成时，触发这个广播事件
         */
        String action = intent.getAction();
        // Putting the constant first means a null action matches neither branch, and the broadcast
        // is ignored.
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            Log.d("Download", "用户点击了通知");
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            // -1 is the fallback when the extra is absent; Arrays.toString prints "null" if the id
            // array is missing.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.d("Download", "ids: " + Arrays.toString(ids));
            Log.d("Download", "id: " + id);
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            Log.d("Download", "下载完成");
            // Only the context is passed on; the completed download's id from the intent is not
            // read here.
            DownloadManagerUtil.checkStatus(context);
        }
    }
}
