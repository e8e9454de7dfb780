/*
 * Keeps rows in a mutable list, inflates one fixed layout per row and passes each bound row to the
 * subclass's convert. Holders get the click listener that is set at the moment they are created,
 * and they report taps through it with their adapter position. Methods that change the list edit
 * it in place and send one insert or remove notification per item. Only setDatas swaps the list
 * and redraws everything.
 */
package com.google.mediapipe.examples.poselandmarker.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseAdapter <T, H extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    protected static final String TAG = "BaseAdapter";
    protected final Context context;
    /**
     * The constructor puts an empty ArrayList in place of null, but setDatas can still store null.
     */
    protected List<T> datas;
    protected int layoutResId;
    /**
     * Holds only the most recently inflated row.
     */
    protected View itemView;
    protected abstract void convert(H helper, T item, int position);

    private OnItemClickListener mOnItemClickListener = null;

    public BaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseAdapter(Context context, int layoutResId, List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached because RecyclerView adds it itself. The holder keeps the
        // current listener, so set the listener before any rows exist.
        itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new BaseViewHolder(itemView, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert((H) holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    public T getItem(int position) {
        // Positions past the end give null; negative ones reach List.get and throw.
        if (position >= datas.size()) {
            return null;
        }
        return datas.get(position);
    }

    public void clear() {
        if (datas != null && datas.size() > 0) {
            Iterator<T> iterator = datas.iterator();
            while (iterator.hasNext()) {
                T t = iterator.next();
                // Items are removed from the front, so indexOf always finds the current one at 0
                // and each removal is notified at position 0.
                int indexOf = datas.indexOf(t);
                iterator.remove();
                notifyItemRemoved(indexOf);
            }
        }
    }

    public void removeItem(T t) {
        // t must be present, or indexOf gives -1 and remove throws. With duplicates, the first
        // equal element is removed.
        int indexOf = datas.indexOf(t);
        datas.remove(indexOf);
        notifyItemRemoved(indexOf);
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * 在最前面添加新的数据
     */
    public void addData(List<T> newDatas) {
        addData(0, newDatas);
    }

    /**
     * The items go in one after another from the index, keeping their order: adding [a, b] at 0 to
     * [x] gives [a, b, x].
     */
    public void addData(int position, List<T> newDatas) {
        if (newDatas != null && newDatas.size() > 0) {
            for (T t : newDatas) {
                datas.add(position, t);
                notifyItemInserted(position++);
            }
        }
    }

    public void refreshData(List<T> data) {
        // clear keeps the same list object, so the argument's elements are copied in. For example,
        // refreshing [x] with [a, b] notifies a removal at 0, then inserts at 0 and 1.
        clear();
        if (data != null && data.size() > 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                datas.add(i, data.get(i));
                notifyItemInserted(i);
            }
        }
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 下载更多数据时在此添加
     */
    public void loadMoreData(List<T> moreDatas) {
        if (moreDatas != null && moreDatas.size() > 0) {
            int size = moreDatas.size();
            // With 3 items and 2 new ones, inserts are notified at 3 and 4.
            int oldSize = datas.size();
            for (int i = 0; i < size; i++) {
                datas.add(moreDatas.get(i));
                notifyItemInserted(i + oldSize);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
