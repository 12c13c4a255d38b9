/*
 * Shows a chart marker with the open, high, low, close, volume and date of the candle under a
 * highlighted entry. refreshContent looks up the candle by the entry's x index in chartData, fills
 * the text views and colours the prices by direction. draw then moves the marker to the left of
 * the point when the point is on the right half of the canvas. chartTimeAggregation is lateinit
 * and must be set before refreshContent runs.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import android.content.Context
import android.graphics.Canvas
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylania.dx.model.ChartTimeAggregation
import com.cylania.dx.model.ChartTimePeriod
import com.cylania.trade.model.Candlestick
import com.cylania.trade.model.Security
import com.cylania.util.NumberFormatUtil
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.zendebex.app.R
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.util.withUpdatedTheme

class DirectionalQuoteDetailMarker @JvmOverloads constructor(
    context: Context?,
    layoutResource: Int = 0,
    private val formatter: ValueFormatter? = null,
    var chartData: List<Candlestick> = listOf()
) : MarkerView(context?.withUpdatedTheme(), layoutResource) {

    /**
     * If the layout has no chartMarker view, this is null and draw does nothing.
     */
    private val chartMarker = findViewById<ConstraintLayout>(R.id.chartMarker)

    lateinit var chartPeriod: ChartTimePeriod
    lateinit var chartTimeAggregation: ChartTimeAggregation
    var security: Security? = null

    private fun configureTextView(textView: TextView?, value: Float?, candlestick: Candlestick?) {
        textView?.apply {
            // A missing value is passed to the formatter as NaN.
            val formattedValue = formatter?.getFormattedValue(value ?: Float.NaN)

            // When the formatter's output equals the text of Float.NaN, ignoring case, the
            // undefined string is shown instead; with no formatter the text becomes null.
            text = if (formattedValue.equals(Float.NaN.toString(), true)) {
                stringResourceForId(id = R.string.numeric_undefined)
            } else {
                formattedValue
            }

            setTextColor(textColorFor(candlestick))
        }
    }

    /**
     * Green means close is above open, red means it is below, and secondary covers equal, missing
     * or NaN values, since every comparison with NaN is false and falls through to else.
     */
    private fun textColorFor(candlestick: Candlestick?) = when {
        candlestick == null -> R.color.color_text_icon_general_secondary
        candlestick.open < candlestick.close -> R.color.color_text_icon_general_green
        candlestick.open == candlestick.close -> R.color.color_text_icon_general_secondary
        candlestick.open > candlestick.close -> R.color.color_text_icon_general_red
        else -> R.color.color_text_icon_general_secondary
    }.run { colorResourceForId(id = this) }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        chartMarker ?: return

        //Draw the marker to the left of the point when the point is on the right half of the chart
        if (posX > canvas.width / 2.0) {
            super.draw(canvas, posX - chartMarker.width, posY)
        } else {
            super.draw(canvas, posX, posY)
        }
    }

    override fun refreshContent(entry: Entry, highlight: Highlight?) {
        val openValue = findViewById<TextView>(R.id.open)
        val highValue = findViewById<TextView>(R.id.high)
        val lowValue = findViewById<TextView>(R.id.low)
        val closeValue = findViewById<TextView>(R.id.close)
        val volumeValue = findViewById<TextView>(R.id.volume)
        val dateValue = findViewById<TextView>(R.id.dateLabel)

        // entry.x is cut down to an index; an index outside chartData gives null, so every price
        // shows the undefined text in the secondary colour.
        val candleStick = chartData.getOrNull(entry.x.toInt())
        configureTextView(openValue, candleStick?.open?.toFloat(), candleStick)
        configureTextView(highValue, candleStick?.high?.toFloat(), candleStick)
        configureTextView(lowValue, candleStick?.low?.toFloat(), candleStick)
        configureTextView(closeValue, candleStick?.close?.toFloat(), candleStick)

        volumeValue?.apply {
            // A crypto candle with zero volume shows "--"; otherwise the volume's magnitude is
            // shown, which is null when there is no candle.
            val isZeroVolumeCrypto = security?.assetType?.isCrypto == true && candleStick?.volumeDecimal == 0.0
            text = if (isZeroVolumeCrypto) {
                "--"
            } else {
                candleStick?.volume?.let(NumberFormatUtil::magnitude)
            }
        }

        dateValue?.text = chartTimeAggregation.dateFormatter.format(
            candleStick?.timestamp
        )

        // The marker is kept at least as wide as the volume text as it was last measured.
        chartMarker?.minimumWidth = volumeValue?.measuredWidth ?: 0

        // The superclass call comes last, so the marker is measured and laid out with the new
        // text.
        super.refreshContent(entry, highlight)
    }
}
