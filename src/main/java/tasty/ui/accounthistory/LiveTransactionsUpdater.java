/*
 * Streamer event handler that, for each CurrentPosition event, asks the TransactionManager to
 * refresh if live; the event contents are ignored. @Reusable lets Dagger reuse an instance but
 * does not promise a single one.
 */
package tasty.ui.accounthistory;

import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.tw.streamer.TwStreamerEventHandler;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class LiveTransactionsUpdater implements TwStreamerEventHandler {
	private final TransactionManager transactionManager;

	@Inject
	public LiveTransactionsUpdater(TransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

	@Override
	public TwWebSocketStreamer.EventType getEventType() {
		return TwWebSocketStreamer.EventType.CurrentPosition;
	}

	@Override
	public void observe(TwStreamerEvent e) {
		transactionManager.refreshIfLive();
	}
}
