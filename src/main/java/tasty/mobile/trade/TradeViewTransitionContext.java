/*
 * Bundles five values into one object with equality over all of them: the underlying security, the
 * primary and secondary order entry modes, the order-entry request state, and whether the strategy
 * is visible. Instances come only from the static create methods. create sets every field, and
 * createError, createWithSecondaryMode and createWithoutStrategy each route through it with
 * strategy visibility off. All of them except createWithSecondaryMode also set the secondary mode
 * to NONE, so only create can produce a visible strategy. The secondary mode is the only field
 * that can change after construction.
 */
package tasty.mobile.trade;

import androidx.annotation.NonNull;

import com.cylania.orderEntry.model.OrderEntryMode;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

import java.util.Objects;

public class TradeViewTransitionContext {
    private final Security underlying;
    private final OrderEntryMode orderEntryMode;
    private SecondaryOrderEntryMode secondaryOrderEntryMode;
    private final WrappedRequestState<OrderEntry> readyState;
    private final boolean isStrategyVisible;

    /**
     * Private, so every instance is built by the static create method.
     */
    private TradeViewTransitionContext(@NonNull Security underlying,
                                       @NonNull OrderEntryMode orderEntryMode,
                                       @NonNull SecondaryOrderEntryMode secondaryOrderEntryMode,
                                       @NonNull WrappedRequestState<OrderEntry> readyState, boolean isStrategyVisible) {
        this.underlying = underlying;
        this.orderEntryMode = orderEntryMode;
        this.secondaryOrderEntryMode = secondaryOrderEntryMode;
        this.readyState = readyState;
        this.isStrategyVisible = isStrategyVisible;
    }

    public static TradeViewTransitionContext create(@NonNull Security underlying,
                                                    @NonNull OrderEntryMode orderEntryMode,
                                                    @NonNull SecondaryOrderEntryMode secondaryOrderEntryMode,
                                                    @NonNull WrappedRequestState<OrderEntry> readyState, boolean isStrategyVisible) {
        return new TradeViewTransitionContext(underlying, orderEntryMode, secondaryOrderEntryMode, readyState, isStrategyVisible);
    }

    public static TradeViewTransitionContext createError(@NonNull Security underlying,
                                                         @NonNull OrderEntryMode orderEntryMode,
                                                         @NonNull String errorMessage) {
        // The message becomes a wrapped error state; an error context never shows the strategy and
        // has no secondary mode.
        return create(underlying, orderEntryMode, SecondaryOrderEntryMode.NONE, WrappedRequestState.wrappedError(errorMessage), false);
    }

    public static TradeViewTransitionContext createWithSecondaryMode(@NonNull Security underlying,
                                                                     @NonNull OrderEntryMode orderEntryMode,
                                                                     @NonNull SecondaryOrderEntryMode secondaryOrderEntryMode,
                                                                     @NonNull WrappedRequestState<OrderEntry> readyState) {
        return create(underlying, orderEntryMode, secondaryOrderEntryMode, readyState, false);
    }

    public static TradeViewTransitionContext createWithoutStrategy(@NonNull Security underlying,
                                                                   @NonNull OrderEntryMode orderEntryMode,
                                                                   @NonNull WrappedRequestState<OrderEntry> readyState) {
        return create(underlying, orderEntryMode, SecondaryOrderEntryMode.NONE, readyState, false);
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since instanceof is false for a null reference.
        if (!(o instanceof TradeViewTransitionContext)) {
            return false;
        }
        TradeViewTransitionContext c = (TradeViewTransitionContext) o;

        // readyState is compared by identity rather than equals, so two contexts holding distinct
        // state objects differ even if those objects compare equal. The enum fields use ==, and
        // underlying uses Objects.equals, which also treats two nulls as equal.
        return c.getReadyState() == this.readyState &&
            c.isStrategyVisible == this.isStrategyVisible &&
            Objects.equals(c.underlying, this.underlying) &&
            c.orderEntryMode == this.orderEntryMode &&
            c.getSecondaryOrderEntryMode() == this.secondaryOrderEntryMode;
    }

    @NonNull
    public OrderEntryMode getOrderEntryMode() {
        return orderEntryMode;
    }

    @NonNull
    public WrappedRequestState<OrderEntry> getReadyState() {
        return readyState;
    }

    @NonNull
    public SecondaryOrderEntryMode getSecondaryOrderEntryMode() {
        return secondaryOrderEntryMode;
    }

    @NonNull
    public Security getUnderlying() {
        return underlying;
    }

    @Override
    public int hashCode() {
        // Covers the same five fields that equals compares.
        return Objects.hash(readyState, underlying, isStrategyVisible, orderEntryMode, secondaryOrderEntryMode);
    }

    public boolean isStrategyVisible() {
        return this.isStrategyVisible;
    }

    /**
     * This field feeds equals and hashCode, so setting it on a context already stored in a
     * hash-based collection changes its hash there.
     */
    public void setSecondaryOrderEntryMode (SecondaryOrderEntryMode secondaryOrderEntryMode) {
        this.secondaryOrderEntryMode = secondaryOrderEntryMode;
    }

    /**
     * NONE is what the error and no-strategy factories use when no secondary mode applies.
     */
    public enum SecondaryOrderEntryMode {
        BRACKET, FUTURES_ROLL, NONE
    }
}
