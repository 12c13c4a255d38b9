/*
 * Keeps one flat list of the legs of every OrderStatus in a source array. A BouleArrayObserver
 * tracks the source: added statuses get their leg arrays observed and their legs appended, and
 * removed statuses are unobserved and their legs removed. Inside each observed status, the before
 * and after leg observers mirror leg removals and additions into the flat list.
 */
package com.cylania.ui.model;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.util.ArrayProxy;

import java.util.List;

public class FlattenedOrderStatusLegsAdapter {
    private final ArrayProxy<OrderStatusLeg> combinedOrderStatusLegs = new ArrayProxy<>();

    /**
     * Handled before the leg array changes, while the removed legs are still reported.
     */
    private final Observer<ArrayEvent<OrderStatusLeg>> beforeLegsChanged = (event) -> {
        for (OrderStatusLeg orderLeg: event.toRemovedIterable()) {
            combinedOrderStatusLegs.remove(orderLeg);
        }
    };

    private final Observer<ArrayEvent<OrderStatusLeg>> afterLegsChanged = (event) -> {
        for (OrderStatusLeg orderLeg: event.toAddedIterable()) {
            combinedOrderStatusLegs.add(orderLeg);
        }
    };

    private final BouleArrayObserver<OrderStatus> orderStatusesTracker = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderStatus>() {
        @Override
        public void addedItems(List<OrderStatus> items, int startIndex, int endIndex) {
            addOrderStatuses(items);
        }

        @Override
        public void removedItems(List<OrderStatus> items, int startIndex, int endIndex) {
            // Unhooks each removed status's leg array so its later leg changes no longer reach the
            // flat list, then drops its current legs.
            for (OrderStatus status: items) {
                BouleArray<OrderStatusLeg> legs = status.getOrderStatusLegs();

                legs.removeArrayBeforeObserver(beforeLegsChanged);
                legs.removeArrayObserver(afterLegsChanged);

                combinedOrderStatusLegs.removeAll(legs);
            }
        }
    });

    public FlattenedOrderStatusLegsAdapter() {
    }

    /**
     * setSource also calls this for the statuses present when the source is set.
     */
    protected void addOrderStatuses(List<OrderStatus> statuses) {

        for (OrderStatus status: statuses) {
            BouleArray<OrderStatusLeg> legs = status.getOrderStatusLegs();

            legs.addArrayBeforeObserver(beforeLegsChanged);
            legs.addArrayObserver(afterLegsChanged);
            combinedOrderStatusLegs.addAll(legs);
        }
    }

    public BouleArray<OrderStatusLeg> getOrderStatusLegs() {
        return combinedOrderStatusLegs;
    }

    public BouleArray<OrderStatus> getSource() {
        return orderStatusesTracker.getSource();
    }

    public void setSource(BouleArray<OrderStatus> orderStatuses) {
        // Empties the flat list, switches the tracked source, then flattens the statuses the new
        // source holds now.
        combinedOrderStatusLegs.clear();
        orderStatusesTracker.setSource(orderStatuses);
        addOrderStatuses(orderStatuses);
    }
}
