/*
 * Draws a bid/middle/ask slider bar for a trade screen from a MidNatDataModel: three top labels, a
 * 4dp track with a fill segment, three small round markers and a row of three bottom values. The
 * public composable measures its width and writes it into the model's sliderWidth in pixels. It
 * sends each tap's x position to the model's handleTap callback. The model's offset then sets
 * where the fill ends: the fill runs from the track's midpoint to that offset, drawn as a solid
 * color or as a tinted repeating bitmap. Start and end markers turn red and show an indicator
 * string when the model flags them out of bounds.
 */
package com.zendebex.app.scenes.trade.underlyingV2.midNat

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.toPx

@Composable
fun UnderlyingTradeMidNatView(
    model: MidNatDataModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeDimensions.space300)
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Remembered so the same tracker instance survives recomposition; the tap handler resets
        // it before each tap is reported.
        val velocityTracker = remember { VelocityTracker() }

        // Height is pinned at exactly 40dp so the top labels, the centered track and markers, and
        // the bottom values all share one fixed box. Tap detection via pointerInput is attached
        // whether or not the model is disabled; only clickable is dropped when disabled.
        BoxWithConstraints(
            modifier = modifier
                .then(if (model.isDisabled) Modifier else Modifier.clickable { })
                .heightIn(40.dp, 40.dp)
                .weight(1f)
                .testTag(TestTagConstants.Trade.MidNat.sliderView.tag)
                .pointerInput(Unit) {
                    // The Unit key keeps one gesture detector running across recompositions
                    // instead of restarting it.
                    detectTapGestures { offset ->
                        velocityTracker.resetTracking()
                        // The x is in pixels relative to this box, the same unit as sliderWidth
                        // and offset; if handleTap is null the tap does nothing.
                        model.handleTap?.invoke(offset.x)
                    }
                }
        ) {
            Text(
                text = stringResource(R.string.bid),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .testTag(TestTagConstants.Trade.MidNat.topStartLabel.tag),
                style = midNatSliderTopLabelsStyle()
            )

            Text(
                text = stringResource(R.string.middle),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .testTag(TestTagConstants.Trade.MidNat.topMiddleLabel.tag),
                style = midNatSliderTopLabelsStyle()
            )

            Text(
                text = stringResource(R.string.ask),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .testTag(TestTagConstants.Trade.MidNat.topEndLabel.tag),
                style = midNatSliderTopLabelsStyle()
            )

            val width = maxWidth

            // Written during composition so the model can relate pixel offsets to the real track
            // width; it is refreshed whenever this scope recomposes with new constraints.
            model.sliderWidth = width.toPx()

            // model.offset becomes fillTo, a pixel position along the track measured from its left
            // edge.
            MidNatSliderLine(
                width,
                model.offset,
                model.fillColor,
                model.fillColorId,
                model.showSliderImage,
                Modifier
                    .align(Alignment.Center)
            )

            // The three markers sit at start, center and end, under the bid, middle and ask
            // labels; only the outer two can be flagged out of bounds.
            CircularMarker(
                Modifier
                    .align(Alignment.CenterStart)
                    .testTag(TestTagConstants.Trade.MidNat.startCircleView.tag),
                model.isStartOutOfBounds
            )
            CircularMarker(
                Modifier
                    .align(Alignment.Center)
                    .testTag(TestTagConstants.Trade.MidNat.middleCircleView.tag),
                false
            )
            CircularMarker(
                Modifier
                    .align(Alignment.CenterEnd)
                    .testTag(TestTagConstants.Trade.MidNat.endCircleView.tag),
                model.isEndOutOfBounds
            )

            BottomValuesRow(
                model,
                Modifier
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
private fun MidNatSliderLine(
    width: Dp,
    fillTo: Float,
    fillColor: Color,
    fillColorId: Int,
    showImage: Boolean,
    modifier: Modifier = Modifier
) {
    // Half the track width in pixels, i.e. the midpoint the fill grows from; e.g. 300dp at density
    // 2 gives 600px, so the midpoint is 300px.
    val sliderWidthPx = width.toPx() / 2

    val density = LocalDensity.current

    Box(
        modifier
            .height(4.dp)
            .width(width)
            .background(AppTheme.appColors.colorBorderSemanticInteraction)
            .clip(RoundedCornerShape(2.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The fill spans between the slider midpoint and the fill position, on whichever side it lies
        val fillDirectionOffset = if (fillTo < sliderWidthPx) {
            // Fill lies left of the midpoint, so it starts at the fill position itself.
            fillTo
        } else {
            // Fill lies at or right of the midpoint, so it starts at the midpoint.
            sliderWidthPx
        }

        // Converted back to Dp because the offset and width modifiers take Dp.
        val offset = with(density) {
            fillDirectionOffset.toDp()
        }

        // Length is the distance from the midpoint to fillTo. With midpoint 300px, fillTo 120
        // gives start 120 and length 180; fillTo 450 gives start 300 and length 150; fillTo 300
        // gives length 0, so no fill shows.
        val width = with(density) {
            if (fillTo < sliderWidthPx) {
                (sliderWidthPx - fillTo).toDp()
            } else {
                (fillTo - sliderWidthPx).toDp()
            }
        }

        // fillColor is used only by the solid box and fillColorId only as the pattern's tint, so
        // the model must supply the one that matches showSliderImage.
        if (showImage) {
            PatternBox(
                xOffsetDp = offset,
                widthDp = width,
                tintColorId = fillColorId
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width)
                    .offset(x = offset)
                    .background(fillColor)
                    .testTag(TestTagConstants.Trade.MidNat.sliderSolidLine.tag)
            )
        }
    }
}

@Composable
private fun PatternBox(
    xOffsetDp: Dp,
    widthDp: Dp,
    tintColorId: Int
) {
    val context = LocalContext.current

    // The drawable is decoded into a bitmap so it can serve as a shader source.
    val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.profitability_zone_negative_dk)
    val patternImage = bitmap.asImageBitmap()

    Canvas(
        modifier = Modifier
            .offset(x = xOffsetDp)
            .width(widthDp)
            .testTag(TestTagConstants.Trade.MidNat.sliderPatternLine.tag)
            .fillMaxHeight()
            .clip(RectangleShape)
    ) {
        drawIntoCanvas { canvas ->
            val paint = Paint().asFrameworkPaint().apply {
                isAntiAlias = true
                // Repeated tiling in both axes lets the bitmap cover the box at any width.
                shader = ImageShader(
                    patternImage,
                    TileMode.Repeated,
                    TileMode.Repeated
                )
                // SRC_ATOP paints the tint only where the pattern's pixels are opaque, so the
                // pattern's shape stays and its color is replaced.
                colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, tintColorId),
                    BlendModeCompat.SRC_ATOP
                )
            }

            // drawPaint fills the whole clip, which the RectangleShape clip limits to the box's
            // offset and width.
            canvas.nativeCanvas.drawPaint(paint)
            // Clears the shader and color filter from the paint after the draw.
            paint.reset()
        }
    }
}

