/*
 * Tracks when a single option quote becomes usable and marks this request state loaded with that
 * quote. If the quote has not loaded yet, the state waits for the quote's own load to complete. If
 * it has loaded but has no mid or last price, the state waits for a bid change.
 */
package com.cylania.util;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;

import java.util.ArrayList;
import java.util.List;

public class OptionQuoteRequestState extends WrappedRequestState<OptionQuote> {
	private final OptionQuote optionQuote;
	
    private final Observer<ChangeEvent> bidObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent message) {
            // The event's source is cast to OptionQuote and becomes the loaded value.
            setLoaded((OptionQuote) message.getSource());
        }
    };

    /**
     * Kept as a field so the strong bidObserver lives as long as this object while the quote holds
     * only a weak reference to it.
     */
    private final WeakObserver<ChangeEvent> weakBidObserver = new WeakObserver<>(bidObserver);

	public OptionQuoteRequestState(OptionQuote optionQuote) {
		this.optionQuote = optionQuote;
		
		// Runs in the constructor, so a quote that is already priced marks the state loaded at
		// once.
		doLoadedCheck();
	}
	
	/** Create an {@link OptionQuoteRequestState} for each optionQuote;
	 * combine all of them in an {@link AllRequestState}
	 * @see OptionQuoteRequestState#OptionQuoteRequestState(OptionQuote) */
	public static AllRequestState of(OptionQuote... optionQuotes) {
		List<OptionQuoteRequestState> instances = new ArrayList<>(optionQuotes.length);
		
		for (OptionQuote optionQuote : optionQuotes) {
			instances.add(new OptionQuoteRequestState(optionQuote));
		}
		
		return new AllRequestState(instances);
	}
	
	protected void doLoadedCheck() {
		if (!optionQuote.isLoaded()) {
			optionQuote.addCompleteListener(new CompleteListener() {
				@Override
				public void onComplete(RequestState content) {
					// Once the quote loads, the check runs again so the price test below is
					// applied. If the load fails, this state mirrors the outcome of that request
					// instead.
					if (content.isLoaded()) {
						doLoadedCheck();
					} else {
						syncWithAnotherRequest(content);
					}
				}
			});
		} else {
			// A NaN mid or last means the quote has loaded but has no price yet, so loading
			// completes on the next bid change.
			if (Double.isNaN(optionQuote.getMidOrLast())) {
				optionQuote.addObserverOnce(Quote.Property.bid, weakBidObserver);
			} else {
				setLoaded(optionQuote);
			}
		}
	}
}
