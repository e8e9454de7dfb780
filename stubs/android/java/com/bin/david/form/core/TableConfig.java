/*
 * Replacement (stubs/) for SmartTable's TableConfig (com.bin.david.form.core): display switches of a
 * SmartTable. Written from the app's callers (ReportFragment): only setShowXSequence and its getter.
 */
package com.bin.david.form.core;

public class TableConfig {
    private boolean showXSequence = true;

    /** Whether the row of column letters (A, B, C...) is drawn above the column titles. */
    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }
}
