/*
 * Defines a market-data streamer together with adapter interfaces that turn raw feed events into
 * updates on shared Quote objects. The streamer hands each event, wrapped in a MarketEventAdapter,
 * to the single MarketEventListener. That listener calls apply to copy the event's fields onto the
 * Quote for its symbol. Most price fields pass through guard or a NaN check first, so a missing
 * value keeps whatever an earlier event wrote. Candles, connection-state changes and orders go to
 * their own listener types, and the order methods default to throwing
 * UnsupportedOperationException.
 */
package com.cylania.dx.net;

import com.cylania.dx.model.CandleEvent;
import com.cylania.dx.model.FeedOrder;
import com.cylania.net.QuoteStreamer;
import com.cylania.net.SocketStateSupport;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.List;
import java.util.function.DoubleConsumer;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

/**
 * Defines the interface for a DXLink streamer that handles real-time market data and candle data.
 * <p>
 * This interface provides methods for connecting, subscribing, and managing real-time market
 * data feeds from the DXLink platform through streaming connections.
 */
public interface DxFeedNativeStreamer extends QuoteStreamer {

    /**
     * Calls the setter only when NumberUtil.isFinite accepts the value. A rejected value leaves
     * the target field as it was instead of overwriting it.
     */
    static void guard(double val, DoubleConsumer action) {
        if (NumberUtil.isFinite(val)) {
            action.accept(val);
        }
    }

    /**
     * The token comes before the URL here, the reverse of DXFeedStreamer.connect.
     */
    RequestState connect(String token, String url);

    RequestState reconnect(String token);

    RequestState subscribeToCandleData(String symbol, long time);

    RequestState unsubscribeFromCandleData(String symbol, long time);

    RequestState close();

    RequestState pause();

    boolean isClosed();

    /**
     * Each subtype supplies the fields of one event type, and its default apply writes only those
     * fields. Several events for the same symbol can therefore be layered onto one Quote.
     */
    interface MarketEventAdapter {
        void apply(Quote quote);

        String getEventSymbol();

    }

    interface CandleEventListener {
        void handle(List<CandleEvent> candleEvents);
    }

    interface MarketEventListener {
        void handle(MarketEventAdapter marketEvent);
    }

    // Define a listener interface for connection state changes
    interface ConnectionStateListener {
        void changed(SocketStateSupport.State newState);
    }

    ConnectionStateListener addConnectionStateListener(ConnectionStateListener listener);

    boolean removeConnectionStateListener(ConnectionStateListener listener);

    void setMarketEventListener(MarketEventListener listener);

    void setCandleEventListener(CandleEventListener listener);

    interface QuoteAdapter extends MarketEventAdapter {

        double getBidPrice();

        long getBidSize();

        double getAskPrice();

        long getAskSize();

        /**
         * Bid and ask prices are guarded, but both sizes are written unconditionally, so an event
         * carrying a zero size replaces the previous size.
         */
        @Override
        default void apply(Quote quote) {
            guard(getBidPrice(), quote::setBid);
            guard(getAskPrice(), quote::setAsk);
            quote.setBidSize(getBidSize());
            quote.setAskSize(getAskSize());
        }
    }

    interface SummaryAdapter extends MarketEventAdapter {

        double getDayOpenPrice();

        double getDayHighPrice();

        double getDayLowPrice();

        double getPrevDayClosePrice();

        long getOpenInterest();

        /**
         * Open, high and low go through guard. Previous close only checks for NaN, so an infinite
         * close is still written. Open interest is copied only when the target is an OptionQuote,
         * and with no check at all.
         */
        @Override
        default void apply(Quote quote) {
            guard(getDayOpenPrice(), quote::setOpen);
            guard(getDayHighPrice(), quote::setHigh);
            guard(getDayLowPrice(), quote::setLow);
            double dayClosePrice = getPrevDayClosePrice();
            if (!Double.isNaN(dayClosePrice)) {
                quote.setClose(dayClosePrice);
            }
            if (quote instanceof OptionQuote) {
                ((OptionQuote) quote).setOpenInterest(getOpenInterest());
            }
        }
    }

    interface TradeBaseAdapter extends MarketEventAdapter {

        double getPrice();

        long getSize();

        long getDayVolume();

        /**
         * Last size is written unconditionally and last price is guarded. Volume is written only
         * when above zero, so an event with volume 0 keeps the previously stored day volume.
         */
        @Override
        default void apply(Quote quote) {
            quote.setLastSize(getSize());
            guard(getPrice(), quote::setLast);
            long volume = getDayVolume();
            if (volume > 0) {
                quote.setVolume(volume);
            }
        }
    }

    interface GreeksAdapter extends MarketEventAdapter {

        double getVolatility();

        double getDelta();

        double getGamma();

        double getTheta();

        double getRho();

        double getVega();

        /**
         * Only OptionQuote targets are updated; any other Quote returns immediately. Volatility is
         * skipped only when NaN and is stored through Percent.fromFraction. Each Greek is set only
         * when it passes guard.
         */
        @Override
        default void apply(Quote quote) {
            if (!(quote instanceof OptionQuote)) {
                return;
            }
            OptionQuote optionQuote = (OptionQuote) quote;
            double volatility = getVolatility();
            if (!Double.isNaN(volatility)) {
                optionQuote.setImpliedVolatility(Percent.fromFraction(volatility));
            }
            guard(getDelta(), optionQuote::setDelta);
            guard(getGamma(), optionQuote::setGamma);
            guard(getTheta(), optionQuote::setTheta);
            guard(getRho(), optionQuote::setRho);
            guard(getVega(), optionQuote::setVega);
        }
    }

