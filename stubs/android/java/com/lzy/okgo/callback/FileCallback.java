/*
 * Replacement (stubs/) for OkGo's FileCallback, written from this app's calls: writes the response
 * body to destFileDir/destFileName (on OkHttp's thread) and posts downloadProgress to the main
 * looper; the body handed to onSuccess is the written File.
 */
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    /** Into the app's download folder, named after the response. */
    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    /** A null dir or name is chosen as in the no-argument constructor. */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        File dir = new File(destFileDir != null ? destFileDir : defaultDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName != null ? destFileName : fileName(response));
        Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.filePath = file.getAbsolutePath();
        progress.fileName = file.getName();
        progress.status = Progress.LOADING;
        long total = body.contentLength();
        long current = 0;
        long lastPercent = -1;
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long percent = total > 0 ? current * 100 / total : current / (64 * 1024);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    progress.setSizes(current, total);
                    post(new Progress(progress));
                }
            }
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        progress.status = Progress.FINISH;
        progress.setSizes(current, total > 0 ? total : current);
        post(new Progress(progress));
        return file;
    }

    private void post(Progress progress) {
        HttpUtils.runOnUiThread(() -> downloadProgress(progress));
    }

    private static String defaultDir() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            return System.getProperty("java.io.tmpdir");
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : new File(context.getFilesDir(), "download")).getAbsolutePath();
    }

    /** From Content-Disposition's filename, else the url's last path segment. */
    private static String fileName(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("filename=")) {
                    String name = p.substring("filename=".length()).replace("\"", "").trim();
                    name = new File(name).getName();
                    if (!name.isEmpty()) {
                        return name;
                    }
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }
}
