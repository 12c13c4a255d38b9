/*
 * Pairs each account display field with a change key, a normal formatter and an optional privacy
 * formatter. The privacy-aware interface picks one of the two formatters by the view's privacy
 * preference. The account's own display and identifier fields supply explicit masked variants. The
 * balance and buying-power fields pass only one formatter, so in privacy mode they fall back to
 * the interface's default mask text.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.NumberFormatUtil;

public enum UiAccountPrivacyAware implements UiBoulePrivacyAwareField<MutableBouleableAccountStatistics> {
    /**
     * Only Account instances go through extendedDisplayName; the two lambdas differ only in the
     * boolean flag, false for normal and true for privacy. Any other statistics source shows
     * getDisplayName unmasked in both modes.
     */
    DISPLAY_NAME(MutableAccountStatistics.Property.displayName,
        field -> field instanceof Account ? AccountFormatUtil.extendedDisplayName(field, false, 15, "••••") : field.getDisplayName(),
        field -> field instanceof Account ? AccountFormatUtil.extendedDisplayName(field, true, 15, "••••") : field.getDisplayName()),
    /**
     * The normal lambda passes every source to getDisplayName; only the privacy lambda checks for
     * Account first.
     */
    DISPLAY_NAME_ONLY(MutableAccountStatistics.Property.displayName,
        field -> AccountFormatUtil.getDisplayName(field, false),
        field -> field instanceof Account ? AccountFormatUtil.getDisplayName(field, true) : field.getDisplayName()),
    /**
     * All five identifier constants register on the displayName key, so they re-render only when
     * that property changes. In privacy mode the result is prefixed with "...".
     */
    EXT_ID(MutableAccountStatistics.Property.displayName,
        account -> AccountFormatUtil.getAccountId(account, false, true),
        account -> "..." + AccountFormatUtil.getAccountId(account, true, true)),
    /**
     * The privacy variant passes the raw account id and 2 to getLastDigits instead of the whole
     * account.
     */
    LAST_DIGITS(MutableAccountStatistics.Property.displayName,
        account -> "..." + AccountFormatUtil.getLastDigits(account),
        account -> "..." + AccountFormatUtil.getLastDigits(account.getAccountId(), 2)),
    LAST_DIGITS_ONLY(MutableAccountStatistics.Property.displayName,
        account -> AccountFormatUtil.getAccountId(account, false, false),
        account -> "..." + AccountFormatUtil.getAccountId(account, true, false)),
    /**
     * With no privacy formatter, privacy mode renders DEFAULT_PRIVACY_TEXT here and in every
     * constant below.
     */
    NET_LIQ(MutableAccountStatistics.Property.currentValue,
        field -> CostFormatUtil.Field.gain.format(field.getCurrentValue())),

    CASH_VALUE(MutableAccountStatistics.Property.cashValue, UiAccount.CASH_VALUE::format),
    STOCK_BUYING_POWER(MutableAccountStatistics.Property.stockBuyingPower,
        UiAccount.STOCK_BUYING_POWER::format),
    CRYPTO_BUYING_POWER(Account.Property.effectiveCryptocurrencyBuyingPower,
        UiAccount.EFFECTIVE_CRYPTO_BUYING_POWER::format),
    OPTION_BUYING_POWER(MutableAccountStatistics.Property.optionBuyingPower,
        UiAccount.OPTION_BUYING_POWER::format),
    /**
     * Non-Account sources have no crypto value computer, so they render currency(0.0) rather than
     * blank text.
     */
    TOTAL_CRYPTO_VALUE(Account.Property.totalCryptoValue, field -> {
        if (field instanceof Account) {
            Account account = (Account) field;
            return NumberFormatUtil.currency(account.getTotalCryptoValueComputer().get());
        }
        return NumberFormatUtil.currency(0.0);
    });

    private final Key key;
    private final UiFormatter<MutableBouleableAccountStatistics> formatter;
    private final UiFormatter<MutableBouleableAccountStatistics> privacyFormatter;

    /**
     * Leaves privacyFormatter null, which is what selects the default mask text in privacy mode.
     */
    UiAccountPrivacyAware(Key key, UiFormatter<MutableBouleableAccountStatistics> formatter) {
        this(key, formatter, null);
    }

    UiAccountPrivacyAware(Key key, UiFormatter<MutableBouleableAccountStatistics> formatter,
            UiFormatter<MutableBouleableAccountStatistics> privacyFormatter) {
        this.key = key;
        this.formatter = formatter;
        this.privacyFormatter = privacyFormatter;
    }

    @Override
    public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<MutableBouleableAccountStatistics> getPrivacyFormatter() {
        return privacyFormatter;
    }
}
