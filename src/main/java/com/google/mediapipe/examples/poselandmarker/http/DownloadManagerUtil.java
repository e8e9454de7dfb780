/*
 * Starts an Android DownloadManager download into the app's external Downloads directory and later
 * checks its outcome. downLoadUrl() stores the target path, the download id and the callback in
 * static fields, and checkStatus() reads those same fields. It therefore reports only on the most
 * recent download and needs downLoadUrl() to have run first. On success it passes the file to the
 * installer and then notifies the callback.
 */
package com.google.mediapipe.examples.poselandmarker.http;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class DownloadManagerUtil {
    private static final String TAG = "AppActivity";
    /**
     * Shared by downLoadUrl and checkStatus; each new download overwrites both, so an earlier
     * download can no longer be checked.
     */
    private static String filePath;
    private static long downloadId;

    /**
     * Receives the outcome from checkStatus: onFinish gets the stored local path after the install
     * request, and onError is called on failure. Paused, pending and running states call neither.
     */
    public interface MyDownloadCallback {
        void onFinish(String filePath);

        void onError();
    }

    static MyDownloadCallback downloadCallback;

    /**
     * APP文件下载
     */
    public static long downLoadUrl(Context context, String url, String fileName, MyDownloadCallback mycallback) {
        downloadCallback = mycallback;
        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);

        //允许下载的网路类型，移动网路和wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //漫游网络是否可以下载
        request.setAllowedOverRoaming(true);
        request.setTitle(AppUtils.getAppName());
        request.setDescription("正在下载：" + fileName);

        //存放外部存储（内存卡）, 不会被MediaScanner扫描
        File externalFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        filePath = externalFile + "/" + fileName;
        // Removes a leftover file at the same path before enqueueing, so a finished copy from an
        // earlier run is not taken for this download.
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath);
        }
        File saveFile = new File(filePath);

        //setDestinationInExternalFilesDir() 是把文件存到手机外部存储中
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);

        //获取下载任务ID
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once while the system service performs the transfer, so completion
        // has to be found later through checkStatus.
        long downLoadID = downloadManager.enqueue(request);
        downloadId = downLoadID;

        Log.d("Download", "downloadId=" + downLoadID + "\tsaveFile=" + saveFile.getAbsolutePath());

        return downLoadID;
    }


    public static void checkStatus(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadManager dMgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = dMgr.query(query);
        // When no row matches the stored id, the check ends without calling either callback
        // method.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        String fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.d(TAG, "checkStatus:  pause");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Log.d(TAG, "checkStatus:  pending");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Log.d(TAG, "checkStatus:  running");
                    break;
                // Installs from filePath, which downLoadUrl built, rather than from fileUri, which
                // is only logged here.
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    Log.d(TAG, "checkStatus:  success, " + fileUri);
                    AppUtils.installApp(filePath);
                    downloadCallback.onFinish(filePath);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.d(TAG, "checkStatus:  error");
                    downloadCallback.onError();
                    break;
            }
        }
        cursor.close();
    }

}
