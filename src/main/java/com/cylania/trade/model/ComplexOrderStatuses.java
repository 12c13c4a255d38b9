/*
 * Keeps an account's complex order statuses in a keyed collection whose items are created bound to
 * that account, plus a last-update timestamp that is announced to observers. The nested
 * PairsTrades builds a filtered view of a source collection. The view holds only PAIRS statuses
 * whose first two orders have first-leg securities among the two selected ones. An array observer
 * on the source applies adds and removes incrementally. Any change to the source or to either
 * selected security schedules a debounced full rebuild on the given run loop.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.util.ArrayProxyMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import tasty.runloop.Debounce;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;

public class ComplexOrderStatuses extends ArrayProxyMap<String, ComplexOrderStatus> implements BelongsToAccount {
    private Date lastUpdatedAt;

    @NonNull
    private final Account account;

    /**
     * Builds a status for the given key, tied to the account passed to the constructor.
     */
    @Override
    public ComplexOrderStatus createItem(String key) {
        return new ComplexOrderStatus(account, key);
    }

    public ComplexOrderStatuses(@NonNull Account account) {
        super(ComplexOrderStatus.class, ComplexOrderStatus.KEY_ACCESSOR, noCreator());
        this.account = account;
    }

    @NonNull
    @Override
    public Account getAccount() {
        return account;
    }

    public Date getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        // The event is built before the field changes so observers get both the old and new
        // timestamps; it uses this class's own property key.
        ChangeEvent event = willTrigger(Property.lastUpdatedAt, this.lastUpdatedAt, lastUpdatedAt);
        this.lastUpdatedAt = lastUpdatedAt;
        trigger(event);
    }

    /**
     * Filtered, observable view of pairs trades: set a source and the two securities, then read
     * getOrderStatuses(), which callbacks and the debounced rebuild keep refreshed.
     */
    public static class PairsTrades extends BouleObject {
        private final BouleArrayObserver<ComplexOrderStatus> arrayObserver;
        private final ArrayProxyMap<String, ComplexOrderStatus> orderStatuses;
        private final LoopRunnable updater;
        private ComplexOrderStatuses source;
        private Security first, second;

        /**
         * Compares by identity, so assigning the same collection again fires no event and
         * schedules no rebuild.
         */
        public void setSource(ComplexOrderStatuses source) {
            ComplexOrderStatuses oldValue = this.source;
            if (oldValue == source) return;

            ChangeEvent event = willTrigger(Property.source, oldValue, source);
            this.source = source;
            trigger(event);
        }

        public void setSource(Account account) {
            if (account == null) return;

            setSource(account.getComplexOrderStatuses());
        }

        public PairsTrades(RunLoop runLoop) {
            this.orderStatuses = new ArrayProxyMap<>(ComplexOrderStatus.class, ComplexOrderStatus.KEY_ACCESSOR, noCreator());
            this.arrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<ComplexOrderStatus>() {
                @Override
                public void addedItems(List<ComplexOrderStatus> source, int index, int count) {
                    // Added items pass through the same filter before entering the view, so
                    // non-matching statuses are not added here.
                    orderStatuses.addAll(filter(source));
                }

                @Override
                public void removedItems(List<ComplexOrderStatus> source, int index, int count) {
                    // Removals are not filtered: every item the callback reports is passed to
                    // removeAll on the view.
                    orderStatuses.removeAll(source);
                }
            });
            // The delay 1000/30 is 33 in integer arithmetic; the rebuild clears the view and
            // refills it from the current source using the current first and second.
            this.updater = new Debounce(runLoop, 1000/30, () -> {
                orderStatuses.clear();
                orderStatuses.addAll(filter(source));
            });

            Observer<ChangeEvent> updateObserver = (event) -> updater.schedule();
            this.addObserver(Property.first, updateObserver);
            this.addObserver(Property.second, updateObserver);
            // The array observer is repointed at the new source so incremental callbacks follow
            // it, and the rebuild then drops items that came from the old source.
            this.addObserver(Property.source, (event) -> {
                arrayObserver.setSource(getSource());
                updater.schedule();
            });
            this.arrayObserver.setSource(orderStatuses, true);
        }

        /**
         * Example: with first A and second B, a PAIRS status whose orders 0 and 1 lead with A and
         * B is kept, one leading with A and C is skipped, and one leading with A and A is also
         * kept. A null list gives an empty result.
         */
        private Collection<ComplexOrderStatus> filter(List<ComplexOrderStatus> orderStatuses) {
            if (orderStatuses == null) return Collections.emptyList();

            List<ComplexOrderStatus> matches = new ArrayList<>();
            // An unset side adds null to the set, and null is then matched like any security.
            Set<Security> selectedSecurities = new HashSet<>();
            selectedSecurities.add(first);
            selectedSecurities.add(second);

            for (ComplexOrderStatus cos : orderStatuses) {
                ArrayProxyMap<String, OrderStatus> orders = cos.getOrders();
                if (!(cos.getType() == ComplexOrderType.PAIRS)) continue;
                // Both of the first two orders must match; orders past index 1 are not checked.
                if (!matches(orders.get(0), selectedSecurities)) continue;
                if (!matches(orders.get(1), selectedSecurities)) continue;

                matches.add(cos);
            }

            return Collections.unmodifiableList(matches);
        }

        private static boolean matches(Order order, Set<Security> selectedSecurities) {
            return selectedSecurities.contains(order.getFirstLeg().getSecurity());
        }

        @Nullable
        public Security getFirst() {
            return first;
        }

        @NonNull
        public ArrayProxyMap<String, ComplexOrderStatus> getOrderStatuses() {
            return orderStatuses;
        }

        @Nullable
        public Security getSecond() {
            return second;
        }

        public ComplexOrderStatuses getSource() {
            return source;
        }

        public void setFirst(@Nullable Security first) {
            if (Objects.equals(this.first, first)) {
                return;
            }
            ChangeEvent event = willTrigger(Property.first, this.first, first);
            this.first = first;
            trigger(event);
        }

        public void setSecond(@Nullable Security second) {
            if (Objects.equals(this.second, second)) {
                return;
            }
            ChangeEvent event = willTrigger(Property.second, this.second, second);
            this.second = second;
            trigger(event);
        }

        public enum Property implements Key {
            source, first, second;
        }
    }

    public enum Property implements Key {
        lastUpdatedAt;
    }
}