@Composable
private fun BottomValuesRow(
    model: MidNatDataModel,
    modifier: Modifier = Modifier
) {
    // Each of the three values gets an equal third of the row, minus the 2dp gaps. maxLines = 1
    // keeps long values from adding lines that would overflow the fixed 40dp box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(space = 2.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = model.bottomStartValue,
            modifier = Modifier.weight(1f)
                .testTag(TestTagConstants.Trade.MidNat.bottomStartValue.tag),
            maxLines = 1,
            style = midNatSliderBottomLabelsStyle().copy(
                textAlign = TextAlign.Start
            )
        )
        Text(
            text = model.bottomMiddleValue,
            modifier = Modifier.weight(1f)
                .testTag(TestTagConstants.Trade.MidNat.bottomMiddleValue.tag),
            maxLines = 1,
            style = midNatSliderBottomLabelsStyle().copy(
                textAlign = TextAlign.Center
            )
        )
        Text(
            text = model.bottomEndValue,
            modifier = Modifier.weight(1f)
                .testTag(TestTagConstants.Trade.MidNat.bottomEndValue.tag),
            maxLines = 1,
            style = midNatSliderBottomLabelsStyle().copy(
                textAlign = TextAlign.End
            )
        )
    }
}

@Composable
private fun CircularMarker(
    modifier: Modifier = Modifier,
    isOutOfBounds: Boolean = false
) {
    // A 4dp square with 2dp corners renders as a dot. The indicator string at 3sp white is shown
    // only when out of bounds; otherwise the text is empty and only the dot color remains.
    Text(
        text = if (isOutOfBounds) {
            stringResource(R.string.price_past_bounds_indicator)
        } else {
            ""
        },
        modifier = modifier
            .size(4.dp)
            .background(
                color = if (isOutOfBounds) {
                    AppTheme.appColors.colorBackgroundAccentRed02
                } else {
                    AppTheme.appColors.colorTextIconGeneralPrimary
                },
                RoundedCornerShape(
                    2.dp
                )
            ),
        style = midNatSliderBottomLabelsStyle().copy(
            color = AppTheme.appColors.colorTextIconGeneralStaticWhite,
            fontSize = 3.sp,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Bottom values use the primary text color; callers set the alignment per column.
 */
@Composable
private fun midNatSliderBottomLabelsStyle(): TextStyle {
    return AppTypography.Typography.small400.copy(
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        lineHeight = 16.sp
    )
}

/**
 * Top labels use the secondary text color and are centered within their own width.
 */
@Composable
private fun midNatSliderTopLabelsStyle(): TextStyle {
    return AppTypography.Typography.small400.copy(
        color = AppTheme.appColors.colorTextIconGeneralSecondary,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp
    )
}
