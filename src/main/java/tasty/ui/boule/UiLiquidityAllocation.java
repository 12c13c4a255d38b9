/*
 * Each constant optionally names the property it reflects. Constants built with only a formatter
 * have a null key, which keeps them out of UiBouleUtil.createMapping. Several constants share
 * takerAllocatedQuantity, so in that mapping only the one that comes last in iteration order is
 * kept for the name. The _VALUE variants use costValueOnly with a null second argument, where
 * their siblings use currency formatting.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.DateFormatter;

/**
 * Column formatters for liquidity pool rows.
 */
public enum UiLiquidityAllocation implements UiBouleField<LiquidityPool> {
    
    ASSET_TYPE(pool ->
        pool.getAssetType().name()),
    
    TIME_PLACED_AT(pool ->
            DateFormatter.SHORT_MONTH_DAY_YEAR_TIME
            .format(pool.getReceivedAt())),
    
    /**
     * Despite the column name, it shows the state name for any order that is not working. A
     * working order shows its time in force instead.
     */
    EXPIRATION_DATE(OrderStatus.Property.state, pool -> {
        OrderStatusState state = pool.getState();
        return OrderStatusState.WORKING != state ?
                state.name() : pool.getTimeInForce().name();
    }),
    
    /**
     * A method reference on OrderStatus is accepted as a LiquidityPool formatter, which requires
     * LiquidityPool to be usable wherever an OrderStatus is expected.
     */
    ORDER_ID(OrderStatus::getOrderNumber),
    
    ALLOCATION_AMOUNT(pool ->
            CostFormatUtil.currency2Decimal(pool.getAllocationAmount(), true)),
    
    /**
     * Shows the same amount as ALLOCATION_AMOUNT, but through the signed currency formatter.
     */
    ALLOCATION_AMOUNT_USD(pool ->
            CostFormatUtil.currency2SignedDecimal(pool.getAllocationAmount(), true)),
    
    ALLOCATION_AMOUNT_VALUE(pool ->
            CostFormatUtil.costValueOnly(pool.getAllocationAmount(), null)),
    
    MAX_FILL_PER_ROUND(pool ->
            CostFormatUtil.currency2Decimal(pool.getMaxFillPerRound(), true)),
    
    MAX_FILL_PER_ROUND_VALUE(pool ->
            CostFormatUtil.costValueOnly(pool.getMaxFillPerRound(), null)),
    
    PERCENT_ALLOCATED_TO_TAKERS(LiquidityPool.Property.takerAllocatedPercent,
            pool -> pool.getTakerAllocatedPercent().toString()),
    
    /**
     * The taker quantity is turned into a debit Cost so that it can go through the currency
     * formatters.
     */
    ALLOCATED_TO_TAKERS(LiquidityPool.Property.takerAllocatedQuantity,
            pool -> CostFormatUtil.currency2Decimal(
                    Cost.debit(pool.getTakerAllocatedQuantity().toDouble()), true)),
    
    ALLOCATED_TO_TAKERS_VALUE(LiquidityPool.Property.takerAllocatedQuantity,
            pool -> CostFormatUtil.costValueOnly(
                    Cost.debit(pool.getTakerAllocatedQuantity().toDouble()), null)),
    
    /**
     * The remaining quantity is wrapped as a credit rather than a debit, and passes false to
     * currency2Decimal.
     */
    REMAINING_ALLOCATION(LiquidityPool.Property.remainingQuantity,
            pool -> CostFormatUtil.currency2Decimal(
                    Cost.credit(pool.getRemainingQuantity().toDouble()), false)),
    
    /**
     * Shows "taken/total". The numerator is the taker quantity as a debit, and the denominator is
     * the pool's allocation amount.
     */
    FILL_PROGRESS(LiquidityPool.Property.takerAllocatedQuantity,
            pool ->
                CostFormatUtil.currency2Decimal(
                        Cost.debit(pool.getTakerAllocatedQuantity().toDouble()), true)
                + "/" + CostFormatUtil.currency2Decimal(
                        pool.getAllocationAmount(), true)),
    
    FILL_PROGRESS_VALUE(LiquidityPool.Property.takerAllocatedQuantity,
            pool -> CostFormatUtil.costValueOnly(
            Cost.debit(pool.getTakerAllocatedQuantity().toDouble()), null)
              + "/" + CostFormatUtil.costValueOnly(
                            pool.getAllocationAmount(), null))
    
    ;
    
    private final Key key;
    private final UiFormatter<LiquidityPool> formatter;
    
    UiLiquidityAllocation(UiFormatter<LiquidityPool> formatter) {
        this(null, formatter);
    }
    
    UiLiquidityAllocation(Key key, UiFormatter<LiquidityPool> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<LiquidityPool> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
