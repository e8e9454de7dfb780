// Replacement (stubs/) for the aries UIWidget RadiusRadioButton, written from this app's calls.
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * An AppCompatRadioButton named by this app's layouts. The app calls nothing beyond AppCompatRadioButton on it, so
 * its looks (shape, selected/checked state) come from the layout's standard attributes.
 */
public class RadiusRadioButton extends AppCompatRadioButton {

    public RadiusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
