/*
 * Turns a StrategyPlay into a ready OrderEntry by picking a per-strategy builder from a static
 * enum-keyed map. The two argument-list overloads only wrap their inputs in an OrderEntryContext
 * and then delegate to build(context), which looks up the builder by the play's strategy, runs it
 * and stamps the play onto the result. A null from the chosen builder is passed straight back to
 * the caller. The public strategy lists group the same Strategy values for callers, and the
 * builder map is the only state, shared by every instance.
 */
package com.cylania.orderEntry.builder;

import com.cylania.math.util.DistributionHelper;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.ImmutableList;

import dagger.Reusable;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.util.MapBuilder;

@Reusable
public class OrderEntryBuilder {
    /**
     * Holds eleven strategies in display order; every one of them has an entry in BUILDERS.
     */
    public static final List<Strategy> DROP_DOWN_LIST = ImmutableList.of(
            Strategy.OPTION,
            Strategy.COVERED,
            Strategy.VERTICAL,
            Strategy.CALENDAR,
            Strategy.BUTTERFLY,
            Strategy.RATIO,
            Strategy.STRANGLE,
            Strategy.STRADDLE,
            Strategy.IRON_CONDOR,
            Strategy.JADE_LIZARD,
            Strategy.STOCK
    );

    /**
     * Refers to the very same list object as DROP_DOWN_LIST, not a copy.
     */
    public static final List<Strategy> STRATEGIES_ALL = DROP_DOWN_LIST;

    public static final List<Strategy> STRATEGIES_UNDERLYING_ONLY = ImmutableList.of(
            Strategy.STOCK
    );

    /**
     * Holds every DROP_DOWN_LIST strategy except COVERED and STOCK.
     */
    public static final List<Strategy> STRATEGIES_OPTIONS_ONLY = ImmutableList.of(
            Strategy.OPTION,
            Strategy.VERTICAL,
            Strategy.CALENDAR,
            Strategy.BUTTERFLY,
            Strategy.RATIO,
            Strategy.STRANGLE,
            Strategy.STRADDLE,
            Strategy.IRON_CONDOR,
            Strategy.JADE_LIZARD
    );

    public static final List<Strategy> STRATEGIES_LIQUIDITY_POOLS = ImmutableList.of(
            Strategy.VERTICAL,
            Strategy.STOCK
    );

    /**
     * Each strategy maps to one builder instance that every OrderEntryBuilder and every call
     * reuses, so a strategy builder must keep no per-order state in fields.
     */
    private static final Map<Strategy, StrategyBuilder> BUILDERS =
            MapBuilder.enumMap(Strategy.class, StrategyBuilder.class)
                    .put(Strategy.STOCK, new StockBuilder())
                    .put(Strategy.OPTION, new OptionBuilder())
                    .put(Strategy.VERTICAL, new VerticalBuilder())
                    .put(Strategy.STRADDLE, new StraddleBuilder())
                    .put(Strategy.STRANGLE, new StrangleBuilder())
                    .put(Strategy.BUTTERFLY, new ButterflyBuilder())
                    .put(Strategy.IRON_CONDOR, new IronCondorBuilder())
                    .put(Strategy.COVERED, new CoveredBuilder())
                    .put(Strategy.CALENDAR, new CalendarBuilder())
                    .put(Strategy.JADE_LIZARD, new JadeLizardBuilder())
                    .put(Strategy.RATIO, new RatioBuilder())
                    .build();

    /**
     * The no-argument constructor is injectable because all state is static.
     */
    @Inject
    public OrderEntryBuilder() {}

    public OrderEntry build(StrategyPlay strategyPlay,
                            UnderlyingQuote underlyingQuote,
                            OptionChain optionChain,
                            OrderEntryPreferenceHelper preferenceHelper,
                            OptionExpiration targetExpiration) {
        // The context created here takes its expirations from optionChain and derives its
        // distribution helper from the quote and targetExpiration, so optionChain must be
        // non-null.
        return build(new OrderEntryContext(strategyPlay, underlyingQuote, optionChain, preferenceHelper, targetExpiration));
    }

    public OrderEntry build(StrategyPlay strategyPlay,
                            UnderlyingQuote underlyingQuote,
                            OptionChain optionChain,
                            OrderEntryPreferenceHelper preferenceHelper,
                            DistributionHelper distributionHelper,
                            Date date) {
        // Here the caller supplies the distribution helper and target date directly; the
        // expirations again come from optionChain.
        return build(new OrderEntryContext(strategyPlay, underlyingQuote, optionChain, preferenceHelper, distributionHelper, date));
    }

    public OrderEntry build(OrderEntryContext context) {
        StrategyPlay strategyPlay = context.getStrategyPlay();
        // The map's get returns null for a strategy with no registered builder, and the chained
        // build call then throws NullPointerException; supportsStrategyPlay can be checked first.
        OrderEntry orderEntry = BUILDERS.get(strategyPlay.getStrategy()).build(context);
        // A builder may return null, for example StockBuilder when the underlying is not
        // tradeable, and that null is returned unchanged.
        if (orderEntry == null) {
            return null;
        }

        // This sets the play from the context on whatever entry the builder produced, whichever
        // builder ran.
        orderEntry.setStrategyPlay(strategyPlay);
        return orderEntry;
    }

    public boolean supportsStrategyPlay(StrategyPlay strategyPlay) {
        // This returns true only when BUILDERS has an entry for the play's strategy, which is the
        // same condition build(context) relies on.
        return BUILDERS.containsKey(strategyPlay.getStrategy());
    }
}
