package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.DateFormatter;

/**
 * Column formatters for liquidity pool rows. The lambda parameter is named account, but it always
 * holds a LiquidityPool.
 */
public enum UiLiquidityAllocation implements UiBouleField<LiquidityPool> {
    
    ASSET_TYPE(account ->
        account.getAssetType().name()),
    
    TIME_PLACED_AT(account ->
            DateFormatter.SHORT_MONTH_DAY_YEAR_TIME
            .format(account.getReceivedAt())),
    
    /**
     * A working order shows its time in force in this column; any other state shows the state
     * name.
     */
    EXPIRATION_DATE(OrderStatus.Property.state, account -> {
        OrderStatusState state = account.getState();
        return OrderStatusState.WORKING != state ?
                state.name() : account.getTimeInForce().name();
    }),
    
    ORDER_ID(OrderStatus::getOrderNumber),
    
    ALLOCATION_AMOUNT(account ->
            CostFormatUtil.currency2Decimal(account.getAllocationAmount(), true)),
    
    ALLOCATION_AMOUNT_USD(account ->
            CostFormatUtil.currency2SignedDecimal(account.getAllocationAmount(), true)),
    
    ALLOCATION_AMOUNT_VALUE(account ->
            CostFormatUtil.costValueOnly(account.getAllocationAmount(), null)),
    
    MAX_FILL_PER_ROUND(account ->
            CostFormatUtil.currency2Decimal(account.getMaxFillPerRound(), true)),
    
    MAX_FILL_PER_ROUND_VALUE(account ->
            CostFormatUtil.costValueOnly(account.getMaxFillPerRound(), null)),
    
    PERCENT_ALLOCATED_TO_TAKERS(LiquidityPool.Property.takerAllocatedPercent,
            account -> account.getTakerAllocatedPercent().toString()),
    
    /**
     * The taker quantity is wrapped as a debit, and remaining quantity as a credit, so the
     * currency formatting shows the intended sign.
     */
    ALLOCATED_TO_TAKERS(LiquidityPool.Property.takerAllocatedQuantity,
            account -> CostFormatUtil.currency2Decimal(
                    Cost.debit(account.getTakerAllocatedQuantity().toDouble()), true)),
    
    ALLOCATED_TO_TAKERS_VALUE(LiquidityPool.Property.takerAllocatedQuantity,
            account -> CostFormatUtil.costValueOnly(
                    Cost.debit(account.getTakerAllocatedQuantity().toDouble()), null)),
    
    REMAINING_ALLOCATION(LiquidityPool.Property.remainingQuantity,
            account -> CostFormatUtil.currency2Decimal(
                    Cost.credit(account.getRemainingQuantity().toDouble()), false)),
    
    /**
     * Renders as taker amount over total allocation, for example "$250.00/$1,000.00".
     */
    FILL_PROGRESS(LiquidityPool.Property.takerAllocatedQuantity,
            account ->
                CostFormatUtil.currency2Decimal(
                        Cost.debit(account.getTakerAllocatedQuantity().toDouble()), true)
                + "/" + CostFormatUtil.currency2Decimal(
                        account.getAllocationAmount(), true)),
    
    FILL_PROGRESS_VALUE(LiquidityPool.Property.takerAllocatedQuantity,
            account -> CostFormatUtil.costValueOnly(
            Cost.debit(account.getTakerAllocatedQuantity().toDouble()), null)
              + "/" + CostFormatUtil.costValueOnly(
                            account.getAllocationAmount(), null))
    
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
