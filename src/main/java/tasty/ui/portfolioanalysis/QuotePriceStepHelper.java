/*
 * Keeps an editable last price for an underlying quote as a bound property. It parses editor text,
 * steps the price with the quote's price-step config, and never stores a value below the config's
 * lowest price. Setting a quote rebuilds the config and reloads the price from the quote's
 * last-or-mid. Each update returns the formatted stored price, so unusable input leaves the old
 * value and returns its text.
 */
package tasty.ui.portfolioanalysis;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.util.QuotePriceFormatter;

import tasty.common.util.NumberUtil;

class QuotePriceStepHelper {
	/**
	 * Assigned by the quote listener; stepping and clamping read it, so a quote must be set before
	 * those methods are used.
	 */
	PriceStepConfig priceStepConfig;
	final BouleProperty<UnderlyingQuote> quote;
	final BouleDoubleProperty lastPrice;

	public String updateLastPrice(String quoteEditorText) {
		Quote quote = getQuote();
		if (quote == null) {
			// Without a quote there is no security to parse against, so the editor text comes back
			// unchanged.
			return quoteEditorText;
		}
		double userPrice = QuotePriceFormatter.formatToDouble(quoteEditorText, quote.getSecurity());
		return updateLastPrice(userPrice);
	}

	String updateLastPrice(double userPrice) {
		if (!NumberUtil.isFinite(userPrice))
			return getLastPriceText();
		// Raises the price to at least the lowest price; with a lowest price of 0.01, an entry of
		// -3 is stored as 0.01.
		userPrice = Math.max(userPrice, priceStepConfig.getLowestPrice());
		setLastPrice(userPrice);
		return getLastPriceText();
	}

	QuotePriceStepHelper(
			Bouleable bouleable,
			Key quoteKey,
			Key lastPriceKey
	) {
		quote = new BouleProperty<>(bouleable, quoteKey);
		lastPrice = new BouleDoubleProperty(bouleable, lastPriceKey, Double.NaN);
		quote.addSimpleListener(quote -> {
			// The config is rebuilt before refresh, so the reload is clamped with the new quote's
			// lowest price.
			priceStepConfig = PriceStepConfigUtil.getPriceStepConfig(quote, false);
			refresh();
		});
	}

	public String decrementLastPrice() {
		// The stepped value goes through updateLastPrice, so stepping down never stores a value
		// below the lowest price.
		return updateLastPrice(priceStepConfig.decrement(getLastPrice(), false));
	}

	public double getLastPrice() {
		return lastPrice.getValue();
	}

	public String getLastPriceText() {
		return QuotePriceFormatter.format(getLastPrice(), getQuote().getSecurity());
	}

	public UnderlyingQuote getQuote() {
		return quote.get();
	}

	public String incrementLastPrice() {
		return updateLastPrice(priceStepConfig.increment(getLastPrice(), false));
	}

	public BouleDoubleReadOnlyProperty lastPriceProperty() {
		return lastPrice.getReadOnlyProperty();
	}

	@NonNull
	public BouleProperty<UnderlyingQuote> quoteProperty() {
		return quote;
	}

	public void refresh() {
		Quote quote = getQuote();
		if (quote == null) {
			return;
		}
		// Reloads from the quote's last-or-mid, which passes through the same finite check and
		// lowest-price bound as user input.
		updateLastPrice(quote.getLastOrMid());
	}

	public void setLastPrice(double lastPrice) {
		this.lastPrice.setValue(lastPrice);
	}

	public void setQuote(UnderlyingQuote quote) {
		this.quote.set(quote);
	}
}
