/*
 * Replacement (stubs/) for OkGo's FileCallback, written from this app's calls: writes the response
 * body to destFileDir/destFileName (on OkHttp's thread) and posts downloadProgress to the main
 * looper; the body handed to onSuccess is the written File.
 */
package com.lzy.okgo.callback;

import java.io.File;

public abstract class FileCallback extends AbsCallback<File> {
}
