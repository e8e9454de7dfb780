/*
 * Replacement (stubs/) for SmartTable's IFormat (com.bin.david.form.data.format): turns one cell
 * value of a Column into the text the table shows. Written from the app's callers (ReportFragment).
 */
package com.bin.david.form.data.format;

public interface IFormat<T> {
    String format(T t);
}
