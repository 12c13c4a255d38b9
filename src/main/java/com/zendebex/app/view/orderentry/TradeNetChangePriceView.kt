/*
 * Shows a quote's net change and appends an up or down arrow, running the base direction handling
 * first and then rewriting the text through a format resource.
 */
package com.zendebex.app.view.orderentry

import android.content.Context
import android.util.AttributeSet
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.Quote
import com.zendebex.app.R
import com.zendebex.app.view.boule.BouleDirectionView

class TradeNetChangePriceView(context: Context, attrs: AttributeSet) : BouleDirectionView<Quote>(context, attrs) {

    override fun setNumericDirection(numericDirection: NumericDirection?) {
        super.setNumericDirection(numericDirection)

        val arrowText = when (numericDirection) {
            NumericDirection.UP -> context.getString(R.string.arrow_up)
            NumericDirection.DOWN -> context.getString(R.string.arrow_down)
            else -> ""
        }

        val text = text.toString()
        // When there is no direction, the text is left alone. The contains check stops a second
        // arrow being added if the direction is set again on text that already has one.
        if (arrowText.isNotBlank() && !text.contains(arrowText)) {
            setText(String.format(context.getString(R.string.net_change_price), text, arrowText))
        }
    }
}
