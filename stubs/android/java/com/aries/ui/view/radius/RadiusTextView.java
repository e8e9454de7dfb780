// Replacement (stubs/) for the aries UIWidget RadiusTextView, written from this app's calls.
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.aries.ui.helper.radius.RadiusTextViewDelegate;

/**
 * An AppCompatTextView whose background colour can be changed through {@link #getDelegate()}. Its other
 * looks (shape, selected state, text colours) come from the layout's standard attributes.
 */
public class RadiusTextView extends AppCompatTextView {

    private final RadiusTextViewDelegate delegate;

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusTextViewDelegate(this);
    }

    public RadiusTextViewDelegate getDelegate() {
        return delegate;
    }
}
