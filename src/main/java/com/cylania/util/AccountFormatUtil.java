/*
 * Builds short account labels from an account's display name and the tail of its account id, with
 * a private mode that replaces the name with a row of bullet characters and shows fewer id
 * characters. The extendedDisplayName overloads fill in defaults and all reach the three-argument
 * form, which joins label, separator and the last characters of the id; getLastDigits does the
 * trimming for every method that shows an id. The single enum constant carries no state, and all
 * methods are static.
 */
package com.cylania.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableAccountStatistics;

import tasty.common.util.TextCase;

/** Formatting util for user account. */
public enum AccountFormatUtil {
    $;

    public static final int DEFAULT_DISPLAY_LIMIT = 15;
    public static final int LAST_DIGITS_COUNT = 8;
    public static final int PRIVATE_LAST_DIGITS_COUNT = 2;
    public static final String ACCOUNT_STRING_SEPARATER = "...";
    public static final String DEFAULT_HIDDEN_NAME = "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022";

    public static String extendedDisplayName(MutableAccountStatistics model) {
        return extendedDisplayName(model, false);
    }

    public static String extendedDisplayName(MutableAccountStatistics account, boolean privateMode) {
        return extendedDisplayName(account, privateMode, DEFAULT_DISPLAY_LIMIT);
    }

    public static String extendedDisplayName(
            MutableAccountStatistics model,
            boolean privateMode,
            int limit) {
        return extendedDisplayName(model, privateMode, limit, DEFAULT_HIDDEN_NAME);
    }

    public static String getLastDigits(MutableAccountStatistics model) {
        if (model == null) {
            return null;
        }
        return getLastDigits(model.getAccountId(), LAST_DIGITS_COUNT);
    }

    public static String extendedDisplayName(
            MutableAccountStatistics model,
            boolean privateMode,
            int limit,
            String hiddenAccountName) {
        if (model == null) {
            return null;
        } else if (privateMode) {
            // Private mode ignores the display name and the limit: the label is the hidden name,
            // the separator and the last 2 characters of the id.
            return extendedDisplayName(model, hiddenAccountName, PRIVATE_LAST_DIGITS_COUNT);
        }
        String displayName = model.getDisplayName();
        String truncatedDisplayName = TextCase.truncate(displayName, limit);
        // Normal mode truncates the name to limit and shows the last 8 characters of the id, so id
        // ABCDEFGHIJ gives a label ending ...CDEFGHIJ.
        return extendedDisplayName(model, truncatedDisplayName, LAST_DIGITS_COUNT);
    }

    public static String extendedDisplayName(
            MutableAccountStatistics model,
            String displayName,
            int lastDigitsCount) {
        // model must not be null here, since it is dereferenced; the public callers above check it
        // first.
        return displayName + ACCOUNT_STRING_SEPARATER + getLastDigits(model.getAccountId(), lastDigitsCount);
    }

    public static String getLastDigits(String accountId, int count) {
        // An id that TextCase.hasText rejects is returned as is, before count is checked, so a
        // count of 0 only throws for an id with text.
        if (!TextCase.hasText(accountId)) {
            return accountId;
        } else if (count < 1) {
            throw new IllegalArgumentException("Number of digits cannot be less than one");
        } else {
            // For ABCDEFGHIJ (10 characters) and count 8 the start is 2, giving CDEFGHIJ; with
            // count 2 it is 8, giving IJ. A count at or above the length leaves the id whole.
            int startIndex = accountId.length() - count;
            if (startIndex <= 0) {
                return accountId;
            }
            return accountId.substring(startIndex);
        }
    }

    public static String getAccountId(MutableAccountStatistics statistics, boolean privateMode, boolean displayExtendedId) {
        if (statistics == null) {
            return null;
        }
        int lastDigitsCount = privateMode ? PRIVATE_LAST_DIGITS_COUNT : LAST_DIGITS_COUNT;
        // The extended id path casts to Account, so it throws ClassCastException for statistics of
        // any other type.
        String accountId = displayExtendedId
                ? ((Account) statistics).getExtAccountId()
                : statistics.getAccountId();
        return getLastDigits(accountId, lastDigitsCount);
    }

    public static String getDisplayName(MutableAccountStatistics statistics, boolean privateMode) {
        if (statistics == null) {
            return null;
        } else if (privateMode) {
            // Returns the bare hidden name, without separator or id.
            return DEFAULT_HIDDEN_NAME;
        }
        return statistics.getDisplayName();
    }
}
