/*
 * Row holder that caches child lookups by id. It forwards taps and long presses on the whole row
 * to the adapter's listener, passing the row's adapter position.
 */
package com.google.mediapipe.examples.poselandmarker.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
                , View.OnLongClickListener{
    private SparseArray<View> views;
    private BaseAdapter.OnItemClickListener mOnItemClickListener;

    public BaseViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        this.mOnItemClickListener = onItemClickListener;
        this.views = new SparseArray<>();
    }

    public TextView getTextView(int viewId) {
        return (TextView) retrieveView(viewId);
    }

    public CheckBox getCheckBox(int viewId) {
        return (CheckBox) retrieveView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button) retrieveView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) retrieveView(viewId);
    }

    public View getView(int viewId) {
        return retrieveView(viewId);
    }

    /**
     * The first request for an id runs findViewById and caches the result. A null is cached too
     * but reads back as null, so the search repeats. If the view is of another type, the typed
     * getters throw ClassCastException.
     */
    protected <T extends View> T retrieveView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            this.views.put(viewId, v);
        }
        return (T) v;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The position can be RecyclerView.NO_POSITION when the row no longer maps to an item.
            mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(v, getAdapterPosition());
        }
        // Every long press is consumed, even with no listener, so no ordinary click follows it.
        return true;
    }
}
