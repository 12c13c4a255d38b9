/*
 * Declares indexed access to CSV rows and, within each row, to fields.
 */
package com.cylania.util;

public interface CsvReader {
    Row get(int i);

    int size();

    interface Row {
        String get(int index);

        int size();
    }
}
