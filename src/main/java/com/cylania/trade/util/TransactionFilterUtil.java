/*
 * Lists the transaction filters that are not offered for one kind of account, and the message
 * shown in their place.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.TransactionFilter;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class TransactionFilterUtil {

    public static final String NOT_SUPPORTED_FOR_TASTY_AT_IG_TEXT = "Go to Sample Markets to access your payments transactions history.";
    /**
     * An EnumSet wrapped in an unmodifiable view, so callers can test membership but cannot change
     * the shared set.
     */
    public static final Set<TransactionFilter> NOT_SUPPORTED_FOR_TASTY_AT_IG =
            Collections.unmodifiableSet(EnumSet.of(
                    TransactionFilter.CASH_TRANSFER,
                    TransactionFilter.DEPOSITS,
                    TransactionFilter.OTHER,
                    TransactionFilter.WITHDRAWALS,
                    TransactionFilter.TRANSFER));
}
