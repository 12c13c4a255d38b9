/*
 * One table row for each leg of an order status. The row for leg index 0 is the header, and only
 * it returns the order status for status cells. lastLeg is fixed at construction from the current
 * leg count. Equality and hashing use only the order status and the leg, not the index. The
 * liquidity-pool accessors return data only when the order is a liquidity allocation.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.Objects;

public class OrderStatusRow extends BouleObject {

    private final OrderStatus orderStatus;
    private final OrderStatusLeg orderStatusLeg;
    private final int legIndex;
    private final boolean lastLeg;

    public OrderStatusRow(OrderStatus orderStatus, OrderStatusLeg orderStatusLeg, int indexOfLeg) {
        this.orderStatus = orderStatus;
        this.orderStatusLeg = orderStatusLeg;
        this.legIndex = indexOfLeg;
        // With three legs, index 2 is the last leg; the only row of a one-leg order is both header
        // and last leg.
        this.lastLeg = indexOfLeg == orderStatus.getOrderStatusLegs().size() - 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderStatusRow)) return false;
        OrderStatusRow that = (OrderStatusRow) o;
        return this.orderStatus.equals(that.orderStatus) &&
                this.orderStatusLeg.equals(that.orderStatusLeg);
    }

    public int getLegIndex() {
        return legIndex;
    }

    public LiquidityPool getLiquidityPool() {
        return isLiquidityAllocation()
                ? LiquidityPool.fromOrderStatus(getOrderStatus())
                : null;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public OrderStatusLeg getOrderStatusLeg() {
        return orderStatusLeg;
    }

    public OrderStatus getStatusForCell() {
        // Rows other than the header return null, so the status appears once per order.
        return isHeader() ? orderStatus : null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderStatus, orderStatusLeg);
    }

    public boolean isAllocateLeg() {
        LiquidityPool liquidityPool = getLiquidityPool();
        // Compares by identity (==) against the pool's allocate leg, not with equals.
        return liquidityPool != null && liquidityPool.getAllocateLeg() == orderStatusLeg;
    }

    public boolean isHeader() {
        return legIndex == 0;
    }

    public boolean isLastLeg() {
        return lastLeg;
    }

    public boolean isLiquidityAllocation() {
        return SecurityEntriesUtil.isLiquidityAllocation(getOrderStatus());
    }

    @Override
    public String toString() {
        return "OrderStatusRow{" +
                "orderStatus=" + orderStatus +
                ", orderStatusLeg=" + orderStatusLeg +
                '}';
    }
}
