/*
 * Routes order-chain streamer events to registered delegates, which own the chain objects. For an
 * OrderChain event, each delegate is asked whether it tracks the chain; the handler then either
 * parses the data into that delegate's existing chain or creates, parses and hands over a new one.
 * For an OrderChainDeletion event, a chain built from the data is passed to every delegate.
 * Delegates are added and removed at runtime, and while none is registered every event is ignored.
 */
package com.cylania.tw.streamer;

import androidx.annotation.NonNull;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.orderchain.parser.Util;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tasty.common.util.Tuple;

@Reusable
public class OrderChainMessageHandler implements TwStreamerEventHandler {
    private final OrderChainParser orderChainParser;
    /**
     * Created lazily by the first addDelegate, so null means no delegate was ever added.
     * Duplicates are allowed, and a delegate added twice is called twice per event.
     */
    private List<Delegate> delegates;

    @Inject
    public OrderChainMessageHandler(OrderChainParser orderChainParser) {
        this.orderChainParser = orderChainParser;
    }

    /**
     * Returns its argument so the caller can keep it for a later removeDelegate. Delegates must
     * not be added or removed from inside a callback while observe is iterating, because the
     * ArrayList iterator would then throw ConcurrentModificationException.
     */
    @NonNull public Delegate addDelegate(@NonNull Delegate delegate) {
        Objects.requireNonNull(delegate);
        if (delegates == null) delegates = new ArrayList<>();
        delegates.add(delegate);
        return delegate;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() { throw new UnsupportedOperationException(); }

    @Override
    public void observe(TwStreamerEvent event) {
        // Returning early also skips reading the event data.
        if (delegates == null) return;

        SourceHelper data = event.getData();
        if (event.getKey() == TwWebSocketStreamer.EventType.OrderChain) {
            for (Delegate delegate : delegates) {
                // The tuple's first value says whether this delegate takes the chain and must be a
                // non-null Boolean, because it is unboxed below. Its second value is the
                // delegate's existing chain, or null when the chain is new to it.
                Tuple chain = delegate.lookupExisting(Util.getId(data), Util.getAccountNumber(data), Util.getUnderlying(data));
                if ((Boolean) chain.getFirst()) {
                    final OrderChain c = (OrderChain) chain.getSecond();
                    // Example: first=true with second=null creates a chain from the data for this
                    // delegate alone, so two delegates that both lack the chain each receive a
                    // separate instance.
                    if (c == null) {
                        OrderChain newChain = Util.ORDER_CHAIN_CREATOR.apply(data);
                        orderChainParser.parse(newChain, data);
                        delegate.acceptNewOrderChain(newChain);
                    } else {
                        // Existing chains are updated in place, so the delegate sees the parsed
                        // values on the object it already holds.
                        orderChainParser.parse(c, data);
                        delegate.updatedOrderChain(c);
                    }
                }
            }
        } else if (event.getKey() == TwWebSocketStreamer.EventType.OrderChainDeletion) {
            // Built once, outside the loop, so every delegate receives the same instance. It is
            // not passed through orderChainParser, so it holds only what ORDER_CHAIN_CREATOR sets
            // from the data.
            OrderChain chain = Util.ORDER_CHAIN_CREATOR.apply(data);
            for (Delegate delegate : delegates) {
                delegate.deletedOrderChain(chain);
            }
        }
    }

    public boolean removeDelegate(@NonNull Delegate delegate) {
        // Returns false when no list exists, the argument is null, or the delegate is not
        // registered; one occurrence is removed per call.
        return delegates != null && delegate != null && delegates.remove(delegate);
    }

    @Override
    public void subscribe(TwWebSocketStreamer streamer) {
        streamer.addObserver(this::observe, new TwWebSocketStreamer.EventType[] { TwWebSocketStreamer.EventType.OrderChain, TwWebSocketStreamer.EventType.OrderChainDeletion });
    }

    /**
     * For OrderChain events, lookupExisting decides whether acceptNewOrderChain or
     * updatedOrderChain runs for that delegate, while deletedOrderChain is called for every
     * deletion event.
     */
    public interface Delegate {
        Tuple lookupExisting(String id, String accountNumber, Security underlying);
        void acceptNewOrderChain(OrderChain orderChain);
        void updatedOrderChain(OrderChain orderChain);
        void deletedOrderChain(OrderChain chain);
    }
}
