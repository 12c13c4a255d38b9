/*
 * Builds multi-line message text from a PreflightResult for UI fields that depend on several
 * properties. Each formatter asks ConfirmationNoteUtil.createNotes for the result's confirmation
 * notes, keeps those that match a predicate, and joins their messages with newlines. Each of the
 * three constants lists warningDetailMessages and errorContainer as its keys. The error and
 * warning constants filter by note type, and the deposit-funds constant filters by note code.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.model.confirmation.ConfirmationNoteType;
import com.cylania.trade.util.ConfirmationNoteUtil;

import java.util.function.Predicate;
import java.util.stream.Collectors;

public enum UiPreflightResultMulti implements UiBouleMultiField<PreflightResult> {
    ERROR_MESSAGES(result -> getDelimitedConfirmationNotes(result, ConfirmationNoteType.ERROR),
            PreflightResult.Property.warningDetailMessages, PreflightResult.Property.errorContainer),
    WARNING_MESSAGES(result -> getDelimitedConfirmationNotes(result, ConfirmationNoteType.WARNING),
            PreflightResult.Property.warningDetailMessages, PreflightResult.Property.errorContainer),
    DEPOSIT_FUNDS_MESSAGES(result -> getFilteredConfirmationNotes(result, UiPreflightResultMulti::isDepositFundsCode),
            PreflightResult.Property.warningDetailMessages, PreflightResult.Property.errorContainer),
    ;

    private final UiFormatter<PreflightResult> formatter;
    /**
     * Holds the varargs array from the constructor, and getKeys returns that same array.
     */
    private final Key[] keys;

    UiPreflightResultMulti(UiFormatter<PreflightResult> formatter, Key... keys) {
        this.formatter = formatter;
        this.keys = keys;
    }

    private static String getDelimitedConfirmationNotes(PreflightResult preflightResult, ConfirmationNoteType type) {
        // Compares enum values with ==, so only notes of exactly this type pass.
        return getFilteredConfirmationNotes(preflightResult, n -> n.getType() == type);
    }

    private static String getFilteredConfirmationNotes(PreflightResult preflightResult, Predicate<ConfirmationNote> predicate) {
        // Returns an empty string when no note matches, since joining an empty stream gives "".
        return ConfirmationNoteUtil.createNotes(preflightResult).stream().filter(predicate)
                .map(ConfirmationNote::getMessage)
                .collect(Collectors.joining("\n"));
    }

    /**
     * A note matches when its code contains any entry of DEPOSIT_FUNDS_CODES as a substring, and a
     * null code never matches. The note type is not checked, so the same note can also appear
     * under ERROR_MESSAGES or WARNING_MESSAGES.
     */
    private static boolean isDepositFundsCode(ConfirmationNote n) {
        return ConfirmationNoteUtil.DEPOSIT_FUNDS_CODES.stream()
                .anyMatch(s -> n.getCode() != null && n.getCode().contains(s));
    }

    @Override
    public UiFormatter<PreflightResult> getFormatter() {
        return formatter;
    }

    @Override
    public Key[] getKeys() {
        return keys;
    }
}
