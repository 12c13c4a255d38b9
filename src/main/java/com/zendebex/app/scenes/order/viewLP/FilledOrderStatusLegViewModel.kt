/*
 * Exposes one filled leg of an order status as Compose state: a styled fill-price line, a
 * long/short flag, a two-tone symbol string, and field states bound to the leg or its parent
 * order. on() binds the field sources and attaches two run-loop updaters to the leg's fills and
 * action properties, scheduling each so the state is filled without waiting for a change. off()
 * unbinds the same sources and detaches the updaters from the same properties, and tearDown()
 * tears both updaters down. The four futures-option fields are bound and unbound only when the leg
 * is a futures option.
 */
package com.zendebex.app.scenes.order.viewLP

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.CostEffect
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusLeg
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.boulangerie.AndroidRunLoop
import com.zendebex.app.boulangerie.LifecycleAwarable
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.useractivity.orders.getLegUnitDescription
import com.zendebex.app.util.BouleFieldComposableState
import com.zendebex.app.util.stringResourceForId

import tasty.runloop.RunLoop
import tasty.ui.boule.UiOrderStatus
import tasty.ui.boule.UiOrderStatusLeg

class FilledOrderStatusLegViewModel(
    val orderStatusLeg: OrderStatusLeg,
    private val runLoop: RunLoop = AndroidRunLoop,
    private val context: Context = App.instance.applicationContext,
) : LifecycleAwarable {

    /**
     * Re-read from the leg on each access rather than cached.
     */
    private val orderStatus: OrderStatus get() = orderStatusLeg.orderStatus
    /**
     * Stays null until the first updateFillPrice run.
     */
    private val fillPriceState = mutableStateOf<AnnotatedString?>(null)
    private val isLongState: MutableState<Boolean> = mutableStateOf(false)
    var isLong: Boolean
        get() = isLongState.value
        private set(v) {
            isLongState.value = v
        }

    /**
     * Lazy, so the run-loop task is created by whichever of on, off or tearDown first touches it.
     */
    private val legPriceUpdater: RunLoopUpdater by lazy {
        runLoop.scheduleOnce(task = {
            updateFillPrice()
        })
    }

    private val isLongUpdater: RunLoopUpdater by lazy {
        runLoop.scheduleOnce(task = {
            isLong = orderStatusLeg.action?.isLong ?: false
        })
    }

    val fillPrice: AnnotatedString? get() = fillPriceState.value

    val tifState = BouleFieldComposableState.View<OrderStatus>(UiOrderStatus.TIF)
    val filledQuantityState = BouleFieldComposableState.View<OrderStatusLeg>(UiOrderStatusLeg.FILLED_QUANTITY)
    val actionState = BouleFieldComposableState.View<OrderStatusLeg>(UiOrderStatusLeg.ACTION)
    val expirationDate = BouleFieldComposableState.View<OrderStatusLeg>(UiOrderStatusLeg.EXPIRATION_DATE)
    val daysToExpiration = BouleFieldComposableState.View<OrderStatusLeg>(UiOrderStatusLeg.DAYS_TO_EXPIRATION)
    val strikePrice = BouleFieldComposableState.View<OrderStatusLeg>(UiOrderStatusLeg.STRIKE_PRICE)
    val optionType = BouleFieldComposableState.View<OrderStatusLeg>(UiOrderStatusLeg.OPTION_TYPE_SHORT)

    private fun setFillPrice(string: AnnotatedString) {
        fillPriceState.value = string
    }

    private fun updateFillPrice() {
        val fillPrice = buildAnnotatedString {
            // The trailing space keeps the label apart from the price that follows.
            append(stringResourceForId(context, R.string.order_fill) + " ")
            withStyle(
                style = SpanStyle(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                    fontWeight = AppTypography.FontWeight.W525,
                )
            ) { append(QuotePriceFormatter.format(orderStatusLeg.averageFillPrice, orderStatus)) }
            // The cost effect code follows the price after a space, green for CREDIT and red for
            // DEBIT through getColor.
            val costEffect: CostEffect = orderStatusLeg.costEffect
            withStyle(
                style = SpanStyle(
                    color = costEffect.getColor(),
                    fontWeight = AppTypography.FontWeight.W525,
                )
            ) { append(" " + costEffect.shortCode) }
        }
        setFillPrice(fillPrice)
    }

    /**
     * The root symbol is appended in the default style, then the leg's own symbol in the secondary
     * color with every occurrence of the root text removed. For example, root "ABC" and leg symbol
     * "ABC123" give "ABC" followed by a secondary "123". A null leg symbol appends nothing.
     */
    fun symbolString(theme: ThemeColors): AnnotatedString =
        buildAnnotatedString {
            val rootSymbol: String = UiOrderStatus.UNDERLYING_SYMBOL.format(orderStatus)
            append(rootSymbol)
            withStyle(
                SpanStyle(
                    color = theme.colorTextIconGeneralSecondary,
                    fontWeight = AppTypography.FontWeight.W525,
                )
            ) {
                UiOrderStatusLeg.UNDERLYING_SYMBOL.format(orderStatusLeg)?.replace(rootSymbol, "")?.let {
                    append(it)
                }
            }
        }

    val unitDescription: String get() = orderStatusLeg.getLegUnitDescription(context, false)

    /**
     * Mirrors on(), clearing the same sources under the same futures-option condition.
     */
    override fun off() {
        tifState.source = null
        filledQuantityState.source = null
        actionState.source = null
        if (orderStatusLeg.isFuturesOption) {
            expirationDate.source = null
            daysToExpiration.source = null
            strikePrice.source = null
            optionType.source = null
        }
        // Detaches from the same leg and property pairs that on() attached.
        legPriceUpdater.off(orderStatusLeg, OrderStatusLeg.Property.fills)
        isLongUpdater.off(orderStatusLeg, OrderStatusLeg.Property.action)
    }

    override fun on() {
        // TIF reads from the parent order status, and every other field reads from the leg itself.
        tifState.source = orderStatus
        filledQuantityState.source = orderStatusLeg
        actionState.source = orderStatusLeg
        if (orderStatusLeg.isFuturesOption) {
            expirationDate.source = orderStatusLeg
            daysToExpiration.source = orderStatusLeg
            strikePrice.source = orderStatusLeg
            optionType.source = orderStatusLeg
        }
        // schedule() queues a first run so fillPrice and isLong get values before any change to
        // fills or action arrives.
        legPriceUpdater.on(orderStatusLeg, OrderStatusLeg.Property.fills).schedule()
        isLongUpdater.on(orderStatusLeg, OrderStatusLeg.Property.action).schedule()
    }

    /**
     * Only the updaters are torn down, and field sources are left as they are.
     */
    override fun tearDown() {
        legPriceUpdater.tearDown()
        isLongUpdater.tearDown()
    }
}
