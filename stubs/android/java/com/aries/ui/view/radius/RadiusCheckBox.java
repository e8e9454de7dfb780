// Replacement (stubs/) for the aries UIWidget RadiusCheckBox, written from this app's calls.
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * An AppCompatCheckBox named by this app's layouts. The app calls nothing beyond AppCompatCheckBox on it, so
 * its looks (shape, selected/checked state) come from the layout's standard attributes.
 */
public class RadiusCheckBox extends AppCompatCheckBox {

    public RadiusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
