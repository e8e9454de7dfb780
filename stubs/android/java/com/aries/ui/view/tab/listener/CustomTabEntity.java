// Replacement (stubs/) for the aries UIWidget tab entry interface, written from this app's calls.
package com.aries.ui.view.tab.listener;

/**
 * One tab of a CommonTabLayout: its title and the icon resources for the selected and unselected
 * states (0 for no icon).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
