/*
 * Contract for the streaming connection. Callers register observers per EventType, register
 * socket-state observers per state, and send subscription requests that each return a RequestState
 * tracking that request. The action constants are the values the implementation writes into a
 * request's action field. EventType names are compared with an incoming event's type string.
 */
package com.cylania.tw.net;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.net.SocketStateSupport;
import com.cylania.trade.model.Account;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.ui.net.BrokerageStreamer;
import com.cylania.util.RequestState;

import java.util.Collection;

public interface TwWebSocketStreamer extends BrokerageStreamer {
    public final static String QUOTE_ALERTS_SUBSCRIBE = "quote-alerts-subscribe";
    public final static String PUBLIC_WATCHLISTS_SUBSCRIBE = "public-watchlists-subscribe";
    public final static String USER_MESSAGE_SUBSCRIBE = "user-message-subscribe";

    /**
     * Registers the same observer under each listed type and returns it; in the implementation,
     * passing no types registers nothing.
     */
    Observer<TwStreamerEvent> addObserver(Observer<TwStreamerEvent> observer, EventType... eventTypes);
    /**
     * The handler supplies its own single event type; the implementation returns a wrapping
     * observer, not the handler.
     */
    Observer<TwStreamerEvent> addObserver(TwStreamerEventHandler handler);
    @Override
    Observer<Event> registerSocketStateObserver(SocketStateSupport.State state, Observer<Event> observer);
    @Override
    void unregisterSocketStateObserver(SocketStateSupport.State state, Observer<Event> observer);
    @Override
    RequestState connect();
    @Override
    RequestState close();
    @Override
    boolean isClosed();
    RequestState subscribeToAccounts(Collection<Account> accounts);
    RequestState subscribeMessageToQuoteAlerts();
    RequestState subscribeMessageToPublicWatchlists();
    RequestState subscribeMessageToUser();

    /**
     * Keys for observer registration. A name must equal the streamed type string exactly, and
     * Unknown receives any type that matches no name.
     */
    enum EventType implements Key {
        AcatRequest,
        AccountBalance,
        AchRelationship,
        ComplexOrder,
        CurrentPosition,
        CustomerAccountCreatedMessage,
        DividendReinvestmentRequest,
        ExternalInstitution,
        ExternalTransaction,
        FeatureEntitlement,
        MarketMetric,
        Order,
        OrderChain,
        OrderChainDeletion,
        PendingCashEntry,
        PublicWatchlists,
        QuoteAlert,
        StockAward,
        TradingStatus,
        Transaction,
        TransactionDeletion,
        UnderlyingYearGainSummary,
        Unknown,
        YearProfitLossEntry
    }
}
