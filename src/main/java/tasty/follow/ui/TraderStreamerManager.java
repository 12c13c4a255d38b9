package tasty.follow.ui;

import com.cylania.boule.Eventer;
import com.cylania.boule.Key;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.StompSubscription;
import com.cylania.net.StreamerMessage;
import com.cylania.util.ArrayProxyMapSyncUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.follow.model.Trader;
import tasty.follow.model.Traders;
import tasty.follow.net.FollowStreamer;
import tasty.follow.net.TraderEvent;
import tasty.follow.service.TraderService;
import tasty.runloop.RunLoop;

/**
 * Manages connecting and subscribing to the trader streams, so that incoming public orders
 * and trader updates from the follow feed and the premium trader subscriptions are handled
 * in a single point.
 */
@Reusable
class TraderStreamerManager extends Eventer<TraderEvent> {

	/**
	 * Keys used to track different events emitted from this class.
	 */
	public enum Property implements Key{
		newTrade,
	}

	private final Consumer<StreamerMessage> tradersConsumer;
	private Traders traders;
	private final Set<StompSubscription> premiumSubscriptions;
	private final TraderService traderService;
	private final FollowStreamer followStreamer;
	private final RunLoop runLoop;

	@Inject
	public TraderStreamerManager(final TraderService traderService, final FollowStreamer followStreamer,
		final RunLoop runLoop) {
		super("TraderStreamerManager");
		this.tradersConsumer = this::handleTradersMessage;
		this.premiumSubscriptions = new HashSet<>();

		this.traderService = traderService;
		this.followStreamer = followStreamer;
		this.runLoop = runLoop;
	}

	/**
	 * Applies the fields present in a stream update to the given trader.
	 *
	 * @param properties Helper containing all fields we can extract data from with socket update.
	 * @param trader Trader being updated.
	 */
	public static void updateTrader(final Trader trader, final SourceHelper properties) {
		if(properties.hasField("probability_of_success")) {
			trader.setProbabilityOfSuccess(Percent.fromPercentage(properties.getDouble("probability_of_success")));
		}
		if(properties.hasField("return_on_capital")) {
			trader.setReturnOnCapital(properties.getDouble("return_on_capital"));
		}
		if(properties.hasField("extrinsic_value")) {
			trader.setExtrinsicValue(properties.getDouble("extrinsic_value"));
		}
		if(properties.hasField("total_delta")) {
			trader.setTotalDelta(properties.getDouble("total_delta"));
		}
	}

	/**
	 * Loads the traders once and connects the streamer so that live updates are applied to them.
	 *
	 * @return Live request, we use this so we don't have to worry if the data is loaded or not
	 * 	when asking for it, we can still listen for the response as necessary.
	 */
	public Traders fetchInitialTraders() {
		// A non-null traders means a load was already started, so repeated calls share one request
		// and never reconnect the streamer twice.
		if(traders != null) {
			return traders;
		}
		// Traders is assigned before any listener is attached, so handleTradersMessage, which
		// drops messages while traders is null, accepts stream data from here on.
		this.traders = traderService.getTraders();
		followStreamer.connect().addCompleteListener(new RequestState.CompleteListener() {
			@Override public void onComplete(final RequestState state) {
				// A failed or cancelled connect subscribes to nothing; the follow feed is only
				// joined after a loaded connection.
				if(!state.isLoaded()) {
					return;
				}
				followStreamer.subscribeToFollowFeed().addListener(tradersConsumer);
			}
		});
		traders.addCompleteListener(new RequestState.CompleteListener() {
			@Override public void onComplete(final RequestState state) {
				// Runs on any completion, loaded or not; subscribeToPremiumTraders iterates
				// whatever traders holds at that point.
				subscribeToPremiumTraders();
			}
		});
		return traders;
	}

	/** @param trader Public order data received from the stream. */
	private void handleNewPublicOrder(final SourceHelper trader) {
		trigger(new TraderEvent(this, Property.newTrade, trader));
	}

