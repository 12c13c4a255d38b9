/*
 * Turns the fills of an account's order statuses into Transaction records and adds them to the
 * account's transaction map, keyed by fill id. update(Account) walks every order status, and the
 * per-status update gathers the new fills of its non-futures legs. convert prices each of those
 * fills. One ArrayEvent is fired on the map after all statuses are merged.
 */
package com.cylania.tw.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderFill;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Transaction;
import com.cylania.util.ArrayProxyMap;

import java.util.ArrayList;
import java.util.List;

import tasty.common.Quantity;

public enum TwTransactionUtil {
  $;

  public static void update(Account account) {
    ArrayProxyMap<String, Transaction> transactionsMap = account.getTransactions();
    List<OrderStatus> statuses = account.getOrderStatuses();

    for (OrderStatus status : statuses) {
      update(transactionsMap, status);
    }
    // This event fires once per call, after the loop, even when no transaction was added.
    transactionsMap.trigger(new ArrayEvent(transactionsMap, 0, 0, 0));
  }

  public static void update(ArrayProxyMap<String, Transaction> transactionsMap, OrderStatus status) {
    List<Transaction> orderTransactions = new ArrayList<>();
    for (OrderStatusLeg leg : status.getOrderStatusLegs()) {
      if (leg.isFutures()) continue;
      for (OrderFill fill : leg.getFills()) {
        // A fill whose id is already a key is skipped, so calling update again does not duplicate
        // transactions already stored.
        if (!transactionsMap.containsKey(fill.getFillId())) {
          Quantity multiplier = FuturesContract.lookupNotionalMultiplier(leg.getSecurity());
          orderTransactions.add(convert(leg, fill, multiplier));
        }
      }
    }

    // New transactions for the whole status are added in one batch after every leg has been
    // scanned.
    transactionsMap.addAll(orderTransactions);
  }

  public static Transaction convert(OrderStatusLeg leg, OrderFill fill, Quantity optionMultiplier) {
    Transaction transaction = new Transaction(fill.getFillId(), leg.getSecurity());
    transaction.setExecutedAt(fill.getExecutionReportedDateTime());
    transaction.setTransactionDate(fill.getExecutionReportedDateTime());
    transaction.setQuantity(fill.getQuantity());
    transaction.setAction(leg.getAction());
    // Value is price times fill quantity times the notional multiplier times the leg multiplier.
    // For example, price 2.5, quantity 3, multiplier 100 and leg multiplier 1 give 750.
    double value = fill.getPrice() * fill.getQuantity().multiply(optionMultiplier).toDouble() * leg.getMultiplier();
    // Credit legs store the value as a credit and all other legs store it as a debit.
    transaction.setValueWithoutFees(leg.isCredit() ?  Cost.credit(value) : Cost.debit(value));
    return transaction;
  }
}
