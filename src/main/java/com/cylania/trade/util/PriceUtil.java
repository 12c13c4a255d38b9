package com.cylania.trade.util;

import com.cylania.boule.computed.DoubleComputer;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.zendebex.optiontheoretical.util.Precision;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import tasty.common.util.NumberUtil;

public enum PriceUtil {

    $;

    /**
     * Spread width in ticks at or below which a futures option uses the plain mid instead of the
     * theoretical price.
     */
    public static final double FUTURE_OPTION_MARK_TICK_WIDTH = 20;
    /**
     * Asset types whose mid is rounded to two decimals.
     */
    private static final Set<AssetType> ROUND_MID = Collections.unmodifiableSet(EnumSet.of(AssetType.STOCK, AssetType.OPTION, AssetType.INDEX));

    /**
     * Gets the natural price from the quote: the ask for long positions, the bid otherwise.
     */
    public static double getNaturalPrice(SecurityEntry position, Quote q) {
        return getNaturalPrice(position.getPositionType(), q);
    }

    /* The contra or opposite price */
    public static double getOppositePrice(SecurityEntry position, Quote q) {
        return getOppositePrice(position.getPositionType(), q);
    }

    public static double getNaturalPrice(Action action, Quote q) {
        return getNaturalPrice(action.getPositionType(), q);
    }

    public static double getOppositePrice(Action action, Quote q) {
        return getOppositePrice(action.getPositionType(), q);
    }

    public static double getNaturalPrice(PositionType positionType, Quote q) {
        if (positionType == PositionType.LONG) {
            return q.getAsk();
        }
        return q.getBid();
    }

    public static double getOppositePrice(PositionType positionType, Quote q) {
        if (positionType == PositionType.LONG) {
            return q.getBid();
        }
        return q.getAsk();
    }

    /**
     * Mid of a futures quote. Falls back to the last price when the mid is not a multiple of the
     * contract's tick size.
     */
    public static double calcFuturesMid(FuturesQuote q) {
        Security security = q.getSecurity();
        FuturesContract contract = FuturesContract.lookupContract(security);
        double bid = q.getBid();
        double ask = q.getAsk();

        double midpoint = calcMid(security.getAssetType(), bid, ask);

        if (contract == null) {
            return midpoint;
        }

        if (Double.isNaN(midpoint)) {
            return midpoint;
        }

        // BigDecimal avoids binary remainder error; a double remainder of 0.3 by 0.1 is not
        // exactly zero.
        if (BigDecimal.valueOf(midpoint).remainder(BigDecimal.valueOf(contract.getTickSize()))
                .compareTo(BigDecimal.ZERO) != 0) {
            return q.getLast();
        }
        return midpoint;
    }

    public static double calcMid(AssetType assetType, double bid, double ask) {
        if (!NumberUtil.isFinite(ask) && !NumberUtil.isFinite(bid)) {
            return Double.NaN;
        }

        // For stocks and options a missing ask is treated as .01; other types keep the non-finite
        // ask.
        if (!NumberUtil.isFinite(ask)) {
            if (assetType.isStock() || assetType.isOption()) {
                ask = .01;
            }
        }

        // With no bid, stocks and options use the ask alone; other types assume a bid of zero.
        if (!NumberUtil.isFinite(bid)) {
            if (assetType.isStock() || assetType.isOption()) {
                return ask;
            } else {
                bid = 0.0;
            }
        }

        // Stocks with a bid above $.01 and a spread wider than the bid have no usable mid
        if (assetType == AssetType.STOCK && bid > .01 && ((ask - bid) > bid)) {
            return Double.NaN;
        }

        double ret = NumberUtil.midpoint(bid, ask);

        if (shouldRound(assetType)) {
            // HALF_DOWN rounds an exact half cent down. Example: mid 1.005 becomes 1.00.
            ret = Precision.round(ret, 2, RoundingMode.HALF_DOWN);
        }

        return ret;
    }

    /**
     * Mid for futures option quotes. Uses the theoretical price when there is one; if both sides have
     * size it is bounded by bid and ask, and the plain mid is used instead when the spread is at most
     * {@link #FUTURE_OPTION_MARK_TICK_WIDTH} ticks. Other quotes get the plain mid. Records on the quote
     * whether the theoretical price was used.
     */
    public static double calcMidForFuturesOptionQuote(OptionQuote q, double optionPriceTickSize) {
        double ask = q.getAsk();
        double bid = q.getBid();
        AssetType assetType = q.getAssetType();
        double theoreticalPrice = q.getTheoreticalPrice();
        // Not a futures option, or no theoretical price: fall back to the plain mid.
        boolean lots = !assetType.isFuturesOption() || Double.isNaN(theoreticalPrice);

        if (lots) {
            q.setTheoreticalMid(false);
            return calcMid(assetType, bid, ask);
        }

        long askSize = q.getAskSize();
        // If either side has no size, the theoretical price is used unbounded by bid and ask.
        if (q.getBidSize() < 1 || askSize < 1) {
            q.setTheoreticalMid(true);
            return theoreticalPrice;
        }

        if (NumberUtil.isSignificant(optionPriceTickSize)) {
            // Example: bid 1.00, ask 1.50, tick 0.05 gives 10 ticks, at most 20, so the plain mid
            // is used.
            double optionPriceTickStep = Math.round((ask - bid) / optionPriceTickSize);

            if (optionPriceTickStep <= FUTURE_OPTION_MARK_TICK_WIDTH) {
                q.setTheoreticalMid(false);
                return calcMid(assetType, bid, ask);
            }
        }

        // The theoretical price is clamped into the bid/ask range; only an unclamped value is
        // flagged as theoretical.
        if (theoreticalPrice > ask) {
            q.setTheoreticalMid(false);
            return ask;
        } else if (theoreticalPrice < bid) {
            q.setTheoreticalMid(false);
            return bid;
        } else {
            q.setTheoreticalMid(true);
            return theoreticalPrice;
        }
    }

    /** Returns {@link Quote.Property#ask} for long positions and {@link Quote.Property#bid} otherwise. */
    public static Quote.Property getNaturalPriceBouleKey(PositionType positionType) {
        return positionType == PositionType.LONG ? Quote.Property.ask : Quote.Property.bid;
    }

    public static final DoubleComputer<Quote> NORMAL_MID_COMPUTER = quote -> PriceUtil.calcNormalMid(quote);

    private static Double calcNormalMid(final Quote quote) {
        return PriceUtil.calcMid(quote.getAssetType(), quote.getBid(), quote.getAsk());
    }

    public static final DoubleComputer<OptionQuote> FUTURE_OPTION_MID_COMPUTER
            = quote -> PriceUtil.calcFuturesOptionMid(quote);

    private static Double calcFuturesOptionMid(final OptionQuote optionQuote) {
        FuturesContract contract = FuturesContract.lookupContract(optionQuote.getSecurity());
        // Unknown contracts use the default futures step, so a tick size is always supplied.
        double tickSize = contract == null ? PriceStepConfigUtil.UNKNOWN_FUTURES.getStep()
                : contract.getOptionPriceStepConfig().getStep();
        return PriceUtil.calcMidForFuturesOptionQuote(optionQuote, tickSize);
    }

    public static boolean shouldRound(AssetType assetType) {
        return ROUND_MID.contains(assetType);
    }
}
