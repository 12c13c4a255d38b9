/*
 * Implemented by types that can export data to CSV: one method names the file, the other writes
 * content through the given writer and returns a helper.
 */
package tasty.ui.util;

import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;

public interface CsvExportable {

  String createCsvExportFilename();

  CsvExportHelper exportToCsv(CsvWriter writer);
}
