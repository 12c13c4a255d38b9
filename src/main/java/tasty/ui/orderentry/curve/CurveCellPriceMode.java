/*
 * Lists the quote values a curve cell can display, each with a menu title and a field to render on
 * the buy side and on the sell side. BID_ASK is the only mode with different fields for the two
 * sides. Every other mode passes one field, which the two-argument constructor uses for both
 * sides.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.Quote;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOptionQuote;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;

public enum CurveCellPriceMode {
    /**
     * The buy side shows the ask and the sell side shows the bid.
     */
    BID_ASK("Bid/Ask", UiQuoteDirection.ASK, UiQuoteDirection.BID),
    MID("Mid Price", UiQuote.MID_PRICE),
    DELTA("Delta \u0394", UiOptionQuote.DELTA),
    THETA("Theta \u03b8", UiOptionQuote.THETA),
    OPEN_INTEREST("Open Int", UiOptionQuote.OPEN_INTEREST),
    VOLUME("Volume", UiQuote.VOLUME),
    THEO_PRICE("Theo Price", UiOptionQuote.THEO_PRICE);

    private final String title;
    private final UiBouleBaseField<?, ? extends Quote> buyField;
    private final UiBouleBaseField<?, ? extends Quote> sellField;

    /**
     * Uses the same field for the buy and sell sides.
     */
    CurveCellPriceMode(String title, UiBouleBaseField<?, ? extends Quote> field) {
        this(title, field, field);
    }

    CurveCellPriceMode(String title, UiBouleBaseField<?, ? extends Quote> buyField, UiBouleBaseField<?, ? extends Quote> sellField) {
        this.title = title;
        this.buyField = buyField;
        this.sellField = sellField;
    }

    public UiBouleBaseField<?, ? extends Quote> getBuyField() {
        return buyField;
    }

    public UiBouleBaseField<?, ? extends Quote> getSellField() {
        return sellField;
    }

    public String getTitle() {
        return title;
    }
}
