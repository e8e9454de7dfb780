// Replacement (stubs/) for the aries UIWidget radius delegate of RadiusTextView, written from this app's calls.
package com.aries.ui.helper.radius;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Changes the background of a RadiusTextView. The setters return the delegate, so calls chain.
 */
public class RadiusTextViewDelegate {

    private final TextView view;

    public RadiusTextViewDelegate(TextView view) {
        this.view = view;
    }

    /**
     * Fills the background with the colour. A shape background (GradientDrawable, e.g. from the
     * layout's android:background) keeps its corners and stroke and only changes its fill; any
     * other background is replaced by a plain shape of that colour.
     */
    public RadiusTextViewDelegate setBackgroundColor(int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() so that other views sharing the same drawable resource keep their colour.
            GradientDrawable shape = (GradientDrawable) background.mutate();
            shape.setColor(color);
            view.invalidate();
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            view.setBackground(shape);
        }
        return this;
    }
}
