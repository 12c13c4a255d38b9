/*
 * Deprecated set of account markers; each constant carries one symbol string, which
 * getUnicodeSymbol returns.
 */
package tasty.ui.account;

@Deprecated
public enum AccountShape {
    CIRCLE("\u25CF"),
    SQUARE("\u25A0"),
    TRIANGLE("\u25B2"),
    DIAMOND("\u25C6"),
    CLUB("\u2663"),
    SPADE("\u2660"),
    AT("@");

    private String unicodeSymbol;

    AccountShape(final String unicodeSymbol) {
        this.unicodeSymbol = unicodeSymbol;
    }

    public String getUnicodeSymbol() {
        return unicodeSymbol;
    }
}
