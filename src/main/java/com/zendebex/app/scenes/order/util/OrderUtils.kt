/*
 * Builds order-screen display text: colored price and credit/debit labels, for both TextViews and
 * Compose AnnotatedStrings, plus short strings for a SecurityEntry's call/put, expiration, strike,
 * action and quantity. TextView text is built from SpannableString spans, while Compose text
 * pushes and pops a SpanStyle on the caller's builder. Missing data falls back to the
 * numeric_undefined string, and the context parameters default to the application context. A
 * lookup finds a loaded OrderStatus by complex order id and order number.
 */
package com.zendebex.app.scenes.order.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.core.content.res.ResourcesCompat
import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.Cost
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusLeg
import com.cylania.trade.model.SecurityEntry
import com.cylania.trade.util.DataFormatUtil
import com.cylania.trade.util.OrderStatusUtil
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.util.stringResourceForId
import kotlin.Pair
import tasty.ui.orderstatus.OrderStatusPaginationManager

/**
 * JvmOverloads lets Java callers leave out orderPriceResources and get the default colors.
 */
@SuppressLint("SetTextI18n")
@JvmOverloads
fun setTextViewPrice(
    textView: TextView,
    titleText: String,
    priceText: String,
    cost: Cost?,
    orderPriceResources: OrderPriceResources = OrderPriceResources(),
) {

    val res = textView.resources
    // The span starts at titleText.length, so it covers the space and the price but not the title;
    // e.g. "Price" and "1.50" give "Price 1.50", with indices 5 to 10 colored.
    val unformattedMessage = "$titleText $priceText"
    val formattedMessage = SpannableString(unformattedMessage)
    formattedMessage.setSpan(
        ForegroundColorSpan(
            ResourcesCompat.getColor(
                res,
                orderPriceResources.colorWhite,
                null
            )
        ),
        titleText.length,
        unformattedMessage.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Without a cost, no effect label is added and only the title and price are shown.
    if (cost == null) {
        textView.setText(formattedMessage, TextView.BufferType.SPANNABLE)
        return // if we don't have a cost we will just return here.
    }

    val colorId =
        if (cost.effect.isCredit) {
            orderPriceResources.colorCredit
        } else {
            orderPriceResources.colorDebit
        }

    // The effect's short code gets its own span from 0 to its length, green for credit and red
    // otherwise, and is appended after a space.
    val formattedCost = cost.effect.shortCode
    val formattedCostSpannable: Spannable = SpannableString(formattedCost)
    formattedCostSpannable.setSpan(
        ForegroundColorSpan(
            ResourcesCompat.getColor(res, colorId, null)
        ),
        0,
        formattedCost.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // TextUtils.concat keeps the spans of each part, so both colors survive in the final text.
    textView.setText(
        TextUtils.concat(formattedMessage, " ", formattedCostSpannable) as Spanned,
        TextView.BufferType.SPANNABLE
    )
}

/**
 * Used to convey 'credit' or 'debit' (CR || DR)
 */
fun AnnotatedString.Builder.annotatedStringForCostEffect(isCredit: Boolean) {
    val creditString = if (isCredit) {
        stringResourceForId(id = R.string.order_entry_credit_abbrev)
    } else {
        stringResourceForId(id = R.string.order_entry_debit_abbrev)
    }
    // pushStyle returns the style's index, and popping it in finally keeps the builder's style
    // stack balanced even if an append throws, so text added later is not colored.
    val prefix = pushStyle(
        if (isCredit) {
            SpanStyle(color = AppTheme.appColors.colorTextIconGeneralGreen)
        } else {
            SpanStyle(color = AppTheme.appColors.colorTextIconGeneralRed)
        }
    )
    try {
        // The leading space is added inside the colored style.
        append(" ")
        append(creditString)
    } finally {
        pop(prefix)
    }
}

fun SecurityEntry.callOrPut(context: Context = App.instance.applicationContext): String {
    // Falls back to the placeholder when either the security or its callOrPut is null.
    return this.security?.callOrPut?.shortCode
        ?: context.getString(R.string.numeric_undefined)
}

fun SecurityEntry.expirationDateAndDte(
    context: Context = App.instance.applicationContext
): Pair<String, String> {
    val noDateCode = context.getString(R.string.numeric_undefined)
    val expirationDate = this.expirationDate?.let { date ->
        SecurityFormatter.expirationDate(date)
    } ?: noDateCode
    // Days to expiration come from the security but are computed only when an expiration date
    // exists; otherwise both values are the placeholder.
    val dte = this.expirationDate?.let {
        SecurityFormatter.daysToExpiration(this.security)
    } ?: noDateCode

    return Pair(expirationDate, dte)
}

fun SecurityEntry?.strikePrice(
    context: Context = App.instance.applicationContext
): String {
    val noDateCode = context.getString(R.string.numeric_undefined)
    // A null entry, a NaN strike or a null security all give the placeholder.
    val strikePrice = this?.let { entry ->
        if (!entry.strikePrice.isNaN()) {
            entry.security?.let {
                SecurityFormatter.strikePrice(it)
            }
        } else {
            null
        }
    } ?: noDateCode

    return strikePrice
}

fun SecurityEntry.formattedAbbreviatedActionString(
    context: Context = App.instance.applicationContext
): Pair<String, Int> {
    val isLong: Boolean
    val isOpen: Boolean
    // Order status legs take long/open from OrderStatusUtil.determineFuturesAction instead of the
    // entry's own flags.
    if (this is OrderStatusLeg) {
        val actionOverride = OrderStatusUtil.determineFuturesAction(this)
        isLong = actionOverride.isLong
        isOpen = actionOverride.isOpen
    } else {
        isLong = this.isLong
        isOpen = this.isOpen
    }

    val buyOrSell =
        if (isLong) {
            context.getString(R.string.action_buy)
        } else {
            context.getString(R.string.action_sell)
        }

    val openOrClose =
        if (isOpen) {
            context.getString(R.string.action_open)
        } else {
            context.getString(R.string.action_close)
        }

    // The two strings are joined with no separator.
    val actionShortCode = buyOrSell + openOrClose

    // Returns a color resource id, not a resolved color, so the caller must resolve it.
    val colorId =
        if (isLong) {
            R.color.color_text_icon_general_green_subtle
        } else {
            R.color.color_text_icon_general_red_subtle
        }

    return Pair(actionShortCode, colorId)
}

fun SecurityEntry.quantityMagnitude(): String {
    return DataFormatUtil.quantityMagnitude(this)
}

/**
 * Only values above zero count; 0.0, negatives and NaN all return false.
 */
fun hasStopTriggerPrice(stopTriggerPrice: Double): Boolean {
    return stopTriggerPrice > 0.0
}

fun orderStatusForComplexOrderId(
    id: String,
    orderNumber: String,
    paginationManager: OrderStatusPaginationManager?
): OrderStatus? {
    // Returns null when there is no manager, when its orderStatuses is null, or when no status
    // matches both ids; otherwise returns the first match.
    paginationManager ?: return null
    return paginationManager.orderStatuses
        ?.find { it.complexOrderId == id && it.orderNumber == orderNumber }
}
