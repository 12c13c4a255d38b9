/*
 * Runs checks on an order entry before it is sent and records the findings on a shared
 * PreflightResult, either as warning messages or as a single error message. runChecks runs the
 * no-bid check, then the theoretical-mid check, then the account streamer check; the closing-leg
 * and bracket checks are separate public entry points. The two quote checks share
 * checkForQuoteCondition, which scans the legs in order and gives up at the first leg whose quote
 * is missing. The bracket check only applies when the entry edits an order that belonged to an OCO
 * or OTOCO group, and it compares the edited price with the price of the other order in that
 * group.
 */
package com.cylania.orderEntry.util;

import com.cylania.model.ErrorDetailMessage;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.net.BrokerageStreamer;

import java.util.Map;

import tasty.common.util.NumberUtil;

public final class OrderPreflightUtil
{
    /**
     * Error text for a debit profit order, where the stop trigger has to sit above the profit
     * limit.
     */
    private static final String STOP_LOSS_TRIGGER_PRICE_MUST_BE_GREATER_THAN_PROFIT_LIMIT_PRICE
            = "Stop loss trigger price must be greater than profit limit price.";

    /**
     * Error text for a credit profit order, where the stop trigger has to sit below the profit
     * limit.
     */
    private static final String STOP_LOSS_TRIGGER_PRICE_MUST_BE_LESS_THAN_PROFIT_LIMIT_PRICE
            = "Stop loss trigger price must be less than profit limit price.";

    /**
     * Returns the same result object it was given, so a caller can chain calls; the check runs
     * only when the entry edits an existing order that belongs to an OCO or OTOCO group.
     */
    public static PreflightResult checkForValidBracketOrder(final PreflightResult preflightResult,
                                                            final OrderEntry entry)
    {
        final OrderStatus originalOrderStatus = entry.getOriginalOrderStatus();
        if (originalOrderStatus == null)
        {
            return preflightResult;
        }
        // The group the original order belonged to; the raw type is passed on to the generic
        // overload below.
        final ComplexOrder complexOrder = originalOrderStatus.getComplexOrderStatus();
        if (complexOrder == null)
        {
            return preflightResult;
        }
        if (complexOrder.getType() != ComplexOrderType.OCO
            && complexOrder.getType() != ComplexOrderType.OTOCO)
        {
            return preflightResult;
        }

        checkForValidBracketOrder(preflightResult, entry, complexOrder);

        return preflightResult;
    }

    /**
     * Treats the first stop-like order in the group as the stop leg and the first other order as
     * the profit leg, then compares the entry's new price with the other leg's current price.
     * Example: a credit profit order with limit 1.50 and an edited stop trigger of 1.60 sets the
     * "must be less" error.
     */
    public static void checkForValidBracketOrder(final PreflightResult preflightResult,
                                                 final OrderEntry entry,
                                                 final ComplexOrder<?> complexOrder)
    {
        final Order stopLossOrder
                = (Order) complexOrder.getOrders().stream()
                    .filter(object -> OrderType.isStopLike(((Order) object).getOrderType()))
                    .findFirst()
                    .orElse(null);

        if (stopLossOrder == null)
        {
            return;
        }

        // Compares by identity, so this is the first order in the group that is not the exact stop
        // order object found above.
        final Order profitOrder
                = (Order) complexOrder.getOrders().stream()
                    .filter(object -> object != stopLossOrder)
                    .findFirst()
                    .orElse(null);

        if (profitOrder == null)
        {
            return;
        }

        // The profit order's cost effect picks the direction of the rule; if it is neither credit
        // nor debit, no error is set.
        final CostEffect costEffect = profitOrder.getCostEffect();

        // The entry being edited is the stop order, so its new trigger is compared against the
        // profit order's limit, and equal prices are rejected.
        if (OrderType.isStopLike(entry.getOrderType()))
        {
            if (costEffect.isCredit()
                && entry.getStopTriggerPrice() >= profitOrder.getLimitPrice())
            {
                preflightResult.setErrorMessage(
                        STOP_LOSS_TRIGGER_PRICE_MUST_BE_LESS_THAN_PROFIT_LIMIT_PRICE);

                return;
            }
            if (costEffect.isDebit()
                && entry.getStopTriggerPrice() <= profitOrder.getLimitPrice())
            {
                preflightResult.setErrorMessage(
                        STOP_LOSS_TRIGGER_PRICE_MUST_BE_GREATER_THAN_PROFIT_LIMIT_PRICE);
            }
            return;
        }

        // Otherwise the entry is taken to be the profit order: its new limit is compared against
        // the existing stop trigger, and here too equal prices fail.
        if (costEffect.isCredit()
            && stopLossOrder.getStopTriggerPrice() >= entry.getLimitPrice())
        {
            preflightResult.setErrorMessage(
                    STOP_LOSS_TRIGGER_PRICE_MUST_BE_LESS_THAN_PROFIT_LIMIT_PRICE);
            return;
        }
        if (costEffect.isDebit()
            && stopLossOrder.getStopTriggerPrice() <= entry.getLimitPrice())
        {
            preflightResult.setErrorMessage(
                    STOP_LOSS_TRIGGER_PRICE_MUST_BE_GREATER_THAN_PROFIT_LIMIT_PRICE);
        }
    }

