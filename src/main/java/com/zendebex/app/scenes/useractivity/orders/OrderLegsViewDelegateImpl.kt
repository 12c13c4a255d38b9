/*
 * Renders an order's legs as rows in a LinearLayout: each bind clears the layout, inflates an
 * option or a stock leg layout per leg, and fills the row's quantity, expiration, strike,
 * call/put, action pill, unit label and non-standard marker. Corner backgrounds depend on the
 * leg's place in the list, so a single-leg order and the first, last and middle rows of a
 * multi-leg order look different. The only shared state is the context, which every inflation and
 * drawable lookup wraps with withUpdatedTheme. The action pill must be set before the background,
 * because the single-leg case reads the pill text.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.cylania.text.TextBundle
import com.cylania.trade.model.ActionSecurityEntry
import com.cylania.trade.model.OrderStatusLeg
import com.cylania.trade.model.SecurityEntry
import com.cylania.trade.util.DataFormatUtil
import com.zendebex.app.R
import com.zendebex.app.scenes.order.util.callOrPut
import com.zendebex.app.scenes.order.util.expirationDateAndDte
import com.zendebex.app.scenes.order.util.strikePrice
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.LegView

class OrderLegsViewDelegateImpl(private val context: Context) :
    OrderLegsViewDelegate {

    /**
     * A null leg leaves the pill untouched. Long legs get the green colour and every other leg
     * gets red, and an action with no nested text shows "--".
     */
    private fun setBuySellAction(leg: ActionSecurityEntry?, legView: View) {
        if (leg != null) {
            val buySellActionColor = when {
                leg.isLong -> R.color.color_text_icon_general_green_subtle
                else -> R.color.color_text_icon_general_red_subtle
            }

            legView.findViewById<TextView>(R.id.buySellAction)?.apply {
                this.text = TextBundle.SECURITY_PILL.getNestedText(leg.action) ?: "--"
                this.setTextColor(colorResourceForId(id = buySellActionColor))
            }
        }
    }

    /**
     * Maps an index to a row position by branch order. For 3 legs, 0 is FIRST, 1 is MIDDLE and 2
     * is LAST. For 1 leg, index 0 is SINGLE because that test comes before FIRST. An index outside
     * 0 until legSize yields null.
     */
    private fun getListPosition(index: Int, legSize: Int): LegView.Position? {
        val loc = when {
            index == 0 && legSize - 1 == 0 -> LegView.Position.SINGLE
            index == 0 -> LegView.Position.FIRST
            index == legSize - 1 -> LegView.Position.LAST
            // LAST is matched first, so MIDDLE in practice covers 1 through legSize - 2.
            index in 1..(legSize - 1) -> LegView.Position.MIDDLE
            else -> null // should never hit this case
        }
        return loc
    }

    /**
     * Puts the left drawable on the quantity view and the right drawable on the action view. A
     * null position gets the single-row drawables. MIDDLE matches no branch, so middle rows keep
     * the backgrounds their layout inflated with.
     */
    private fun setBackgroundBasedOnPosition(position: LegView.Position?, legView: View) {
        when (position) {
            null -> {
                updateLeft(
                    ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.leg_background_single_left),
                    legView
                )
                updateRight(
                    ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.leg_background_single_right),
                    legView
                )
            }
            LegView.Position.FIRST -> {
                updateLeft(
                    ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.leg_background_top_left),
                    legView
                )
                updateRight(
                    ContextCompat.getDrawable(
                        context.withUpdatedTheme(),
                        R.drawable.leg_background_top_right_todays_order
                    ),
                    legView
                )
            }
            LegView.Position.LAST -> {
                updateLeft(
                    ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.leg_background_bottom_left),
                    legView
                )
                updateRight(
                    ContextCompat.getDrawable(
                        context.withUpdatedTheme(),
                        R.drawable.leg_background_bottom_right_todays_order
                    ),
                    legView
                )
            }
            LegView.Position.SINGLE -> {
                updateLeft(
                    ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.leg_background_single_left),
                    legView
                )
                updateRight(
                    ContextCompat.getDrawable(
                        context.withUpdatedTheme(),
                        when {
                            // A blank action pill selects the _lp variant. If the action view or
                            // its text is missing, the comparison is false and the todays_order
                            // variant is used.
                            legView.findViewById<TextView>(
                                R.id.buySellAction
                            )?.text?.isBlank() == true -> R.drawable.leg_background_single_right_lp
                            else -> R.drawable.leg_background_single_right_todays_order
                        }
                    ),
                    legView
                )
            }
            else -> {
            }
        }
    }

    private fun updateLeft(drawable: Drawable?, legView: View) {
        legView.findViewById<View>(R.id.legQuantity).background = drawable
    }

    private fun updateRight(drawable: Drawable?, legView: View) {
        legView.findViewById<View>(R.id.buySellAction).background = drawable
    }

    /**
     * Shows the formatted quantity, or empty text when it cannot be formatted. A partially filled
     * order-status leg shows the filled and total quantity together instead.
     */
    private fun updateQuantity(leg: SecurityEntry?, legView: View) {
        leg ?: return

        val quantity = (DataFormatUtil.quantity(leg) ?: "")

        if (leg is OrderStatusLeg && leg.orderStatus.isPartialFill) {
            val filledQuantity = DataFormatUtil.partialFillQuantity(
                leg.filledQuantity, leg.quantity, leg.security
            )

            // If the filled amount cannot be formatted, control falls through to the plain total
            // quantity.
            if (filledQuantity != null) {
                updatePartialQuantity(filledQuantity, quantity, legView)
                return
            }
        }

        legView.findViewById<TextView>(R.id.legQuantity)?.text = quantity
    }

    private fun updatePartialQuantity(
        partialFill: String,
        totalQuantity: String,
        legView: View
    ) {
        // The two strings are joined with no separator, and only the first partialFill.length
        // characters are gold. With a 2-character filled part, indices 0 and 1 are coloured and
        // the rest keeps the default colour.
        val spannable = SpannableString(partialFill + totalQuantity).apply {
            setSpan(
                ForegroundColorSpan(colorResourceForId(id = R.color.color_text_icon_general_gold)),
                0, partialFill.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        legView.findViewById<TextView>(R.id.legQuantity)?.text = spannable
    }

    private fun updateExpiration(leg: SecurityEntry?, legView: View) {
        if (leg != null) {
            val (expDate, expDays) = leg.expirationDateAndDte()
            legView.findViewById<TextView>(R.id.expDate)?.text = expDate
            legView.findViewById<TextView>(R.id.expDays)?.text = expDays
        }
    }

    private fun updateCallPut(leg: SecurityEntry?, legView: View) {
        // A null leg sets null text, which a TextView shows as empty.
        legView.findViewById<TextView>(R.id.callPut)?.text = leg?.callOrPut()
    }

    private fun updateStrike(leg: SecurityEntry?, legView: View) {
        legView.findViewById<TextView>(R.id.strikePrice)?.text = leg?.strikePrice()
    }

    private fun updateUnitDescription(leg: SecurityEntry?, legView: View, futuresRoll: Boolean) {
        legView.findViewById<TextView>(R.id.unitLabel)?.text =
            leg?.getLegUnitDescription(context, futuresRoll)
    }

    private fun setNonStandardLabel(leg: SecurityEntry?, legView: View) {
        // Shown only when the chain type is present and not standard; a null leg, security or
        // chain type hides the marker.
        legView.findViewById<View>(R.id.non_standard)?.isVisible = leg?.security?.optionChainType?.isStandard == false
    }

    /**
     * Rebuilds the rows from scratch. With a null layout the rows are still inflated and filled
     * but never attached, and with null legs the layout is only cleared.
     */
    @SuppressLint("InflateParams")
    override fun bindLegView(
        legs: List<ActionSecurityEntry>?,
        legLayout: LinearLayout?,
        isFuturesRoll: Boolean
    ) {
        legLayout?.removeAllViews()
        legs?.forEachIndexed { index, leg ->

            val legView = when {
                // Inflating with no parent drops the root's layout_* attributes, so the row gets
                // the LinearLayout's default params when it is added.
                leg.isOptionLike -> LayoutInflater.from(context.withUpdatedTheme())
                    .inflate(R.layout.view_orders_option_leg, null, false)
                else -> LayoutInflater.from(context.withUpdatedTheme())
                    .inflate(R.layout.view_orders_stock_leg, null, false)
            }.also { legLayout?.addView(it) }

            updateQuantity(leg, legView)
            updateExpiration(leg, legView)
            updateStrike(leg, legView)
            updateCallPut(leg, legView)
            setBuySellAction(leg, legView)
            // Runs after setBuySellAction so the single-leg branch sees the final pill text.
            setBackgroundBasedOnPosition(getListPosition(index, legs.size), legView)
            updateUnitDescription(leg, legView, isFuturesRoll)
            setNonStandardLabel(leg, legView)
        }
    }
}
