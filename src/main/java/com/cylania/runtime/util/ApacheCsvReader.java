/*
 * Reads a whole CSV source into memory with Apache Commons CSV in its default format, then serves
 * records by zero-based index through the CsvReader and Row interfaces. The File overload goes
 * through the Path overload, and the Path overload goes through the Reader overload. The Path
 * overload opens and closes its own buffered reader, while the Reader overload leaves closing to
 * the caller.
 */
package com.cylania.runtime.util;

import com.cylania.util.CsvReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class ApacheCsvReader implements CsvReader {

    private final List<CSVRecord> records;


    public static ApacheCsvReader parse(Reader reader) throws IOException {
        CSVParser parser = CSVParser.parse(reader, CSVFormat.DEFAULT);
        // Every record is read here, so later get calls never touch the reader again.
        List<CSVRecord> list = parser.getRecords();
        return new ApacheCsvReader(list);
    }

    public static ApacheCsvReader parse(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return parse(reader);
        }
    }

    public static ApacheCsvReader parse(File file) throws IOException {
        Path path = file.toPath();
        return parse(path);
    }


    private ApacheCsvReader(final List<CSVRecord> records) {
        this.records = records;
    }

    @Override
    public Row get(int row) {
        // Each call wraps the record in a new row object; an index outside 0..size()-1 throws
        // IndexOutOfBoundsException from the list.
        return new ApacheCsvRow(records.get(row));
    }

    @Override
    public int size() {
        return records.size();
    }

    public static class ApacheCsvRow implements Row {

        private final CSVRecord record;

        private ApacheCsvRow(CSVRecord record) {
            this.record = record;
        }

        @Override
        public String get(int index) {
            return record.get(index);
        }

        @Override
        public int size() {
            return record.size();
        }
    }

}
