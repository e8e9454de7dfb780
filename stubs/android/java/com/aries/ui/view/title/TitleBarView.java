// Replacement (stubs/) for the aries UIWidget TitleBarView, written from this app's calls.
package com.aries.ui.view.title;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: a "返回" text at the start, the main title (with an optional sub title under it)
 * in the middle, and an optional icon at the end. The left and right texts do what their click
 * listeners say. The texts take the layout's standard android:textColor, else the theme's text
 * colour. The bar is at least 48dp high unless the layout sets android:minHeight.
 */
public class TitleBarView extends FrameLayout {

    private final TextView leftText;
    private final TextView titleMainText;
    private final TextView titleSubText;
    private final TextView rightText;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        if (getMinimumHeight() == 0) {
            setMinimumHeight((int) (48 * density));
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        ColorStateList textColor = a.getColorStateList(0);
        a.recycle();
        int padding = (int) (12 * density);

        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(padding, 0, padding, 0);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.VERTICAL);
        titles.setGravity(Gravity.CENTER);
        titleMainText = new TextView(context);
        titleMainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleMainText.setTypeface(Typeface.DEFAULT_BOLD);
        titleMainText.setSingleLine(true);
        titleMainText.setEllipsize(TextUtils.TruncateAt.END);
        titleMainText.setGravity(Gravity.CENTER);
        titles.addView(titleMainText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleSubText = new TextView(context);
        titleSubText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleSubText.setSingleLine(true);
        titleSubText.setEllipsize(TextUtils.TruncateAt.END);
        titleSubText.setGravity(Gravity.CENTER);
        titleSubText.setVisibility(View.GONE);
        titles.addView(titleSubText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Keeps a long title clear of the left and right texts.
        titleParams.leftMargin = (int) (72 * density);
        titleParams.rightMargin = (int) (72 * density);
        addView(titles, titleParams);

        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setVisibility(View.GONE);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        if (textColor != null) {
            leftText.setTextColor(textColor);
            titleMainText.setTextColor(textColor);
            titleSubText.setTextColor(textColor);
            rightText.setTextColor(textColor);
        }
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        titleMainText.setText(text);
        return this;
    }

    /**
     * A smaller second line under the main title; empty text hides it.
     */
    public TitleBarView setTitleSubText(CharSequence text) {
        titleSubText.setText(text);
        titleSubText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TitleBarView setTitleSubTextColor(int color) {
        titleSubText.setTextColor(color);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the drawable resource as the right text's icon (0 removes it and hides the right
     * text when it has no text either).
     */
    public TitleBarView setRightTextDrawable(int drawableRes) {
        rightText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        rightText.setVisibility(drawableRes == 0 && TextUtils.isEmpty(rightText.getText()) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }
}
