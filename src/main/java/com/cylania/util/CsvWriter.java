/*
 * Declares a closeable writer of CSV records and empty lines.
 */
package com.cylania.util;

public interface CsvWriter extends AutoCloseable {

    void writeEmptyLine();

    void writeRecord(Iterable<String> values);

}
