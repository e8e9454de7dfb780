// Replacement (stubs/) for the aries UIWidget KeyboardHelper, written from this app's calls.
package com.aries.ui.helper.navigation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard for an input field.
 */
public class KeyboardHelper {

    private KeyboardHelper() {
    }

    /**
     * Focuses the view and shows the keyboard for it. The request is made again a moment later,
     * because a view that has just become visible, or whose dialog has just been shown, gets its
     * window focus only after this call.
     */
    public static void openKeyboard(View view) {
        showSoftInput(view);
        view.postDelayed(() -> showSoftInput(view), 100);
    }

    /**
     * Hides the keyboard of the window the view is in.
     */
    public static void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