	/**
	 * @param properties Data stored in this helper could be updated information about a trader account.
	 */
	private void handleTraderUpdate(final SourceHelper properties) {
		final String traderId = properties.get("trader_id");
		// Goes through fetchInitialTraders, so if stop() ran between queuing and running this
		// task, a fresh load and connection is started rather than a null dereference.
		final Trader trader = fetchInitialTraders().findByKey(traderId);
		if(trader == null) {
			return;
		}
		updateTrader(trader, properties);
	}

	/** @param message New trader stream message coming in. */
	public void handleTradersMessage(final StreamerMessage message) {
		if(traders == null) {
			return;
		}
		// The type of update is determined by which fields the message body contains.
		final SourceHelper properties = message.getBody();
		// One message can carry both a public order and a trader id; both checks run, so it may
		// queue two tasks.
		if(properties.hasField("public_order")) {
			final SourceHelper publicOrder = properties.getChild("public_order");
			// Work is deferred to the run loop rather than done on the streamer's thread that
			// delivered the message.
			runLoop.next(new Runnable() {
				@Override public void run() {
					handleNewPublicOrder(publicOrder);
				}
			});
		}
		if(properties.hasField("trader_id")) {
			runLoop.next(new Runnable() {
				@Override public void run() {
					handleTraderUpdate(properties);
				}
			});
		}
	}

	/** Subscribes to each premium trader that isn't subscribed to yet. */
	private void subscribeToPremiumTraders() {
		for(final Trader trader : traders) {
			if(trader.isPremiumTrader()) {
				final StompSubscription subscription = followStreamer.subscribeToBobTrader(trader);
				// Relies on the returned subscription's equality to skip traders already
				// subscribed, so the shared consumer is never added twice.
				if(!premiumSubscriptions.contains(subscription)) {
					premiumSubscriptions.add(subscription);
					subscription.addListener(tradersConsumer);
				}
			}
		}
	}

	/**
	 * Refreshes the traders. The new data is synced into the existing traders object, so the same
	 * object stays alive and its listeners and state persist across loads.
	 *
	 * @return Live traders list, should be the same object we held onto for the UI for this stream.
	 */
	public Traders refreshTraders() {
		if(traders == null) {
			return fetchInitialTraders();
		}
		// Every premium subscription is dropped before reloading, because the refreshed list may
		// add or remove premium traders; the loop after sync subscribes afresh.
		for(final StompSubscription subscription : premiumSubscriptions) {
			subscription.removeListener(tradersConsumer);
			followStreamer.unsubscribe(subscription);
		}
		premiumSubscriptions.clear();
		// Resets the live object's state so listeners see it loading again until
		// syncWithAnotherRequest copies the new request's outcome.
		traders.resetRequestState();
		final Traders refreshTraders = traderService.getTraders();
		refreshTraders.addCompleteListener(new RequestState.CompleteListener() {
			@Override public void onComplete(final RequestState state) {
				if(state.isLoaded()) {
					// Only a loaded refresh is merged; entries are matched by trader id and
					// existing Trader objects keep their identity, with four stat fields copied
					// over.
					ArrayProxyMapSyncUtil.syncInputsToMap(traders, refreshTraders, new ArrayProxyMapSyncUtil.SimpleSyncOps<String, Trader, Trader>() {
						@Override public String getInputKey(final Trader trader) {
							return trader.getId();
						}

						@Override public void updateEntry(final Trader trader, final Trader target) {
							target.setProbabilityOfSuccess(trader.getProbabilityOfSuccess());
							target.setReturnOnCapital(trader.getReturnOnCapital());
							target.setExtrinsicValue(trader.getExtrinsicValue());
							target.setTotalDelta(trader.getTotalDelta());
						}
					});
					subscribeToPremiumTraders();
				}
				// Runs for failed loads too, so the live traders object always leaves the loading
				// state after a refresh.
				traders.syncWithAnotherRequest(state);
			}
		});
		return traders;
	}

	/** Stop feeding data until we want to start up again. */
	public void stop() {
		// Clearing traders makes incoming messages be ignored and lets the next fetch or refresh
		// start a full load and reconnect.
		traders = null;
		// The set is cleared without unsubscribing each entry; shutdown of the streamer ends them.
		premiumSubscriptions.clear();
		followStreamer.shutdown();
	}
}
