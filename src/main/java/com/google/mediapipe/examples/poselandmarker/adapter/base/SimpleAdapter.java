/*
 * Fixes the holder type to BaseViewHolder, so subclasses give only the item type and convert; both
 * constructors pass straight through.
 */
package com.google.mediapipe.examples.poselandmarker.adapter.base;

import android.content.Context;

import java.util.List;

public abstract class SimpleAdapter<T> extends BaseAdapter<T, BaseViewHolder> {
    public SimpleAdapter(Context context, int resId) {
        super(context, resId);
    }

    public SimpleAdapter(Context context, int resId, List<T> datas) {
        super(context, resId, datas);
    }
}
