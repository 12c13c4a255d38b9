/*
 * Exposes one keyed array of order statuses, which a BouleArrayMergeAdapter fills from a primary
 * and a secondary source. The content array is created once and keyed through
 * OrderStatus.KEY_ACCESSOR. Each source can be set independently, and getContent always returns
 * that same instance.
 */
package com.cylania.ui.model;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.BouleArrayMergeAdapter;

public class OrderStatusesMergeAdapter {

    private final BouleArray<OrderStatus> content = new ArrayProxyMap<>(OrderStatus.class, OrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator());
    private final BouleArrayMergeAdapter<OrderStatus> mergeAdapter = new BouleArrayMergeAdapter<>(content);

    public OrderStatusesMergeAdapter() {

    }

    public BouleArray<OrderStatus> getContent() {
        return content;
    }

    public void setPrimarySource(BouleArray<OrderStatus> primarySource) {
        mergeAdapter.setPrimarySource(primarySource);
    }

    public void setSecondarySource(BouleArray<OrderStatus> secondarySource) {
        mergeAdapter.setSecondarySource(secondarySource);
    }
}
