// Replacement (stubs/) for the aries UIWidget UIAlertDialog, written from this app's calls.
package com.aries.ui.widget.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.aries.ui.widget.BasisDialog;

/**
 * A centred alert: title, message and/or a custom view, over a row of up to three buttons
 * (negative, neutral, positive from start to end).
 * <p>
 * A button calls its listener, if any, with this dialog and DialogInterface.BUTTON_NEGATIVE,
 * BUTTON_NEUTRAL or BUTTON_POSITIVE, then closes the dialog, as the library does by default.
 */
public class UIAlertDialog extends BasisDialog<UIAlertDialog> {

    private UIAlertDialog(DividerIOSBuilder builder) {
        super(builder.context);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(roundRect(Color.WHITE, 12 * density));
        panel.setMinimumHeight(builder.minHeight);

        // Takes the height the panel has beyond its content (minimum height) or gives some back
        // (content taller than the screen), so the buttons always stay at the bottom.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * density);
        content.setPadding(padding, padding, padding, (int) (8 * density));
        panel.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextColor(builder.titleTextColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            content.addView(title, matchWidth(0));
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setTextColor(builder.messageTextColor);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setGravity(Gravity.CENTER);
            content.addView(message, matchWidth(content.getChildCount() > 0 ? (int) (8 * density) : 0));
        }
        if (builder.view != null) {
            if (builder.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.view.getParent()).removeView(builder.view);
            }
            content.addView(builder.view, matchWidth(content.getChildCount() > 0 ? (int) (8 * density) : 0));
        }

        // Each button in this stub is a separate rounded box set in one padded row, coloured by
        // its text's lightness, rather than the library's iOS-style text buttons split by thin
        // divider lines.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int rowPadding = (int) (10 * density);
        buttons.setPadding(rowPadding, 0, rowPadding, rowPadding);
        int secondaryFill = Color.parseColor("#A6A6A6");
        addButton(buttons, builder.negativeText, builder.negativeListener, DialogInterface.BUTTON_NEGATIVE,
                builder.negativeTextColor, secondaryFill);
        addButton(buttons, builder.neutralText, builder.neutralListener, DialogInterface.BUTTON_NEUTRAL,
                builder.neutralTextColor, secondaryFill);
        addButton(buttons, builder.positiveText, builder.positiveListener, DialogInterface.BUTTON_POSITIVE,
                builder.positiveTextColor, primaryColor(builder.context));
        if (buttons.getChildCount() > 0) {
            panel.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        setContentView(panel);
        if (getWindow() != null) {
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    private void addButton(LinearLayout row, CharSequence text, DialogInterface.OnClickListener listener,
                           int which, int textColor, int fillColor) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        // Light text sits on a filled button, dark text on a white one with a grey outline, so
        // the text can be read whichever colour the caller picks.
        if (ColorUtils.calculateLuminance(textColor) > 0.5) {
            button.setBackground(roundRect(fillColor, 6 * density));
        } else {
            GradientDrawable outline = roundRect(Color.WHITE, 6 * density);
            outline.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
            button.setBackground(outline);
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(UIAlertDialog.this, which);
            }
            dismiss();
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
        int margin = (int) (6 * density);
        params.leftMargin = margin;
        params.rightMargin = margin;
        row.addView(button, params);
    }

    private static LinearLayout.LayoutParams matchWidth(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    private static GradientDrawable roundRect(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    /**
     * The theme's android:colorPrimary, or a blue when the theme has none.
     */
    private static int primaryColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.parseColor("#1E90FF");
    }

    /**
     * Builds a UIAlertDialog. Every setter returns the builder; colour "Resource" setters take a
     * colour resource id, the others a colour value. Text sizes are in sp, heights in pixels.
     */
    public static class DividerIOSBuilder {
        private final Context context;
        private CharSequence title;
        private int titleTextColor = Color.parseColor("#333333");
        private float titleTextSize = 17;
        private CharSequence message;
        private int messageTextColor = Color.parseColor("#666666");
        private View view;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private int negativeTextColor = Color.parseColor("#333333");
        private CharSequence neutralText;
        private DialogInterface.OnClickListener neutralListener;
        private int neutralTextColor = Color.parseColor("#333333");
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private int positiveTextColor = Color.WHITE;
        private int minHeight;
        private boolean canceledOnTouchOutside = true;

        public DividerIOSBuilder(Context context) {
            this.context = context;
        }

        public DividerIOSBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DividerIOSBuilder setTitleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        public DividerIOSBuilder setTitleTextColorResource(int colorRes) {
            this.titleTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public DividerIOSBuilder setTitleTextSize(float size) {
            this.titleTextSize = size;
            return this;
        }

        public DividerIOSBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DividerIOSBuilder setMessageTextColorResource(int colorRes) {
            this.messageTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * A view shown under the title and message, as wide as the dialog.
         */
        public DividerIOSBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public DividerIOSBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DividerIOSBuilder setNegativeButtonTextColor(int color) {
            this.negativeTextColor = color;
            return this;
        }

        public DividerIOSBuilder setNegativeButtonTextColorResource(int colorRes) {
            this.negativeTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public DividerIOSBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public DividerIOSBuilder setNeutralButtonTextColor(int color) {
            this.neutralTextColor = color;
            return this;
        }

        public DividerIOSBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public DividerIOSBuilder setPositiveButtonTextColor(int color) {
            this.positiveTextColor = color;
            return this;
        }

        public DividerIOSBuilder setPositiveButtonTextColorResource(int colorRes) {
            this.positiveTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Smallest height of the dialog in pixels; the buttons stay at its bottom.
         */
        public DividerIOSBuilder setMinHeight(int minHeight) {
            this.minHeight = minHeight;
            return this;
        }

        public DividerIOSBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public UIAlertDialog create() {
            return new UIAlertDialog(this);
        }
    }
}
