// Replacement (stubs/) for the aries UIWidget RadiusLinearLayout, written from this app's calls.
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout named by this app's layouts. The app calls nothing beyond LinearLayout on it, so
 * its looks (shape, selected/checked state) come from the layout's standard attributes.
 */
public class RadiusLinearLayout extends LinearLayout {

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
