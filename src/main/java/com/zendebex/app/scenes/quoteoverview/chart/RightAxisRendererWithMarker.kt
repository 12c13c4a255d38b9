/*
 * Draws the chart's right Y axis with two additions on top of the library renderer: a rounded,
 * filled badge showing lastPrice at its pixel height, and custom limit lines drawn as an
 * icon-and-label pill at the content's left edge followed by a horizontal line to the right edge.
 * drawYLabels runs the library label drawing first and then paints the badge over it, using the
 * public fields the caller sets. renderLimitLines converts each line's value to a pixel y and
 * hands it to drawPositionsOrOrdersIndicatorLine. Both of those methods share mLimitLinePaint and
 * the path buffer.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zendebex.app.R
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.withUpdatedTheme

/**
 * YAxisRenderer with a custom label highlight.
 */
class RightAxisRendererWithMarker(
        private val context: Context?,
        viewPortHandler: ViewPortHandler?, yAxis: YAxis?, trans: Transformer?
) : YAxisRenderer(viewPortHandler, yAxis, trans) {

    var formatter: ValueFormatter? = null
    /**
     * When null, drawYLabels draws only the regular labels; otherwise it draws a badge at this
     * value's pixel height.
     */
    var lastPrice: Double? = null
    /**
     * Badge fill colour; when null the new Paint keeps its default colour.
     */
    var lastPriceLabelColor: Int? = null
    /**
     * padding widens the badge by this many pixels on every side of the text; radius is its corner
     * radius.
     */
    var padding = 0f
    var radius = 0f

    /**
     * Runs super first so the badge is painted over the regular labels; fixedPosition is the x
     * where label text starts, and offset is added to every label y.
     */
    override fun drawYLabels(c: Canvas?, fixedPosition: Float, positions: FloatArray?, offset: Float) {
        super.drawYLabels(c, fixedPosition, positions, offset)

        val price = lastPrice
        if (price != null && positions != null) {
            // Prepare Values
            val text = formatter?.getFormattedValue(price.toFloat()).toString()
            // Only the y of the returned point is used; the badge's x comes from fixedPosition.
            val point = transformer.getPixelForValues(0f, price.toFloat())

            // Create Rect
            val paint = Paint().apply { style = Paint.Style.FILL }
            lastPriceLabelColor?.let { paint.color = it }

            val textPaint = TextPaint().apply {
                color = colorResourceForId(id = R.color.color_text_icon_general_inverted)
                textAlign = Paint.Align.LEFT
                textSize = mYAxis.textSize
            }
            val textWidth = Utils.calcTextWidth(textPaint, text)
            var textHeight = mYAxis.getRequiredHeightSpace(textPaint).toFloat()

            // Example: y = 100, offset = 5, padding = 4 and textHeight = 12 give top 101, bottom
            // 121 and, after the next step, baseline 117, leaving 4 px of padding above the text
            // and below the baseline.
            var tP = (point?.y?.toFloat() ?: 0f) + offset
            val lP = point.y.toFloat() + offset - padding
            val bP = tP + textHeight + padding

            tP += textHeight
            // Horizontally the badge spans the measured text width plus padding on both sides,
            // starting at the label x.
            val rec = RectF(fixedPosition - padding, lP, textWidth + fixedPosition + padding, bP)

            // Draw
            c?.drawRoundRect(rec, radius, radius, paint)
            c?.drawText(text, fixedPosition, tP, textPaint)

            // Hide the regular axis labels that overlap the last price marker
            var index = 1
            // positions holds interleaved x, y pairs, so starting at 1 and stepping by 2 visits
            // only the y values.
            while (index < positions.size) {
                val value = positions[index]
                val p = value + offset

                // Prepare alias
                val labelTop = p - textHeight
                val labelBaseline = p
                // A label runs from textHeight above its baseline down to the baseline, and it
                // counts as overlapping when either end lies inside lP..bP; with the band 101..121
                // and textHeight 12, a baseline at 125 has its top at 113 and is caught, while one
                // at 140 is not.
                val isLabelTopOverlapped = labelTop in lP..bP
                val isLabelBaselineOverlapped = labelBaseline in lP..bP

                var shouldHide = isLabelTopOverlapped || isLabelBaselineOverlapped
                // Overlapping y values are negated in place in the caller's array.
                if (shouldHide) positions[index] = (-1 * value)

                index += 2
            }
        }
    }

    override fun renderLimitLines(canvas: Canvas) {
        val limitLines = mYAxis.limitLines

        // Return unless there are limitLines
        if (limitLines == null || limitLines.size <= 0) {
            return
        }

        // Prepare
        val pts = mRenderLimitLinesBuffer
        // x stays 0 because only the converted y is used.
        pts[0] = 0f
        pts[1] = 0f
        val limitLinePath = mRenderLimitLines

        // For each limitLines, prepare and draw them
        for (index in limitLines.indices) {
            limitLinePath.reset()
            // The shared paint and path are reset for each line, so styling left by the previous
            // line's label pass does not carry over.
            mLimitLinePaint.reset()

            // Every limit line on this axis must be a ChartPositionsOrOrdersIndicatorLine; any
            // other LimitLine makes this cast throw ClassCastException.
            val indicatorLine = limitLines[index] as ChartPositionsOrOrdersIndicatorLine
            if (indicatorLine.isEnabled) {
                // Save current state
                val clipRestoreCount = canvas.save()

                // Prepare ClippingRect
                mLimitLineClippingRect.set(mViewPortHandler.contentRect)
                // The clip is the content area grown vertically by the line width, so a line at
                // the very top or bottom is not cut in half.
                mLimitLineClippingRect.inset(0f, -indicatorLine.lineWidth)
                canvas.clipRect(mLimitLineClippingRect)

                // Check and prepare values
                indicatorLine.lineStyle?.let { mLimitLinePaint.style = it }
                mLimitLinePaint.color = indicatorLine.lineColor
                mLimitLinePaint.strokeWidth = indicatorLine.lineWidth
                mLimitLinePaint.pathEffect = indicatorLine.dashPathEffect

                // Change position to be relative pixel
                pts[1] = indicatorLine.limit.toFloat()
                // Converts the line's value into a pixel y stored in pts[1].
                mTrans.pointValuesToPixel(pts)

                // Draw limits
                drawPositionsOrOrdersIndicatorLine(indicatorLine, pts, limitLinePath, canvas)

                // Restore state
                canvas.restoreToCount(clipRestoreCount)
            }
        }
    }

    /**
     * Draws nothing, not even the line, when the label is null or empty; otherwise it draws a
     * square icon box of side textHeightPx + dpPadding at the content's left edge, centred on
     * pts[1], then a rounded pill wide enough for the box and the text, then the line, then the
     * label 4 dp right of the box.
     */
    private fun drawPositionsOrOrdersIndicatorLine(indicatorLine: ChartPositionsOrOrdersIndicatorLine, pts: FloatArray, limitLinePath: Path, canvas: Canvas) {
        val label = indicatorLine.label
        if (!label.isNullOrEmpty()) {
            // Get LABEL's coordinate
            val maxTextWidth = Utils.calcTextWidth(mLimitLinePaint, label).toFloat()
            val maxTextHeight = Utils.calcTextHeight(mLimitLinePaint, label).toFloat()
            val textHeightPx = Utils.convertDpToPixel(maxTextHeight)
            val marginGap = Utils.convertDpToPixel(4f)
            val dpPadding = Utils.convertDpToPixel(2f)
            val ballStartingX = (mViewPortHandler.contentLeft() + dpPadding).toInt()
            val ballStartingY = (pts[1] - textHeightPx / 2 - dpPadding / 2).toInt()
            val ballCircleSize = textHeightPx + dpPadding

            val ballEndingX = ballStartingX + ballCircleSize.toInt()
            val ballEndingY = (pts[1] + textHeightPx / 2 + dpPadding / 2).toInt()
            // The box edges are whole pixels and halfHeight is rounded down; the pill reaches
            // dpPadding beyond halfHeight above and below.
            val halfHeight = ((ballEndingY - ballStartingY) / 2).toFloat()

            val rippleStartingX = mViewPortHandler.contentLeft()
            val rippleEndingX = rippleStartingX + Utils.convertDpToPixel(maxTextWidth) + (ballEndingX - ballStartingX)

            // Set backend circle FORMAT
            val backendBallPaint = Paint().apply {
                color = indicatorLine.lineColor
                strokeWidth = indicatorLine.lineWidth
                // The pill's style comes from textRecStyle when set, otherwise from Paint's
                // default.
                if (indicatorLine.textRecStyle != null) style = indicatorLine.textRecStyle!!
                if (indicatorLine.dashPathEffect != null) {
                    pathEffect = indicatorLine.dashPathEffect
                    // With a dash effect the pill border would be dashed, so a solid neutral fill
                    // is drawn beneath it first; this draw happens while the paint is being built,
                    // before the styled pill below.
                    val ballCirclePaint = Paint()
                    // Draw backendBallPaint to avoid pathEffect
                    ballCirclePaint.style = Paint.Style.FILL
                    ballCirclePaint.color = colorResourceForId(id = R.color.color_border_general_neutral_01)
                    canvas.drawRoundRect(
                            rippleStartingX,
                            pts[1] + halfHeight + dpPadding,
                            rippleEndingX,
                            pts[1] - halfHeight - dpPadding,
                            10f,
                            10f, ballCirclePaint)
                }
            }
            // Draw backendBallPaint
            canvas.drawRoundRect(
                    rippleStartingX,
                    pts[1] + halfHeight + dpPadding,
                    rippleEndingX,
                    pts[1] - halfHeight - dpPadding,
                    10f,
                    10f, backendBallPaint)

            // The icon is drawn only when a context exists and the line has an iconResource; it is
            // tinted with the text colour and fills the icon box exactly, since iconBottom equals
            // ballEndingY.
            context?.let {
                // Get drawable and draw it on canvas
                val drawable = indicatorLine.iconResource?.toInt()?.let { resourceID ->
                    ContextCompat.getDrawable(it.withUpdatedTheme(), resourceID)
                }
                drawable?.let {
                    // Draw icon
                    androidx.core.graphics.drawable.DrawableCompat.setTint(it, indicatorLine.textColor)
                    val iconTop = ballStartingY
                    val iconBottom = iconTop + ballEndingY - ballStartingY
                    it.setBounds(ballStartingX, iconTop, ballEndingX, iconBottom)
                    it.draw(canvas)
                }
            }

            // Draw LINE
            limitLinePath.moveTo(rippleEndingX, pts[1])
            // The line starts at the pill's right end so it does not run under the icon or label,
            // and it uses the paint styled in renderLimitLines; the path is reset afterwards for
            // reuse.
            limitLinePath.lineTo(mViewPortHandler.contentRight(), pts[1])
            canvas.drawPath(limitLinePath, mLimitLinePaint)
            limitLinePath.reset()

            // Set LABEL FORMAT
            mLimitLinePaint.apply {
                style = indicatorLine.textStyle
                // Clearing pathEffect keeps the label from being drawn dashed; these text settings
                // are undone by the reset at the start of the next loop iteration.
                pathEffect = null
                color = indicatorLine.textColor
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                strokeWidth = 1f
                textSize = indicatorLine.textSize
                textAlign = Paint.Align.LEFT
            }
            // Draw LABEL
            canvas.drawText(label, ballEndingX + marginGap, pts[1] + maxTextHeight / 2 + dpPadding, mLimitLinePaint)
        }
    }
}
