/*
 * Defines account figures whose text depends on more than one key, exposing all of those keys
 * through getKeys for UiBouleMultiField consumers.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.util.NumberFormatUtil;

public enum UiAccountMulti implements UiBouleMultiField<Account> {
    /**
     * Sums the long and short crypto values before formatting, so 150.0 and -50.0 give the
     * currency text for 100.0, and lists both keys it reads.
     */
    TOTAL_CRYPTO_VALUE(axe -> NumberFormatUtil.currency(axe.getLongCryptocurrencyValue() + axe.getShortCryptocurrencyValue()), Account.Property.longCryptocurrencyValue, Account.Property.shortCryptocurrencyValue)
    ;

    private final UiFormatter<Account> formatter;
    private final Key[] keys;

    UiAccountMulti(UiFormatter<Account> formatter, Key... keys) {
        this.formatter = formatter;
        this.keys = keys;
    }

    @Override
    public UiFormatter<Account> getFormatter() {
        return formatter;
    }

    @Override
    public Key[] getKeys() {
        // Returns the stored array itself, not a copy.
        return keys;
    }
}
