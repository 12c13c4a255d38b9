/*
 * Relays quote-alert events from the web socket streamer to subscribers. quoteAlertHandler reports
 * the QuoteAlert event type and fires each event whose data is not null on the shared
 * streamerSubscription. The remaining methods read an alert id from event data and fill a
 * QuoteAlert through TwQuoteAlertParser.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.tw.parser.TwQuoteAlertParser;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.ui.net.QuoteAlertStreamer;
import com.cylania.ui.net.StreamerSubscription;

import dagger.Reusable;

import java.util.Optional;

import javax.inject.Inject;

@Reusable
public class TwQuoteAlertStreamer implements QuoteAlertStreamer {

	/**
	 * Refers to streamerSubscription only when observe runs, after construction, so the field
	 * declared below is already set by then.
	 */
	private final TwStreamerEventHandler quoteAlertHandler = new TwStreamerEventHandler() {

		@Override
		public TwWebSocketStreamer.EventType getEventType() {
			return TwWebSocketStreamer.EventType.QuoteAlert;
		}

		@Override
		public void observe(TwStreamerEvent data) {
			// Events without data are dropped instead of being fired as null.
			Optional.ofNullable(data.getData()).ifPresent(streamerSubscription::fire);
		}
	};

	private final StreamerSubscription streamerSubscription = new StreamerSubscription();

	@Inject
	public TwQuoteAlertStreamer() {
	}

	@Override
	public String extractAlertId(SourceHelper data) {
		// Returns the value under the "alert-external-id" key of the event data.
		return data.getString("alert-external-id");
	}

	public TwStreamerEventHandler getQuoteAlertHandler() {
		return quoteAlertHandler;
	}

	@Override
	public StreamerSubscription getStreamerSubscription() {
		return streamerSubscription;
	}

	@Override
	public void parse(QuoteAlert target, SourceHelper data) {
		TwQuoteAlertParser.INSTANCE.parse(target, data);
	}

	@Override
	public void unsubscribeUser() {
	}
}
