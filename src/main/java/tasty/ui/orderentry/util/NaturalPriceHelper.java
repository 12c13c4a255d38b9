/*
 * Keeps a formatted natural-price text for a quote and a position type. PriceUtil maps the
 * position type to the quote property holding that natural price. The helper subscribes to that
 * one property and recomputes the text at most once per run-loop pass when the property changes.
 * When either the quote or the position type is replaced, the old subscription is dropped, the
 * matching one is added, and a text refresh is scheduled.
 */
package tasty.ui.orderentry.util;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.PriceUtil;
import com.cylania.util.QuotePriceFormatter;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class NaturalPriceHelper extends BouleObject {
	
	enum Property implements Key {
		quote,
		positionType,
		text,
	}
	
	private final BouleProperty<Quote> quote;
	private final BouleProperty<PositionType> positionType;
	private final BouleReadOnlyWrapperProperty<String> text;
	private final RunLoopUpdater textUpdater;
	
	@Inject
	public NaturalPriceHelper(final RunLoop runLoop) {
		quote = new BouleProperty<>(this, Property.quote);
		positionType = new BouleProperty<>(this, Property.positionType);
		text = new BouleReadOnlyWrapperProperty<>(this, Property.text);
		textUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> updateText()));
		registerForTearDown(textUpdater);
		// With no quote yet, nothing is subscribed or scheduled here. The quote listener later
		// subscribes using whichever position type is current at that point.
		positionType.addListener((oldPositionType, positionType) -> {
			final Quote quote = this.getQuote();
			if (quote == null) return;
			if (oldPositionType != null) {
				textUpdater.off(quote, PriceUtil.getNaturalPriceBouleKey(oldPositionType));
			}
			if (positionType != null) {
				textUpdater.on(quote, PriceUtil.getNaturalPriceBouleKey(positionType));
			}
			textUpdater.schedule();
		});
		quote.addListener((oldQuote, quote) -> {
			// The key comes from the current position type, so the old quote is unsubscribed with
			// the same key it was subscribed with, unless the type changed while no quote was set.
			final Quote.Property key = PriceUtil.getNaturalPriceBouleKey(getPositionType());
			if (oldQuote != null) {
				textUpdater.off(oldQuote, key);
			}
			if (quote != null) {
				textUpdater.on(quote, key);
			}
			textUpdater.schedule();
		});
	}
	
	private String formatPrice() {
		final PositionType positionType = getPositionType();
		final Quote quote = getQuote();
		// Until both inputs are set, the text is empty rather than null.
		if (positionType == null || quote == null) {
			return "";
		}
		return QuotePriceFormatter.format(PriceUtil.getNaturalPrice(positionType, quote), quote.getSecurity());
	}

	private void setText(final String newValue) {
		this.text.set(newValue);
	}

	private void updateText() {
		setText(formatPrice());
	}

	public PositionType getPositionType() {
		return positionType.get();
	}

	public Quote getQuote() {
		return quote.get();
	}

	public String getText() {
		return text.get();
	}
	
	public BouleProperty<PositionType> positionTypeProperty() {
		return positionType;
	}
	
	public BouleProperty<Quote> quoteProperty() {
		return quote;
	}
	
	public void setPositionType(final PositionType newValue) {
		positionType.set(newValue);
	}
	
	public void setQuote(final Quote newValue) {
		quote.set(newValue);
	}
	
	public ReadOnlyProperty<String> textProperty() {
		return text.getReadOnlyProperty();
	}

}
