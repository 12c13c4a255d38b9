/*
 * Builds CSV export file names from an optional account, a base name and a date or date range. The
 * single-constant enum only serves as a holder for static methods.
 */
package tasty.ui.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.util.AccountFormatUtil;

import java.util.Date;

public enum CsvUtil {
  $;

  public static String createExportCsvFilename(Account account, String baseName) {
    // The short forms use the current time as fromDate and give no end date.
    return createExportCsvFilename(account, baseName, new Date(), null);
  }

  public static String createExportCsvFilename(String baseName) {
    return createExportCsvFilename(null, baseName, new Date(), null);
  }

  public static String createExportCsvFilename(Account account, String baseName, Date fromDate, Date toDate) {
    StringBuilder nameBuilder = new StringBuilder();
    // For example, base name "positions" with account digits 1234 and one date gives
    // "tastytrade_positions_x1234_<from>.csv"; a non-null toDate adds "_to_<to>" before the
    // extension.
    nameBuilder.append("tastytrade_");
    nameBuilder.append(baseName);
    if (account != null) {
      nameBuilder.append("_x").append(AccountFormatUtil.getLastDigits(account));
    }
    nameBuilder.append("_").append(ExpirationDateFormat.YYYYMMDD_DASHED.format(fromDate));
    if (toDate != null) {
      nameBuilder.append("_to_").append(ExpirationDateFormat.YYYYMMDD_DASHED.format(toDate));
    }
    nameBuilder.append(".").append("csv");
    return nameBuilder.toString();
  }

}
