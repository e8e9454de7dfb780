// Replacement (stubs/) for the aries UIWidget RadiusRelativeLayout, written from this app's calls.
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout named by this app's layouts. The app calls nothing beyond RelativeLayout on it, so
 * its looks (shape, selected/checked state) come from the layout's standard attributes.
 */
public class RadiusRelativeLayout extends RelativeLayout {

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
