/*
 * Drives a bar showing natural, mid and opposite prices during order entry. It keeps a Compose
 * state holding the labels, the formatted costs, the slider offset and the fill colour, and it
 * turns a tap on the bar into a new limit cost. The pricing source is found by casting
 * pricingEntryState, either to a futures-roll entry state or to a regular order-entry pricing
 * state. Changes to the entry and to the bar-helper property feed a throttled run-loop updater,
 * which reads the current helper and rebuilds the state through setMidNatBarHelper and
 * updateMidNat. on() and off() subscribe and unsubscribe, and tearDown() releases everything.
 */
package com.zendebex.app.scenes.trade.midnat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cylania.boule.BouleObject
import com.cylania.boule.ReadOnlyProperty
import com.cylania.orderEntry.model.OrderEntryPricing
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Cost
import com.cylania.trade.model.CostEffect
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.util.CostFormatUtil
import com.cylania.ui.orderEntry.manager.MidNatBarHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel
import com.zendebex.app.util.Log
import tasty.runloop.RunLoop
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState
import java.util.Locale

class MidNatViewModel(
    val showClearLockButtons: Boolean,
    val pricingEntryState: BouleObject,
    val onClearOrder: (() -> Unit)? = null,
    val priceLockViewModel: LimitPriceLockViewModel? = null,
    val onCostTapped: ((Cost) -> Unit)? = null,
    val getTypedPrice: (() -> String)? = null,
    val isUnderlyingV2: Boolean = false,
    private val runLoop: RunLoop,
) : BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * The view reads this state. Each update assigns a copied model so that observers see a new
     * value.
     */
    val dataModel: MutableState<MidNatDataModel>

    /**
     * For a futures roll the entry is rebuilt from the roll state on every read, and the stored
     * field is ignored.
     */
    var orderEntry: OrderEntry? = null
        get() = if (isFuturesRoll) futuresRollPricingEntryState?.toOrderEntry() else field
        set(value) {
            // The old entry is unsubscribed before the swap, so the updater stops reacting to an
            // entry that has been replaced.
            val orderEntry = field
            if (orderEntry != null) {
                midNatUpdater
                    .off(orderEntry.limitCostProperty())
                    .off(orderEntry.orderTypeProperty())
            }
            field = value
            priceLockViewModel?.orderEntry = value
            val newOrderEntry = field
            if (newOrderEntry != null) {
                // schedule() requests a run of the throttled update, so the bar reflects the new
                // entry's cost and order type.
                midNatUpdater
                    .on(newOrderEntry.limitCostProperty())
                    .on(newOrderEntry.orderTypeProperty())
                    .schedule()
            }
        }

    /**
     * This is the last helper that was accepted. It is not replaced when pricing is incalculable.
     */
    private var midNatBarHelper: MidNatBarHelper? = null

    init {
        dataModel = mutableStateOf(
            MidNatDataModel(
                showClearLockButtons = showClearLockButtons,
                onClearOrder = onClearOrder,
                topMiddleLabel = OrderEntryPricing.toMidText(orderPricing).uppercase(Locale.ROOT),
                handleTap = { offset -> handleTap(offset) }
            )
        )
        // The helper is set directly here, without calling updateMidNat. The displayed values keep
        // the model's defaults until the updater first runs.
        midNatBarHelper = midNatHelperProperty?.get()
    }

    private val midNatHelperProperty: ReadOnlyProperty<MidNatBarHelper>? get() {
        return if (isFuturesRoll) futuresRollPricingEntryState?.midNatBarHelperProperty()
        else orderEntryPricingState?.midNatBarHelperProperty()
    }

    /**
     * Returns 0 when there is no helper or when the helper gives no offset, for example when there
     * is no limit cost.
     */
    private fun getOffset(viewWidth: Float): Float {
        return midNatBarHelper?.toOffset(getLimitCost(), viewWidth.toDouble())?.toFloat() ?: 0f
    }

    private val orderPricing: OrderEntryPricing? get() {
        return if (isFuturesRoll) futuresRollPricingEntryState?.orderEntryPricing
            else orderEntryPricingState?.orderEntryPricing
    }

    /**
     * Converts the tap's x position into a cost, scaled by the current slider width. A
     * caller-supplied callback replaces the built-in handling completely.
     */
    private fun handleTap(xOffset: Float) {
        midNatBarHelper?.let {
            val newLimitCost = it.toCost(xOffset.toDouble(), dataModel.value.sliderWidth.toDouble())
            if (onCostTapped != null) {
                onCostTapped.invoke(newLimitCost)
            } else if (isFuturesRoll) {
                futuresRollPricingEntryState?.setLimitCost(newLimitCost)
                // The price is locked after a tap, so the chosen cost stays fixed until it is
                // unlocked.
                futuresRollPricingEntryState?.setPriceLocked(true)
            } else {
                orderEntryPricingState?.setLimitCost(newLimitCost)
                orderEntryPricingState?.setLimitPriceLocked(true)
            }
        }
    }

    // A typed price takes precedence over the entry's own limit cost.
    private fun getLimitCost(): Cost? {
        // When a typed-price source exists, this branch always returns, even if parsing gives NaN.
        // The entry's own limit cost is then never used.
        getTypedPrice?.let {
            val limitPrice = QuotePriceFormatter.formatToDouble(it(), orderEntry)
            val effect = orderEntry?.costEffect
            if (limitPrice.isNaN() || effect == CostEffect.NO_COST) return null
            return Cost.create(limitPrice, effect)
        }
        return if (isFuturesRoll) futuresRollPricingEntryState?.limitCost else orderEntry?.limitCost
    }

    /**
     * A futures roll always counts as valid. Any other entry must be limit-like, otherwise the bar
     * is disabled.
     */
    private val isEntryValid: Boolean get() {
        return (orderEntry != null && OrderType.isLimitLike(orderEntry?.orderType)) || isFuturesRoll
    }

    private val isFuturesRoll: Boolean get() {
        return futuresRollPricingEntryState != null
    }

    /**
     * True only when the underlying's asset type is crypto. This selects the brand slider colours.
     */
    private val isZeroHash: Boolean
        get() {
            return orderEntry?.underlyingSecurity?.assetType?.isCrypto == true
        }

    /**
     * When the state is neither of the two types, both casts give null, no helper exists and taps
     * do nothing.
     */
    private val futuresRollPricingEntryState: FuturesRollEntryState? get() {
        return pricingEntryState as? FuturesRollEntryState
    }

    private val orderEntryPricingState: OrderEntryPricingState? get() {
        return pricingEntryState as? OrderEntryPricingState
    }

    private fun setMidNatBarHelper(value: MidNatBarHelper?) {
        // Pricing can't be calculated: show the placeholder cost in all three price labels.
        if (value?.pricing == OrderEntryPricing.INCALCULABLE) {
            val incalculableCost = CostFormatUtil.withShortCode(null, orderEntry)
            dataModel.value = dataModel.value.copy(
                bottomStartValue = incalculableCost,
                bottomMiddleValue = incalculableCost,
                bottomEndValue = incalculableCost
            )
            return
        }
        midNatBarHelper = value
        updateMidNat()
    }

    /**
     * The updater is created lazily on first use. The run-loop throttle means a burst of property
     * changes leads to fewer refreshes.
     */
    private val midNatUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.throttle(50) {
                setMidNatBarHelper(midNatHelperProperty?.get())
            }
        )
    }

    override fun off() {
        // A futures roll's limit cost is watched here because its entry is derived, so the
        // orderEntry setter never subscribes it.
        if (isFuturesRoll) {
            midNatUpdater.off(futuresRollPricingEntryState?.limitCostProperty())
        }
        midNatHelperProperty?.let {
            midNatUpdater.off(it)
        } ?: run {
            Log.d("MidNatViewModel", "midNatHelperProperty is null while off() is called")
        }
        priceLockViewModel?.off()
    }

    override fun on() {
        if (isFuturesRoll) {
            midNatUpdater.on(futuresRollPricingEntryState?.limitCostProperty())
        }

        midNatHelperProperty?.let {
            midNatUpdater.on(it).schedule()
        } ?: run {
            Log.d("MidNatViewModel", "midNatHelperProperty is null while on() is called")
        }
        priceLockViewModel?.on()
    }

    override fun tearDown() {
        // Assigning null through the setter unsubscribes the current entry's properties before the
        // updater is torn down.
        orderEntry = null
        midNatUpdater.tearDown()
        priceLockViewModel?.tearDown()
    }

    /**
     * Does nothing until a helper exists. The start and end labels swap depending on isNatLeft. In
     * V2 mode each value is shown as "$" followed by the cost value alone. getLimitCost is
     * evaluated again for each field, so the typed price is parsed several times.
     */
    fun updateMidNat() {
        midNatBarHelper?.let { helper ->

            dataModel.value = dataModel.value.copy(
                isDisabled = !isEntryValid,
                topStartLabel = if (helper.isNatLeft) R.string.order_nat else R.string.order_opp,
                topEndLabel = if (helper.isNatLeft) R.string.order_opp else R.string.order_nat,
                bottomStartValue = if (isUnderlyingV2) "$${CostFormatUtil.costValueOnly(helper.left, orderEntry?.underlyingSecurity)}" else
                    CostFormatUtil.withShortCode(helper.left, orderEntry),
                bottomMiddleValue = if (isUnderlyingV2) "$${CostFormatUtil.costValueOnly(helper.pricing.midCost, orderEntry?.underlyingSecurity)}" else
                    CostFormatUtil.withShortCode(helper.pricing.midCost, orderEntry),
                bottomEndValue = if (isUnderlyingV2) "$${CostFormatUtil.costValueOnly(helper.right, orderEntry?.underlyingSecurity)}" else
                    CostFormatUtil.withShortCode(helper.right, orderEntry),
                isStartOutOfBounds = helper.isPastLeft(getLimitCost()),
                isEndOutOfBounds = helper.isPastRight(getLimitCost()),
                showSliderImage = helper.isTowardsNatural(getLimitCost()),
                offset = getOffset(dataModel.value.sliderWidth),
                fillColor = getLimitCost()?.effect?.sliderBackground(isZeroHash) ?: AppTheme.appColors.colorBorderSemanticInteraction,
                fillColorId = getLimitCost()?.effect?.sliderBackgroundColorId(isZeroHash) ?: R.color.color_border_semantic_interaction
            )
        }
    }

    /**
     * Builds instances with the same defaults as the constructor. The run loop is supplied by the
     * implementation.
     */
    interface Factory {
        fun create(showClearLockButtons: Boolean, pricingEntryState: BouleObject, onClearOrder: (() -> Unit)? = null, priceLockViewModel: LimitPriceLockViewModel? = null, onCostTapped: ((Cost) -> Unit)? = null, getTypedPrice: (() -> String)? = null, isUnderlyingV2: Boolean = false): MidNatViewModel
    }
}
