/*
 * Builds a one-line transaction description. Trades start with their symbol description, other
 * types start with the text bundle's wording for the type, and both are followed by a space and
 * the enriched description.
 */
package tasty.mobile.util;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionType;
import com.cylania.util.TransactionFormatUtil;

public final class MobileTransactionFormatUtil {

    private MobileTransactionFormatUtil() {
    }

    public static String getDescriptionString(Transaction transaction) {
        String symbolOrAction = transaction.getTransactionType() == TransactionType.TRADE
            ? TransactionFormatUtil.symbolDescription(transaction)
            : TextBundle.TRANSACTION.getNestedText(transaction.getTransactionType());

        return symbolOrAction + " " + TransactionFormatUtil.enrichedDescription(transaction);
    }
}
