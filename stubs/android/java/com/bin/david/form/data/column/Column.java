/*
 * Replacement (stubs/) for SmartTable's Column (com.bin.david.form.data.column): a titled column that
 * reads one field, by name, from each row object and formats it. Written from the app's callers
 * (ReportFragment): only the members they use, plus the getters SmartTable needs.
 */
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.IFormat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private IFormat<T> format;

    private Class<?> boundClass;
    private Field boundField;
    private Method boundGetter;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public void setFormat(IFormat<T> format) {
        this.format = format;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * The text of this column's cell for one row: the field value passed through the format when one
     * is set, else the value's string form ("" for null).
     */
    @SuppressWarnings("unchecked")
    public String getCellText(Object row) {
        Object value = getValue(row);
        if (format != null) {
            return format.format((T) value);
        }
        return value == null ? "" : String.valueOf(value);
    }

    /** Reads the field named fieldName from the row: the field itself, else its getter. */
    public Object getValue(Object row) {
        if (row == null || fieldName == null) {
            return null;
        }
        try {
            bind(row.getClass());
            if (boundField != null) {
                return boundField.get(row);
            }
            if (boundGetter != null) {
                return boundGetter.invoke(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + fieldName + " of " + row.getClass().getName(), e);
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + row.getClass().getName());
    }

    private void bind(Class<?> rowClass) {
        if (rowClass == boundClass) {
            return;
        }
        boundField = null;
        boundGetter = null;
        for (Class<?> c = rowClass; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                boundField = field;
                break;
            } catch (NoSuchFieldException ignored) {
            }
        }
        if (boundField == null) {
            String suffix = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
            for (String name : new String[]{"get" + suffix, "is" + suffix}) {
                try {
                    boundGetter = rowClass.getMethod(name);
                    break;
                } catch (NoSuchMethodException ignored) {
                }
            }
        }
        boundClass = rowClass;
    }
}
