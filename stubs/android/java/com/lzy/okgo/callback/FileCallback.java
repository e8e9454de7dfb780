/*
 * Replacement (stubs/) for OkGo's FileCallback, written from this app's calls: the app names it only
 * as the parameter type of NetApiUtil.downloadFile, which nothing calls, so it adds no members.
 */
package com.lzy.okgo.callback;

import java.io.File;

public abstract class FileCallback extends AbsCallback<File> {
}
