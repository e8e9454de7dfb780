/*
 * Replacement (stubs/) for SmartTable's view (com.bin.david.form.core.SmartTable): a View that lays out
 * the TableData it is given (each column as wide as its widest text) and draws the table name, the
 * optional row of column letters, the column titles and one row per item on a Canvas. A table wider or
 * taller than the view scrolls by dragging. Written from the app's callers (ReportFragment and the
 * fragment_report layout): only the members they use, plus getters that tell what the table shows.
 */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint headerPaint = new Paint();
    private final float padding;

    private TableData<T> tableData;
    private String[] titles = new String[0];
    private String[][] cells = new String[0][];
    private float[] columnWidths = new float[0];
    private float rowHeight;

    private float lastTouchX;
    private float lastTouchY;

    /**
     * This stub has only the constructor that layout inflation uses; the library's SmartTable can
     * also be built from a Context alone, which does not compile against this stub.
     */
    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
        headerPaint.setColor(Color.rgb(242, 242, 242));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        measureTable();
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /** Formats every cell now, sizes the columns to their texts and redraws. */
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        List<Column> columns = tableData.getColumns();
        List<T> rows = tableData.getT();
        titles = new String[columns.size()];
        cells = new String[rows.size()][columns.size()];
        for (int c = 0; c < columns.size(); c++) {
            titles[c] = columns.get(c).getColumnName() == null ? "" : columns.get(c).getColumnName();
            for (int r = 0; r < rows.size(); r++) {
                cells[r][c] = columns.get(c).getCellText(rows.get(r));
            }
        }
        measureTable();
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    /** The formatted text of each cell, by row then column. */
    public String[][] getCellTexts() {
        String[][] copy = new String[cells.length][];
        for (int r = 0; r < cells.length; r++) {
            copy[r] = cells[r].clone();
        }
        return copy;
    }

    private void measureTable() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        rowHeight = (fm.descent - fm.ascent) + 2 * padding;
        columnWidths = new float[titles.length];
        for (int c = 0; c < titles.length; c++) {
            float widest = Math.max(textPaint.measureText(titles[c]), textPaint.measureText(sequenceName(c)));
            for (String[] row : cells) {
                widest = Math.max(widest, textPaint.measureText(row[c]));
            }
            columnWidths[c] = widest + 2 * padding;
        }
    }

    private boolean hasTableName() {
        return tableData != null && tableData.getTableName() != null && !tableData.getTableName().isEmpty();
    }

    private float contentWidth() {
        float width = 0;
        for (float w : columnWidths) {
            width += w;
        }
        if (hasTableName()) {
            width = Math.max(width, textPaint.measureText(tableData.getTableName()) + 2 * padding);
        }
        return width;
    }

    private int headerRowCount() {
        if (tableData == null) {
            return 0;
        }
        return (hasTableName() ? 1 : 0) + (config.isShowXSequence() ? 1 : 0) + 1;
    }

    private float contentHeight() {
        return (headerRowCount() + cells.length) * rowHeight;
    }

    /** Column letters as in a spreadsheet: A..Z, AA, AB... */
    private static String sequenceName(int index) {
        StringBuilder name = new StringBuilder();
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            name.insert(0, (char) ('A' + (i - 1) % 26));
        }
        return name.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(contentHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        float left = getPaddingLeft();
        float y = getPaddingTop();
        float tableWidth = 0;
        for (float w : columnWidths) {
            tableWidth += w;
        }
        if (hasTableName()) {
            drawCentered(canvas, tableData.getTableName(), left, y, contentWidth());
            y += rowHeight;
        }
        if (config.isShowXSequence()) {
            canvas.drawRect(left, y, left + tableWidth, y + rowHeight, headerPaint);
            drawRow(canvas, null, left, y);
            y += rowHeight;
        }
        canvas.drawRect(left, y, left + tableWidth, y + rowHeight, headerPaint);
        float gridTop = config.isShowXSequence() ? y - rowHeight : y;
        drawRow(canvas, titles, left, y);
        y += rowHeight;
        for (String[] row : cells) {
            drawRow(canvas, row, left, y);
            y += rowHeight;
        }
        for (float lineY = gridTop; lineY <= y + 0.5f; lineY += rowHeight) {
            canvas.drawLine(left, lineY, left + tableWidth, lineY, linePaint);
        }
        float x = left;
        canvas.drawLine(x, gridTop, x, y, linePaint);
        for (float w : columnWidths) {
            x += w;
            canvas.drawLine(x, gridTop, x, y, linePaint);
        }
    }

    /** Draws one row of texts, or the column letters when texts is null. */
    private void drawRow(Canvas canvas, String[] texts, float left, float top) {
        float x = left;
        for (int c = 0; c < columnWidths.length; c++) {
            drawCentered(canvas, texts == null ? sequenceName(c) : texts[c], x, top, columnWidths[c]);
            x += columnWidths[c];
        }
    }

    private void drawCentered(Canvas canvas, String text, float left, float top, float width) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + rowHeight / 2 - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, left + width / 2, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int maxX = Math.max(0, (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight() - getWidth());
        int maxY = Math.max(0, (int) Math.ceil(contentHeight()) + getPaddingTop() + getPaddingBottom() - getHeight());
        if (maxX == 0 && maxY == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) Math.min(maxX, Math.max(0, getScrollX() + lastTouchX - event.getX()));
                int newY = (int) Math.min(maxY, Math.max(0, getScrollY() + lastTouchY - event.getY()));
                scrollTo(newX, newY);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
