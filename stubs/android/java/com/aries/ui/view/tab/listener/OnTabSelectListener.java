// Replacement (stubs/) for the aries UIWidget tab listener, written from this app's calls.
package com.aries.ui.view.tab.listener;

/**
 * Told when a tab of a CommonTabLayout is tapped.
 */
public interface OnTabSelectListener {

    /**
     * A tab other than the current one was tapped; it is now the current tab.
     */
    void onTabSelect(int position);

    /**
     * The current tab was tapped again.
     */
    void onTabReselect(int position);
}