    interface ProfileAdapter extends MarketEventAdapter {
        boolean isShortSaleRestricted();

        boolean isTradingHalted();

        long getHaltStartTime();

        long getHaltEndTime();

        String getDescription();

        String getStatusReason();

        double getHigh52WeekPrice();

        double getLow52WeekPrice();

        double getLowLimitPrice();

        double getHighLimitPrice();

        /**
         * The description is copied for any Quote type when it is non-null. Every other field
         * applies only to UnderlyingQuote and is written without checks. Halt start and end are
         * wrapped as Date from epoch milliseconds, so a halt time of 0 becomes the epoch instant.
         */
        @Override
        default void apply(Quote quote) {
            String description = getDescription();
            if (description != null) {
                quote.setDescription(description);
            }
            if (quote instanceof UnderlyingQuote) {
                UnderlyingQuote underlyingQuote = (UnderlyingQuote) quote;
                underlyingQuote.setTradingHaltedReason(getStatusReason());
                underlyingQuote.setTradingHaltedStartAt(new Date(getHaltStartTime()));
                underlyingQuote.setTradingHaltedEndAt(new Date(getHaltEndTime()));
                underlyingQuote.setTradingHalted(isTradingHalted());
                underlyingQuote.setShortSaleRestricted(isShortSaleRestricted());
                underlyingQuote.setHighLimitPrice(getHighLimitPrice());
                underlyingQuote.setLowLimitPrice(getLowLimitPrice());
                underlyingQuote.setYearHigh(getHigh52WeekPrice());
                underlyingQuote.setYearLow(getLow52WeekPrice());
            }
        }
    }

    interface TheoPriceAdapter extends MarketEventAdapter {

        double getPrice();

        /**
         * Non-option quotes are ignored. A NaN price leaves the stored theoretical price
         * unchanged, but an infinite price is still written.
         */
        @Override
        default void apply(Quote quote) {
            if (!(quote instanceof OptionQuote)) {
                return;
            }
            OptionQuote optionQuote = (OptionQuote) quote;
            double price = getPrice();
            if (!Double.isNaN(price)) {
                optionQuote.setTheoreticalPrice(price);
            }
        }
    }

    /**
     * Streamers that deliver orders must override this method. The default rejects every listener.
     */
    default void setFeedOrderListener(FeedOrderListener listener) {
        throw new UnsupportedOperationException("This feed does not support Orders");
    }

    interface FeedOrderListener {
        void handle(FeedOrderAdapter feedOrder);
    }

    interface FeedOrderAdapter {

        String getEventType();

        String getEventSymbol();

        String getEventTime();

        long getEventFlags();

        String getIndex();

        long getTime();

        long getTimeNanoPart();

        long getSequence();

        String getSource();

        String getAction();

        long getActionTime();

        long getOrderId();

        long getAuxOrderId();

        double getPrice();

        double getSize();

        double getExecutedSize();

        long getCount();

        String getExchangeCode();

        String getSide();

        String getScope();

        long getTradeId();

        double getTradePrice();

        double getTradeSize();


        /**
         * Builds a new FeedOrder on each call by copying every getter into the matching setter,
         * with no filtering of NaN or missing values.
         */
        default FeedOrder handleOrder() {
            FeedOrder feedOrder = new FeedOrder();
            feedOrder.setEventType(getEventType());
            feedOrder.setEventSymbol(getEventSymbol());
            feedOrder.setEventTime(getEventTime());
            feedOrder.setEventFlags(getEventFlags());
            feedOrder.setIndex(getIndex());
            feedOrder.setTime(getTime());
            feedOrder.setTimeNanoPart(getTimeNanoPart());
            feedOrder.setSequence(getSequence());
            feedOrder.setSource(getSource());
            feedOrder.setAction(getAction());
            feedOrder.setActionTime(getActionTime());
            feedOrder.setOrderId(getOrderId());
            feedOrder.setAuxOrderId(getAuxOrderId());
            feedOrder.setPrice(getPrice());
            feedOrder.setSize(getSize());
            feedOrder.setExecutedSize(getExecutedSize());
            feedOrder.setCount(getCount());
            feedOrder.setExchangeCode(getExchangeCode());
            feedOrder.setSide(getSide());
            feedOrder.setScope(getScope());
            feedOrder.setTradeId(getTradeId());
            feedOrder.setTradePrice(getTradePrice());
            feedOrder.setTradeSize(getTradeSize());
            return feedOrder;
        }
    }

    /**
     * Read-only view of one aggregated bar, with its time and index plus open, close, high, low
     * and volume.
     */
    interface Candle {
        Date getTime();

        long getIndex();

        double getOpenPrice();

        double getClosePrice();

        double getHighPrice();

        double getLowPrice();

        long getVolume();
    }

    /**
     * Subscribe to order feed (default implementation throws UnsupportedOperationException)
     */
    @Override
    default RequestState subscribeToOrders(String symbol, String exchange) {
        throw new UnsupportedOperationException("subscribeToOrders not implemented");
    }

    /**
     * Unsubscribe from order feed (default implementation throws UnsupportedOperationException)
     */
    @Override
    default RequestState unsubscribeFromOrders(String symbol, String exchange) {
        throw new UnsupportedOperationException("unsubscribeFromOrders not implemented");
    }
}
