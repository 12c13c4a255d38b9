/*
 * Writes CSV lines in the Excel format of Apache Commons CSV to a Writer supplied by the caller.
 * The printer's checked IOExceptions are rethrown as RuntimeExceptions, so the CsvWriter write
 * methods declare none.
 */
package com.cylania.runtime.util;

import com.cylania.util.CsvWriter;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/**
 * Class for writing records in CSV format.
 */
public class ApacheCsvWriter implements CsvWriter {

	/**
	 * The underlying csv printer that does the actual writing.
	 */
	private final CSVPrinter csvPrinter;

	/**
	 * The constructor creates a new {@code ApacheCsvWriter} object using the
	 * supplied {@link Writer} object.
	 *
	 * @param writer
	 *            the {@link Writer} object that the {@link CSVPrinter} will use
	 * @throws IOException
	 *             if the {@link CSVPrinter} cannot be created
	 */
	public ApacheCsvWriter(Writer writer) throws IOException {
		csvPrinter = new CSVPrinter(writer, CSVFormat.EXCEL);
	}


	/**
	 * Calls the close method of the internal CSVPrinter object
	 */
	@Override
	public void close() throws IOException {
		csvPrinter.close();
	}

	/**
	 * Writes an empty line.
	 */
	@Override
	public void writeEmptyLine() {
		try {
			csvPrinter.println();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each string in the iterable becomes one field of a single line, quoted as the Excel format
	 * requires.
	 */
	@Override
	public void writeRecord(Iterable<String> record) {
		try {
			csvPrinter.printRecord(record);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
