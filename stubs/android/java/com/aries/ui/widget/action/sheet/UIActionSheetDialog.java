// Replacement (stubs/) for the aries UIWidget UIActionSheetDialog, written from this app's calls.
package com.aries.ui.widget.action.sheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aries.ui.widget.BasisDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A sheet at the bottom of the screen: an optional title over a list of items, and an optional
 * cancel button below. Tapping an item calls the OnItemClickListener with this dialog, the item
 * view and the item's index in the order the items were added, then closes the sheet; the cancel
 * button closes it.
 */
public class UIActionSheetDialog extends BasisDialog<UIActionSheetDialog> {

    public interface OnItemClickListener {
        void onClick(BasisDialog dialog, View view, int position);
    }

    private UIActionSheetDialog(ListIOSBuilder builder) {
        super(builder.context);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(roundRect(12 * density));
        // Keeps the pressed item backgrounds inside the rounded corners.
        panel.setClipToOutline(true);
        root.addView(panel, matchWidth());

        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextColor(Color.parseColor("#8F8F8F"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, (int) (12 * density), padding, (int) (12 * density));
            panel.addView(title, matchWidth());
        }

        // A long list scrolls instead of pushing the cancel button off the screen.
        final int maxListHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        ScrollView scroll = new ScrollView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxListHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxListHeight, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < builder.items.size(); i++) {
            if (i > 0 || panel.getChildCount() > 0) {
                list.addView(divider(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = itemView(context, builder.items.get(i), builder.itemsTextColor, builder.itemsTextSize);
            final int position = i;
            item.setOnClickListener(v -> {
                if (builder.onItemClickListener != null) {
                    builder.onItemClickListener.onClick(UIActionSheetDialog.this, v, position);
                }
                dismiss();
            });
            list.addView(item, matchWidth());
        }
        panel.addView(scroll, matchWidth());

        if (!TextUtils.isEmpty(builder.cancel)) {
            TextView cancelView = itemView(context, builder.cancel, builder.cancelTextColor, builder.cancelTextSize);
            cancelView.setBackground(roundRect(12 * density));
            cancelView.setClipToOutline(true);
            cancelView.setOnClickListener(v -> cancel());
            LinearLayout.LayoutParams params = matchWidth();
            params.topMargin = builder.cancelMarginTop;
            root.addView(cancelView, params);
        }

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    private static TextView itemView(Context context, CharSequence text, int textColor, float textSize) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(textColor);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        item.setGravity(Gravity.CENTER);
        item.setMinHeight((int) (52 * density));
        item.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#EEEEEE")));
        background.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        item.setBackground(background);
        return item;
    }

    private static View divider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E0E0E0"));
        return divider;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private static GradientDrawable roundRect(float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(radius);
        return shape;
    }

    /**
     * Builds a UIActionSheetDialog. Every setter returns the builder; "Resource" setters take a
     * colour resource id. Text sizes are in sp, the cancel margin in pixels.
     */
    public static class ListIOSBuilder {
        private final Context context;
        private final List<CharSequence> items = new ArrayList<>();
        private int itemsTextColor = Color.parseColor("#007AFF");
        private float itemsTextSize = 17;
        private CharSequence title;
        private float titleTextSize = 13;
        private CharSequence cancel;
        private int cancelTextColor = Color.parseColor("#007AFF");
        private float cancelTextSize = 17;
        private int cancelMarginTop;
        private boolean canceledOnTouchOutside = true;
        private OnItemClickListener onItemClickListener;

        public ListIOSBuilder(Context context) {
            this.context = context;
            this.cancelMarginTop = (int) (8 * context.getResources().getDisplayMetrics().density);
        }

        /**
         * Appends the items after those added before.
         */
        public ListIOSBuilder addItems(CharSequence[] items) {
            this.items.addAll(Arrays.asList(items));
            return this;
        }

        public ListIOSBuilder addItems(List<? extends CharSequence> items) {
            this.items.addAll(items);
            return this;
        }

        public ListIOSBuilder setItemsTextColorResource(int colorRes) {
            this.itemsTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public ListIOSBuilder setItemsTextSize(float size) {
            this.itemsTextSize = size;
            return this;
        }

        public ListIOSBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ListIOSBuilder setTitleTextSize(float size) {
            this.titleTextSize = size;
            return this;
        }

        /**
         * Text of the cancel button; without it the sheet has none.
         */
        public ListIOSBuilder setCancel(CharSequence cancel) {
            this.cancel = cancel;
            return this;
        }

        public ListIOSBuilder setCancelTextSize(float size) {
            this.cancelTextSize = size;
            return this;
        }

        public ListIOSBuilder setCancelTextColorResource(int colorRes) {
            this.cancelTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public ListIOSBuilder setCancelMarginTop(int marginTop) {
            this.cancelMarginTop = marginTop;
            return this;
        }

        public ListIOSBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public ListIOSBuilder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public UIActionSheetDialog create() {
            return new UIActionSheetDialog(this);
        }
    }
}
