/*
 * Icon set for a single icon font. Each constant's glyph sits at FIRST_CODE_POINT plus its
 * ordinal, and is exposed as a code point, as a string and as a CSS class derived from the name.
 * Through FontIcon the icons can be used like any other glyph source. toString returns the glyph,
 * so concatenating an icon into text set in this font draws it.
 */
package tasty.icon;

import java.util.Locale;

/**
 * The icons of the app's icon font. An icon's code point follows from its position in this enum,
 * counted from the start of the private use area, so the enum keeps no glyph table of its own.
 */
public enum TastyworksIcon implements FontIcon {
    /**
     * The order of the constants is the font mapping: inserting, removing or reordering one shifts
     * the code point of every constant after it.
     */
    ACCOUNTS,
    ACCOUNT_ICON_CIRCLE,
    ACCOUNT_ICON_CLUBS,
    ACCOUNT_ICON_DIAMOND,
    ACTIONS_FILLED,
    ACTIONS_TRADE,
    ACTIONS_WORKING,
    ADD,
    ALERT,
    ALERT1,
    ALERT_ADD,
    ALERT_TRIGGERED,
    ARROW_DOWN,
    ARROW_LEFT,
    ARROW_RIGHT,
    ARROW_UP,
    BACKSPACE,
    BONDS,
    BRACKET_ORDER,
    BUY,
    CALENDAR,
    CANCELLED,
    CANDLES,
    CHART,
    CHECKBOX_CHECKED,
    CHECKBOX_UNCHECKED,
    CHECKMARK,
    CHECKMARK1,
    CLOSE,
    COLLAPSE_ROW,
    CRYPTO_BTC,
    CURVES,
    DATA,
    DETAILS,
    EDIT,
    EDUCATION1,
    ETF,
    EVENTS,
    EXIT1,
    EXPAND,
    EXPAND_ROW,
    EXPERT,
    FILTER_2,
    FUNDAMENTALS,
    GO,
    HAMBURGER,
    HELP,
    HISTORY,
    HOLD,
    INDEX,
    INFINITE,
    INFO,
    INTERMEDIATE,
    LINKED,
    LIQUIDITY_POOLS,
    LIQUIDITY_STAR_FILLED,
    LIQUIDITY_STAR_UNFILLED,
    LIST,
    LOCK,
    NEWS,
    NOTICE,
    NOVICE,
    ORDERING_TYPE_OPPOSITE,
    ORDERING_TYPE_REPLACE,
    ORDERING_TYPE_SIMILAR,
    ORDER_BOOK,
    ORDER_CHAINS,
    PENDING,
    POSITIONS,
    PRICE_INDICATOR,
    REFRESH,
    SEARCH,
    SELL,
    SHARE,
    SPADE,
    SQUARE,
    STRATEGY_CRYPTO,
    STRATEGY_FOREX,
    STRATEGY_FUTURES,
    STRATEGY_ILLUSTRATION_BUTTERFLY,
    STRATEGY_ILLUSTRATION_CALENDAR,
    STRATEGY_ILLUSTRATION_COVERED,
    STRATEGY_ILLUSTRATION_IRON_CONDOR,
    STRATEGY_ILLUSTRATION_JADE_LIZARD,
    STRATEGY_ILLUSTRATION_OPTION,
    STRATEGY_ILLUSTRATION_STOCK,
    STRATEGY_ILLUSTRATION_STRADDLE,
    STRATEGY_ILLUSTRATION_STRANGLE,
    STRATEGY_ILLUSTRATION_VERTICAL,
    STRATEGY_OPTIONS,
    STRATEGY_STOCKS,
    STRONG_BUY,
    STRONG_SELL,
    SUBMIT,
    SUBTRACT,
    TICK_DOWN,
    TICK_UNCHANGED,
    TICK_UP,
    TRADING,
    TRASH,
    TRIANGLE,
    UNLINKED,
    UNLOCK,
    VISIBILITY_OFF,
    VISIBILITY_ON,
    /**
     * Ordinal 105, so its code point is 0xE000 + 105 = 0xE069. A constant added after it leaves
     * the others in place.
     */
    MEDIUM_LOGO_SPX,
    ;

    public static final String FONT_NAME = "zendebex_icons";

    private static final int FIRST_CODE_POINT = 0xE000;

    /**
     * The shapes that stand for account types.
     */
    public static final class AccountType {
        /**
         * An alias and not a new constant, so it shares ACCOUNT_ICON_CIRCLE's glyph, ordinal and
         * CSS class.
         */
        public static final TastyworksIcon CASH = ACCOUNT_ICON_CIRCLE;

        private AccountType() {
        }
    }

    public int getCodePoint() {
        // E.g. ACCOUNTS, ordinal 0, gives 0xE000, and ADD, ordinal 7, gives 0xE007.
        return FIRST_CODE_POINT + ordinal();
    }

    @Override
    public String getCssClass() {
        // E.g. ALERT_ADD gives icon-alert-add. Locale.US keeps the lower-casing the same under
        // locales such as Turkish.
        return "icon-" + name().toLowerCase(Locale.US).replace('_', '-');
    }

    @Override
    public String getFontName() {
        return FONT_NAME;
    }

    @Override
    public String getString() {
        // Every code point here is below 0x10000, so toChars returns a single char.
        return new String(Character.toChars(getCodePoint()));
    }

    /**
     * The glyph text, so an icon can be dropped straight into a label set in the icon font.
     */
    @Override
    public String toString() {
        return getString();
    }
}
