/*
 * Reads two settings from system properties: a format for a money transfer link and a list of url
 * parts. The list is read once, when the class is first loaded, so setting its property later has
 * no effect; the link format is read on every call, so it follows changes.
 */
package com.cylania.tw.ui.ig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Links into the IG platform, read from system properties like the TW environment's urls:
 * <ul>
 * <li>{@code tw.ig-android-money-transfer-url}: the money transfer link of the IG Android app,
 * with {@code %s} where the external account id goes</li>
 * <li>{@code tw.ig-web-external-browser-forms}: comma separated parts of urls of the IG web login
 * that have to open in the external browser</li>
 * </ul>
 */
public final class AtIGUrlUtil {
    public static final String MONEY_TRANSFER_URL_KEY = "tw.ig-android-money-transfer-url";
    public static final String EXTERNAL_BROWSER_FORMS_KEY = "tw.ig-web-external-browser-forms";

    /**
     * Url parts that leave the IG web login for the external browser; empty when not set.
     */
    public static final List<String> IG_WEB_EXTERNAL_BROWSER_FORMS = readList(System.getProperty(EXTERNAL_BROWSER_FORMS_KEY));

    private AtIGUrlUtil() {
    }

    /**
     * The money transfer link for the account, or null when no link is set.
     */
    public static String getAndroidIgMoneyTransferUrl(String extAccountId) {
        final String format = System.getProperty(MONEY_TRANSFER_URL_KEY);
        // String.format puts extAccountId where %s stands; for example, the format "x/%s" with the
        // id "42" gives "x/42".
        return format == null ? null : String.format(format, extAccountId);
    }

    private static List<String> readList(String value) {
        if (value == null) {
            return Collections.emptyList();
        }
        final List<String> parts = new ArrayList<>();
        for (String part : value.split(",")) {
            // Pieces are trimmed and blank ones are dropped: " a, ,b " gives [a, b].
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        // The list is wrapped as unmodifiable because it is shared through a public static field.
        return Collections.unmodifiableList(parts);
    }
}
