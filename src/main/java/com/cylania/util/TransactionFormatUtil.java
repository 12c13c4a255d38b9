/*
 * Builds the texts shown for a transaction. The text is the transaction's own description, or the
 * translated name of its type when the description is blank, and it can be preceded by the symbol
 * of its security. The two-argument enrichedDescription calls the one-argument one and
 * symbolDescription, then leaves out whichever part is blank.
 */
package com.cylania.util;

import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.util.TwSymbolUtil;

import tasty.common.util.TextCase;

/**
 * Texts describing a transaction in lists and exports.
 */
public enum TransactionFormatUtil {
    /**
     * The enum's only constant, since all methods are static.
     */
    $;

    /**
     * The transaction's own description, or the name of its type when it has none.
     */
    public static String enrichedDescription(Transaction transaction) {
        String description = transaction.getDescription();
        // A blank description with no type is returned as it is, blank or null.
        if (TextCase.isBlank(description) && transaction.getTransactionType() != null) {
            return TextBundle.TRANSACTION.getNestedText(transaction.getTransactionType());
        }
        return description;
    }

    /**
     * With withSymbol the symbol description comes first, separated by a space.
     */
    public static String enrichedDescription(Transaction transaction, boolean withSymbol) {
        String description = enrichedDescription(transaction);
        if (!withSymbol) {
            return description;
        }
        String symbol = symbolDescription(transaction);
        if (TextCase.isBlank(symbol)) {
            return description;
        }
        // e.g. symbol "ABC" and description "Bought" give "ABC Bought"; a blank description gives
        // "ABC" alone.
        return TextCase.isBlank(description) ? symbol : symbol + " " + description;
    }

    /**
     * The symbol, followed for options by the expiration, strike and call or put; empty when the
     * transaction has no security.
     */
    public static String symbolDescription(Transaction transaction) {
        Security security = transaction.getSecurity();
        if (security == null) {
            return "";
        }
        if (security.getAssetType() != null && security.getAssetType().isOptionLike()) {
            return TwSymbolUtil.INSTANCE.translate(security.getUnderlyingSecurity()) + " "
                    + SecurityFormatter.optionDescription(security);
        }
        return TwSymbolUtil.INSTANCE.translate(security);
    }
}
