// Replacement (stubs/) for the aries UIWidget RadiusEditText, written from this app's calls.
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An AppCompatEditText named by this app's layouts. The app calls nothing beyond AppCompatEditText on it, so
 * its looks (shape, selected/checked state) come from the layout's standard attributes.
 */
public class RadiusEditText extends AppCompatEditText {

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
