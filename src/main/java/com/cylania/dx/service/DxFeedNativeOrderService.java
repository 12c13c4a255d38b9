/*
 * Turns order updates from DxFeedNativeStreamer into FeedOrderEvent notifications and manages
 * order subscriptions per security. The constructor installs a listener that converts each adapter
 * with handleOrder into a newFeedOrder event and triggers it to this Eventer's listeners.
 * Subscribe and unsubscribe both derive the event symbol and the order book source from the
 * security, so the two calls mirror each other.
 */
package com.cylania.dx.service;

import com.cylania.boule.Eventer;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.service.FeedOrderEvent;
import com.cylania.service.FeedOrderService;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityParser;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class DxFeedNativeOrderService extends Eventer<FeedOrderEvent> implements FeedOrderService {

    /**
     * Uses the DX symbol rules, so order symbols match the ones used by the DX quote services.
     */
    private final SecurityParser securityParser = DXSymbolUtil.INSTANCE;
    private final DxFeedNativeStreamer quoteStreamer;

    //======================================================================
    //    FeedOrderService implementation
    //======================================================================

    @Inject
    public DxFeedNativeOrderService(DxFeedNativeStreamer quoteStreamer) {
        super("DxFeedNativeOrderService");
        this.quoteStreamer = quoteStreamer;
        quoteStreamer.setFeedOrderListener(adapter -> onNewFeedOrder(adapter));
    }

    private void onNewFeedOrder(DxFeedNativeStreamer.FeedOrderAdapter adapter) {
        FeedOrderEvent event = new FeedOrderEvent(this, FeedOrderEvent.Type.newFeedOrder, adapter.handleOrder());
        trigger(event);
    }

    @Override
    public String subscribeOrders(Security security) {
        // The event symbol is returned so the caller can match incoming order events to this
        // subscription.
        final String eventSymbol = securityParser.translate(security);
        String orderFeeds = DXSymbolUtil.getOrderBookSource(security);
        quoteStreamer.subscribeToOrders(eventSymbol, orderFeeds);
        return eventSymbol;
    }

    @Override
    public void unsubscribeOrders(Security security) {
        final String eventSymbol = securityParser.translate(security);
        // The symbol and source are recomputed from the security, so a security that maps the same
        // way cancels the matching subscribeOrders call.
        String orderFeeds = DXSymbolUtil.getOrderBookSource(security);
        quoteStreamer.unsubscribeFromOrders(eventSymbol, orderFeeds);
    }

}
