/*
 * Supplies the kind-specific behaviour behind a curve flag: where the flag sits on the price axis,
 * what text it shows and which FlagType it reports. Static factory methods pick one of four
 * private subclasses from the kind of security entry and, for positions, from flag.isUnderlying().
 * Two intermediate bases hold the text logic, one for order-status legs and one for positions, and
 * the leaf classes supply the price. Constructors register entry and quote properties on the
 * flag's textUpdater and pricePositionUpdater, so those flag fields must already be set when a
 * delegate is built.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;

import tasty.ui.boule.CurveModeFlagUtil;
import tasty.ui.orderentry.util.StockLegHelper;

/**
 * The constructor is private, so only the nested classes below can extend this type, and callers
 * get instances only through the static create methods.
 */
public abstract class CurveFlagSecurityEntryDelegate<T extends SecurityEntry> {

    /**
     * Subclasses read the security entry through flag.getSecurityEntry() on every call instead of
     * caching it, so they see whatever the flag currently holds.
     */
    protected final CurveFlag<T> flag;

    private CurveFlagSecurityEntryDelegate(final CurveFlag<T> flag)
    {
        this.flag = flag;
    }

    public static CurveFlagSecurityEntryDelegate<OrderStatusLeg> createOptionWorkingFlagDelegate(
            final CurveFlag<OrderStatusLeg> flag)
    {
        return new CurveFlagOptionOrderStatusLegDelegate(flag);
    }

    /**
     * The stock-or-option choice is made once, here: underlying positions are placed at their
     * average price, all others at the option's strike.
     */
    public static CurveFlagSecurityEntryDelegate<PositionEntry> createPositionFlagDelegate(
            final CurveFlag<PositionEntry> flag)
    {
        return flag.isUnderlying()
            ? new CurveFlagStockPositionEntryDelegate(flag)
            : new CurveFlagOptionPositionEntryDelegate(flag);
    }

    /**
     * Stock working flags need the quote because their price comes from StockLegHelper using both
     * the order status and this quote; a null quote is accepted and is then simply not observed.
     */
    public static CurveFlagSecurityEntryDelegate<OrderStatusLeg> createStockWorkingFlagDelegate(
            final CurveFlag<OrderStatusLeg> flag,
            final Quote quote)
    {
        return new CurveFlagStockOrderStatusLegDelegate(flag, quote);
    }

    /**
     * Every subclass returns NaN when the flag has no security entry, so callers must handle a NaN
     * position.
     */
    abstract double calcPricePosition();

    abstract String deriveFlagText();

    abstract CurveFlag.FlagType getFlagType();

    private static class CurveFlagOptionOrderStatusLegDelegate
            extends CurveFlagOrderStatusLegDelegate
    {

        public CurveFlagOptionOrderStatusLegDelegate(CurveFlag<OrderStatusLeg> flag)
        {
            super(flag);
        }

        @Override
        protected double calcPricePosition()
        {
            final OrderStatusLeg se = flag.getSecurityEntry();

            return se == null
                    ? Double.NaN
                    : se.getSecurity().getStrikePrice();
        }

        @Override
        CurveFlag.FlagType getFlagType()
        {
            return CurveFlag.FlagType.OPTION_WORKING;
        }

    }

    private static class CurveFlagOptionPositionEntryDelegate
            extends CurveFlagPositionEntryDelegate
    {

        public CurveFlagOptionPositionEntryDelegate(CurveFlag<PositionEntry> flag)
        {
            super(flag);
        }

        @Override
        public double calcPricePosition()
        {
            final PositionEntry se = flag.getSecurityEntry();

            return se == null
                    ? Double.NaN
                    : se.getSecurity().getStrikePrice();
        }

        @Override
        public CurveFlag.FlagType getFlagType()
        {
            return CurveFlag.FlagType.OPTION_POSITION;
        }

    }

    private static class CurveFlagStockOrderStatusLegDelegate
            extends CurveFlagOrderStatusLegDelegate
    {

        private final Quote quote;

        @SuppressWarnings("unchecked")
        public CurveFlagStockOrderStatusLegDelegate(CurveFlag<OrderStatusLeg> flag, Quote quote)
        {
            super(flag);

            this.quote = quote;
            // A stock order's price is worked out against the quote, so changes to the quote's
            // last and mid price are registered to recompute the price position.
            if( this.quote != null )
                flag.pricePositionUpdater
                .on(this.quote, Quote.Property.last)
                .on(this.quote, Quote.Property.midPrice);
        }

        @Override
        protected double calcPricePosition()
        {
            final OrderStatusLeg se = flag.getSecurityEntry();

            // The quote may be null here when none was passed to the constructor; it is handed to
            // StockLegHelper unchanged.
            return se == null
                    ? Double.NaN
                    : StockLegHelper.determinePriceOfStockLeg(
                            se.getOrderStatus(),
                            quote);
        }

        @Override
        CurveFlag.FlagType getFlagType()
        {
            return CurveFlag.FlagType.STOCK_WORKING;
        }

    }

    private static class CurveFlagStockPositionEntryDelegate
            extends CurveFlagPositionEntryDelegate
    {

        @SuppressWarnings("unchecked")
        public CurveFlagStockPositionEntryDelegate(CurveFlag<PositionEntry> flag)
        {
            super(flag);

            final var se = flag.getSecurityEntry();
            // Stock positions sit at their average price, so an averagePrice change on the entry
            // is registered to recompute the price position.
            flag.pricePositionUpdater.on(se, PositionEntry.Property.averagePrice);
        }

        @Override
        public double calcPricePosition()
        {
            final PositionEntry se = flag.getSecurityEntry();

            return se == null
                    ? Double.NaN
                    : se.getAveragePrice();
        }

        @Override
        public CurveFlag.FlagType getFlagType()
        {
            return CurveFlag.FlagType.STOCK_POSITION;
        }

    }

    /**
     * Base for working-order flags: the text comes from CurveModeFlagUtil.working and is
     * recomputed when the leg's fills or quantity change.
     */
    private static abstract class CurveFlagOrderStatusLegDelegate
            extends CurveFlagSecurityEntryDelegate<OrderStatusLeg>
    {

        public CurveFlagOrderStatusLegDelegate(CurveFlag<OrderStatusLeg> flag)
        {
            super(flag);

            final OrderStatusLeg se = flag.getSecurityEntry();
            flag.textUpdater
                .on(se, OrderStatusLeg.Property.fills)
                .on(se, OrderStatusLeg.Property.quantity);
        }

        @Override
        public String deriveFlagText()
        {
            return CurveModeFlagUtil.working(flag.getSecurityEntry());
        }

    }

    /**
     * Base for position flags: the text comes from CurveModeFlagUtil.quantity and is recomputed
     * only on quantity changes.
     */
    private static abstract class CurveFlagPositionEntryDelegate
            extends CurveFlagSecurityEntryDelegate<PositionEntry>
    {

        @SuppressWarnings("unchecked")
        public CurveFlagPositionEntryDelegate(CurveFlag<PositionEntry> flag)
        {
            super(flag);

            final PositionEntry se = flag.getSecurityEntry();
            flag.textUpdater
                .on(se, PositionEntry.Property.quantity);
        }

        @Override
        public String deriveFlagText()
        {
            return CurveModeFlagUtil.quantity(flag.getSecurityEntry());
        }

    }

}
