// Replacement (stubs/) for the aries UIWidget BasisDialog, written from this app's calls.
package com.aries.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the UIAlertDialog and UIActionSheetDialog: a titleless dialog with a transparent
 * window, whose window setters return the dialog itself so calls chain up to show().
 */
public class BasisDialog<T extends BasisDialog<T>> extends Dialog {

    protected BasisDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * How dark the screen behind the dialog gets, 0 (not at all) to 1 (black).
     */
    public T setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(amount);
        }
        return self();
    }

    /**
     * Opacity of the whole dialog window, 0 to 1.
     */
    public T setAlpha(float alpha) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
        return self();
    }

    /**
     * Where the dialog window sits on the screen, e.g. Gravity.CENTER.
     */
    public T setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