    private OrderPreflightUtil() {}

    /**
     * Adds a warning, never an error, and only when the streamer reports that it is closed.
     */
    static void checkForAccountStreamer(final PreflightResult preflightResult,
                                        final BrokerageStreamer accountStreamer)
    {
        if (!accountStreamer.isClosed())
        {
            return;
        }
        final ErrorDetailMessage detailMessage =
                new ErrorDetailMessage("streamer_disconnected_warning",
                                       "The account streamer is not connected, please double check your Internet");
        preflightResult.getWarningDetailMessages().add(detailMessage);
    }

    /**
     * Adds a warning when any leg closes a position; the order can still go ahead.
     */
    public static void checkForClosing(final PreflightResult preflightResult,
                                       final OrderEntry entry)
    {
        if (!SecurityEntriesUtil.hasClosingEntry(entry.getLegs()))
        {
            return;
        }
        final ErrorDetailMessage errorDetailMessage =
                new ErrorDetailMessage("closing_order", "This order contains closing leg(s).");
        preflightResult.getWarningDetailMessages().add(errorDetailMessage);
    }

    /**
     * A bid is treated as absent when NumberUtil.isNearZero holds for it. If a quote is missing
     * first, only the missing_data warning is added and bid_zero is not.
     */
    static void checkForNoBid(final PreflightResult preflightResult,
                              final OrderEntry entry,
                              final Map<Security, Quote> securityToQuote)
    {
        final boolean noBids = checkForQuoteCondition(preflightResult,
                                                      entry,
                                                      securityToQuote,
                                                      quote -> NumberUtil.isNearZero(quote.getBid()));

        if (noBids)
        {
            final ErrorDetailMessage errorDetailMessage =
                    new ErrorDetailMessage("bid_zero",
                                           "One or more contracts have no bid prices");
            preflightResult.getWarningDetailMessages().add(errorDetailMessage);
        }
    }

    /**
     * Returns true at the first leg whose quote matches the condition, and false when there are no
     * legs. A missing quote adds a missing_data warning and returns false at once, so later legs
     * are not checked; because each quote check calls this, one missing quote can yield two
     * identical warnings.
     */
    private static boolean checkForQuoteCondition(final PreflightResult preflightResult,
                                                  final OrderEntry entry,
                                                  final Map<Security, Quote> securityToQuote,
                                                  final QuoteCondition condition)
    {
        for (OrderEntryLeg leg : entry.getLegs())
        {
            final Quote quote = securityToQuote.get(leg.getSecurity());
            if (quote == null)
            {
                final ErrorDetailMessage errorDetailMessage =
                        new ErrorDetailMessage("missing_data",
                                               "Unable to find quote for " + leg.getSecurity());
                preflightResult.getWarningDetailMessages().add(errorDetailMessage);
                return false;
            }
            if (condition.check(quote))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only OptionQuote instances flagged as theoretical mid match; quotes of any other type never
     * trigger this warning.
     */
    static void checkForTheoreticalMidPrice(final PreflightResult preflightResult,
                                            final OrderEntry entry,
                                            final Map<Security, Quote> securityToQuote)
    {
        final boolean hasTheoMidPrices = checkForQuoteCondition(preflightResult,
                                                         entry,
                                                         securityToQuote,
                                                         quote ->
                                                                 quote instanceof OptionQuote &&
                                                                       ((OptionQuote) quote).isTheoreticalMid());

        if (hasTheoMidPrices)
        {
            final ErrorDetailMessage errorDetailMessage =
                    new ErrorDetailMessage("theo_mid",
                                           "One or more future option contracts have less "
                                               +"than ideal bid/ask pricing and the mid "
                                               +"price is theoretical");
            preflightResult.getWarningDetailMessages().add(errorDetailMessage);
        }
    }

    /**
     * Runs only the quote and streamer checks; closing-leg and bracket checks must be called
     * separately.
     */
    public static void runChecks(final PreflightResult preflightResult,
                                 final OrderEntry entry,
                                 final Map<Security, Quote> securityToQuote,
                                 final BrokerageStreamer accountStreamer)
    {
        checkForNoBid(preflightResult, entry, securityToQuote);
        checkForTheoreticalMidPrice(preflightResult, entry, securityToQuote);
        checkForAccountStreamer(preflightResult, accountStreamer);
    }


    /**
     * A single-method interface, so each quote check can pass its condition as a lambda.
     */
    interface QuoteCondition
    {
        boolean check(Quote quote);
    }
}
