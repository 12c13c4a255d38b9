/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve. A plain renderer stand-in written from the app's callers: it keeps the data, axes,
 * formatters and listeners it is given and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Labels an axis with the value at the nearest index; indexes outside the list get no label.
 */
public class IndexAxisValueFormatter extends ValueFormatter {
    private List<String> values = new ArrayList<>();

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        setValues(values);
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Every index in range gets its label here, so 1.6 rounds to 2 and shows the label at
        // index 2; MPAndroidChart also returns "" when the rounded index differs from the
        // truncated value, as 2 differs from 1 in this case.
        return index < 0 || index >= values.size() ? "" : values.get(index);
    }

    public String[] getValues() {
        return values.toArray(new String[0]);
    }

    public void setValues(String[] values) {
        this.values = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                this.values.add(value);
            }
        }
    }
}
