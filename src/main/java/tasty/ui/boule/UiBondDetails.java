/*
 * Formats a bond's symbol, maturity date and issuer as plain text.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.model.BondDetails;
import com.cylania.util.DateFormatter;

public enum UiBondDetails implements UiBouleField<BondDetails> {
    SYMBOL(BondDetails::getSymbol),
    MATURITY_DATE(details -> DateFormatter.SHORT_MONTH_DAY_YEAR.format(details.getMaturityDate())),
    ISSUER(BondDetails::getIssuer);

    private final UiFormatter<BondDetails> formatter;

    UiBondDetails(UiFormatter<BondDetails> formatter) {
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<BondDetails> getFormatter() {
        return formatter;
    }

    /**
     * A null key makes the base subscribe return NO_OP, so these values render once and never
     * refresh from change events.
     */
    @Override
    public Key getKey() {
        return null;
    }
}
