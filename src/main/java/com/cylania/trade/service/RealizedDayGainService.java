/*
 * Computes realized day gains and groups a day's trades by security. filterAndGroupTransactions
 * keeps the trades executed on one date, buckets them per security and sorts each bucket by
 * execution time; computeBasedOnPreviousDaySettlementPrice then takes one bucket. For futures it
 * sums the transaction values. For other assets it replays the bucket, queuing opens as lots and
 * matching each close against them oldest first. Any close quantity left when the queue runs out
 * is priced against the previous day's settlement price.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.util.DateUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tasty.common.Quantity;

public class RealizedDayGainService {

    /**
     * Orders trades by execution time so that the lot matching below sees opens and closes in the
     * order they happened.
     */
    private static final Comparator<Transaction> BY_EXECUTED_AT = new Comparator<Transaction>() {
        @Override
        public int compare(Transaction o1, Transaction o2) {
            return o1.getExecutedAt().compareTo(o2.getExecutedAt());
        }
    };

    /**
     * One open position slice: its remaining quantity, the per-unit open cost and its position
     * type.
     */
    private static class Lot {
        final Quantity quantity;
        final Cost avgOpenCost;
        final PositionType positionType;

        private Lot(Quantity quantity, Cost avgOpenCost, PositionType positionType) {
            this.quantity = quantity;
            this.avgOpenCost = avgOpenCost;
            this.positionType = positionType;
        }
    }

    /**
     * Matches closeQuantity against openLots from the head, removing consumed lots and pushing a
     * partial remainder back, and returns acc plus each matched gain. The recursion ends when the
     * close quantity reaches zero. For example, closing 15 against lots of 10 and 8 consumes the
     * first lot, recurses with 5, then leaves a lot of 3 at the head.
     */
    public static Cost computeDayGain(double previousDaySettlementPrice, Cost closeCostPerUnit, Quantity closeCostPricePerUnitMultiplier,
                                      Deque<Lot> openLots, Quantity closeQuantity, Cost acc) {
        // Base case: nothing left to close, so the accumulated gain is final.
        if (!Quantity.isNonZero(closeQuantity)) {
            return acc;
        }

        // No lot opened today covers the rest, so that quantity was held overnight and is valued
        // against the previous day's settlement price.
        if (openLots.isEmpty()) {
            // day gain from previous day
            Cost perUnitValueCostForCurrentDay =
                    computeDayGain(previousDaySettlementPrice, closeCostPerUnit, closeQuantity);
            Cost todaysGain = perUnitValueCostForCurrentDay.multiply(closeCostPricePerUnitMultiplier);
            return acc.adjust(todaysGain);
        }

        // Takes the oldest lot, so closes are matched first in, first out.
        Lot lot = openLots.removeFirst();
        if (lot.quantity.lessThan(closeQuantity)) {
            /*
             * The position is to be closed across multiple open lots. Whenever this happens it implies that the lot
             * can be completely closed.
             */
            Quantity lotQuantity = lot.quantity;

            Cost lotOpenCost = lot.avgOpenCost;

            // Close value for the lot's quantity, scaled by the multiplier, combined with that
            // quantity's open cost.
            Cost gain = closeCostPerUnit.multiply(lotQuantity.multiply(closeCostPricePerUnitMultiplier)).adjust(
                    lotOpenCost.multiply(lotQuantity));
            acc = acc.adjust(gain);

            // Recurses with the close quantity reduced by the lot just consumed, leaving the next
            // lot at the head of the queue.
            return computeDayGain(previousDaySettlementPrice, closeCostPerUnit, closeCostPricePerUnitMultiplier,
                    openLots, closeQuantity.subtract(lotQuantity), acc);
        }

        // The lot should be partially closed
        Cost gain = closeCostPerUnit.multiply(closeQuantity.multiply(closeCostPricePerUnitMultiplier)).adjust(
                lot.avgOpenCost.multiply(closeQuantity));
        acc = acc.adjust(gain);
        Cost lotOpenCost = lot.avgOpenCost;

        // Part of the lot that this close did not consume.
        Quantity remainingLotQuantity = lot.quantity.subtract(closeQuantity);
        final Quantity closeQuantityRemaining = closeQuantity.subtract(closeQuantity);

        if (remainingLotQuantity.isPositive()) {
            // push puts the remainder back at the head, so the next close continues from this same
            // lot before newer ones.
            openLots.push(new Lot(remainingLotQuantity, lotOpenCost, lot.positionType));
        }

        return computeDayGain(previousDaySettlementPrice, closeCostPerUnit, closeCostPricePerUnitMultiplier, openLots,
                closeQuantityRemaining, acc);
    }

    /**
     * Pairs the close value with the settlement value on the opposite side: a credit close is set
     * against a debit of the settlement price, and a debit close against a credit. For a close of
     * 10 units at a credit of 105 with a settlement of 100, it combines a 1050 credit with a 1000
     * debit.
     */
    public static Cost computeDayGain(double previousDaySettlementPrice, Cost costPerUnit, Quantity quantity) {
        Cost adjust = Cost.credit(previousDaySettlementPrice);
        if (costPerUnit.isCredit()) {
            adjust = Cost.debit(previousDaySettlementPrice);
        }
        Cost gain = costPerUnit.multiply(quantity);

        return adjust.multiply(quantity).adjust(gain);
    }

    /**
     * Futures are valued from their transaction values alone; every other asset type goes through
     * lot matching.
     */
    public static Cost computeBasedOnPreviousDaySettlementPrice(Security security, double previousDaySettlementPrice,
                                                                List<Transaction> transactions) {
        if (security.getAssetType().isFutures()) {
            return computeBasedOnPreviousDaySettlementPriceFutures(transactions);
        }

        return computeBasedOnPreviousDaySettlementPriceEquities(previousDaySettlementPrice, transactions);
    }

    public static Cost computeBasedOnPreviousDaySettlementPriceEquities(double previousDaySettlementPrice,
                                                                       List<Transaction> transactions) {
        Cost acc = Cost.ZERO;
        Deque<Lot> openLots = new ArrayDeque<>();

        // Expects the list in execution order, as filterAndGroupTransactions produces, because the
        // opens must be queued before the closes that consume them.
        for (Transaction transaction : transactions) {
            // discarding fees for simplicity
            Quantity quantity = transaction.getDeliverableQuantity();
            if (transaction.isOpen()) {
                // Per-unit open cost; the lot is appended at the tail so older lots stay at the
                // head.
                Cost price = transaction.getValueWithoutFees().divide(quantity);
                openLots.add(new Lot(quantity, price, transaction.getPositionType()));
            } else if (transaction.isClose()) {
                Quantity multiplier = FuturesContract.lookupNotionalMultiplier(transaction.getSecurity());
                // close value per unit, taking the notional multiplier into account
                Cost closeCostPerUnit = transaction.getValueWithoutFees().divide(quantity.multiply(multiplier));
                // Each close starts from zero and its result is then folded into the running
                // total.
                acc = acc.adjust(computeDayGain(previousDaySettlementPrice, closeCostPerUnit, multiplier, openLots,
                        quantity, Cost.ZERO));
            }
        }

        return acc;
    }

    public static Cost computeBasedOnPreviousDaySettlementPriceFutures(List<Transaction> transactions) {
        Cost acc = Cost.ZERO;

        for (Transaction transaction : transactions) {
            // discarding fees for simplicity
            acc = acc.adjust(transaction.getValueWithoutFees());
        }

        return acc;
    }

    /**
     * Filters out transactions not on the specified date, and groups all transactions into security buckets
     */
    public static Map<Security, List<Transaction>> filterAndGroupTransactions(List<Transaction> transactions, Date date) {
        // LinkedHashMap keeps the securities in the order they were first seen in the input.
        Map<Security, List<Transaction>> filteredTransactionsBySecurity = new LinkedHashMap<>();

        for (Transaction transaction : transactions) {
            if (!DateUtil.isSameDay(date, transaction.getTransactionDate())) {
                continue;
            }
            Security security = transaction.getSecurity();
            List<Transaction> list = filteredTransactionsBySecurity.get(security);

            if (list == null) {
                list = new ArrayList<>();
                filteredTransactionsBySecurity.put(security, list);
            }
            list.add(transaction);
        }
        // Sorting happens after grouping, so each bucket is in execution order whatever the input
        // order.
        for (List<Transaction> group : filteredTransactionsBySecurity.values()) {
            Collections.sort(group, BY_EXECUTED_AT);
        }

        return filteredTransactionsBySecurity;
    }
}
