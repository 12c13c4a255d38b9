/*
 * Draws a horizontal slider row for the trade order form: an optional clear button, a track box
 * with three top labels, a 4dp line with markers at its start, middle and end, three bottom
 * values, and an optional price-lock button. The view-model overload reads the current data and
 * hands it to the stateless overload, which takes everything it shows from MidNatDataModel. That
 * overload also writes the measured track width back into the model. Taps on the track report
 * their x position to the model's handleTap, and the fill runs between the model's offset and the
 * track centre, either solid or as a tinted repeating bitmap. setContent hosts the whole view
 * inside a ComposeView.
 */
package com.zendebex.app.scenes.trade.midnat

import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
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
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockDataModel
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.PriceLockIcon
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.toPx

@Composable
fun MidNatView(
    model: MidNatViewModel,
    modifier: Modifier = Modifier
) {
    // The lock data is null when there is no priceLockViewModel or when it holds no data, and in
    // that case the lock button is left out.
    val dataModel = model.dataModel.value
    val limitPriceLockDataModel = model.priceLockViewModel?.dataModel?.value

    MidNatView(
        model = dataModel,
        limitPriceLockDataModel = limitPriceLockDataModel,
        modifier = modifier
            .testTag(TestTagConstants.Trade.ExpandedOrderFormView.midNatView.tag)
    )
}

@Composable
fun MidNatView(
    model: MidNatDataModel,
    limitPriceLockDataModel: LimitPriceLockDataModel?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The clear button and the lock button share this flag, but the lock button also needs
        // non-null lock data.
        if (model.showClearLockButtons) {
            MidNatSliderIcon(R.drawable.ic_clear, model.onClearOrder, TestTagConstants.Trade.MidNat.clearOrderButton.tag)
        }

        val velocityTracker = remember { VelocityTracker() }
        // BoxWithConstraints supplies maxWidth, which becomes the track width, and weight(1f)
        // gives the track all the row width the side buttons leave.
        BoxWithConstraints(
            modifier = Modifier
                .then(
                    if (model.isDisabled) Modifier
                    else Modifier.clickable { }
                )
                .height(40.dp)
                .weight(1f)
                .testTag(TestTagConstants.Trade.MidNat.sliderView.tag)
                .pointerInput(Unit) {
                    // The tap detector is attached whether or not the slider is disabled, so
                    // whether a tap does anything depends only on handleTap being non-null.
                    // offset.x is in pixels from this box's left edge. Because the pointerInput is
                    // keyed on Unit, the detector is not restarted when the model argument
                    // changes.
                    detectTapGestures(
                        onTap = { offset ->
                            velocityTracker.resetTracking()
                            model.handleTap?.invoke(offset.x)
                        },
                    )
                }
        ) {
            // Top Labels
            Text(
                text = stringResource(model.topStartLabel),
                style = midNatSliderTopLabelsStyle(),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .testTag(TestTagConstants.Trade.MidNat.topStartLabel.tag)
            )
            // The start and end labels are string resource ids, while the middle label is already
            // a String.
            Text(
                text = model.topMiddleLabel,
                style = midNatSliderTopLabelsStyle(),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .testTag(TestTagConstants.Trade.MidNat.topMiddleLabel.tag),
            )
            Text(
                text = stringResource(model.topEndLabel),
                style = midNatSliderTopLabelsStyle(),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .testTag(TestTagConstants.Trade.MidNat.topEndLabel.tag),
            )

            val sliderWidth = maxWidth
            // The track width is stored in pixels on every composition of this content. Since the
            // line is centred and exactly this wide, tap x values from 0 to sliderWidth fall along
            // the line.
            model.sliderWidth = sliderWidth.toPx()
            // The model's offset is the fill's edge in pixels from the track's left edge, and
            // MidNatSliderLine compares it with half the track width.
            val middleValueOffset = model.offset

            // Slider
            MidNatSliderLine(
                sliderWidth,
                middleValueOffset,
                model.fillColor,
                model.fillColorId,
                model.showSliderImage,
                modifier = Modifier.align(Alignment.Center)
            )
            // The start and end markers turn red and show the past-bounds text when the model
            // flags them; the middle marker never takes a flag.
            CircularMarker(modifier = Modifier
                .align(Alignment.CenterStart)
                .testTag(TestTagConstants.Trade.MidNat.startCircleView.tag), model.isStartOutOfBounds)
            CircularMarker(modifier = Modifier
                .align(Alignment.Center)
                .testTag(TestTagConstants.Trade.MidNat.middleCircleView.tag))
            CircularMarker(modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag(TestTagConstants.Trade.MidNat.endCircleView.tag), model.isEndOutOfBounds)

            // Bottom Values
            BottomValuesRow(
                model,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }

        if (model.showClearLockButtons && limitPriceLockDataModel != null) {
            // This is a plain Box, so no click handling is attached here; any behaviour comes from
            // PriceLockIcon.
            Box(
                modifier = Modifier
                    .background(
                        color = AppTheme.appColors.colorBackgroundButtonPrimary,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .size(36.dp)
                    .align(Alignment.CenterVertically)
                    .testTag(TestTagConstants.Trade.MidNat.priceLockButton.tag),
                contentAlignment = Alignment.TopStart
            ) {
                // It is scaled to 0.8 to match the clear icon inside a 36dp square.
                PriceLockIcon(
                    model = limitPriceLockDataModel,
                    modifier = Modifier
                        .scale(0.8f)
                        .align(Alignment.Center),
                    color = AppTheme.appColors.colorTextIconGeneralPrimary
                )
            }
        }
    }
}

@Composable
private fun BottomValuesRow(
    model: MidNatDataModel,
    modifier: Modifier = Modifier
) {
    // Bottom Values
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        val typography = AppTypography.Typography
        // The three values get equal weights, so each takes a third of the width and is cut to one
        // line. The start and end values override the centred alignment to hug the edges.
        Text(
            text = model.bottomStartValue,
            style = midNatSliderBottomValuesStyle(typography.medium400).copy(textAlign = TextAlign.Start),
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .testTag(TestTagConstants.Trade.MidNat.bottomStartValue.tag)
        )
        Text(
            text = model.bottomMiddleValue,
            style = midNatSliderBottomValuesStyle(typography.medium650),
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .testTag(TestTagConstants.Trade.MidNat.bottomMiddleValue.tag)
        )
        Text(
            text = model.bottomEndValue,
            style = midNatSliderBottomValuesStyle(typography.medium400).copy(textAlign = TextAlign.End),
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .testTag(TestTagConstants.Trade.MidNat.bottomEndValue.tag)
        )
    }
}

@Composable
private fun CircularMarker(
    modifier: Modifier = Modifier,
    isOutOfBounds: Boolean = false
) {
    // An empty string keeps the Text present but blank, so the marker still draws as a plain dot.
    val message = if (isOutOfBounds) {
        stringResource(R.string.price_past_bounds_indicator)
    } else {
        ""
    }
    val circleColor = if (isOutOfBounds) {
        AppTheme.appColors.colorBackgroundAccentRed02
    } else {
        AppTheme.appColors.colorTextIconGeneralPrimary
    }

    // A 4dp Text with a 2dp corner radius renders as a circle, and any message is drawn inside it
    // at 3sp.
    Text(
        text = message,
        modifier = modifier
            .size(4.dp)
            .background(circleColor, RoundedCornerShape(2.dp)),
        style = midNatSliderBottomValuesStyle(AppTypography.Typography.medium400).copy(
            color = AppTheme.appColors.colorTextIconGeneralStaticWhite,
            fontSize = 3.sp,
            textAlign = TextAlign.Center
        )
    )
}

@Composable
private fun RowScope.MidNatSliderIcon(@DrawableRes iconId: Int, onClick: (() -> Unit)? = null, testTag: String = "") {
    // A null onClick becomes a no-op, so the button stays enabled but does nothing.
    IconButton(
        onClick = onClick ?: {},
        modifier = Modifier
            .background(
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                shape = RoundedCornerShape(4.dp)
            )
            .size(36.dp)
            .align(Alignment.CenterVertically)
            .testTag(testTag)
    ) {
        // The test tag is reused as the accessibility description.
        Icon(
            painter = painterResource(iconId),
            contentDescription = testTag,
            modifier = Modifier.scale(0.8f),
            tint = AppTheme.appColors.colorTextIconGeneralPrimary
        )
    }
}

@Composable
private fun MidNatSliderLine(
    width: Dp,
    fillTo: Float,
    fillColor: Color,
    fillColorId: Int,
    showImage: Boolean,
    modifier: Modifier
) {
    val density = LocalDensity.current
    // This is half the track width in pixels, which is where the middle marker sits.
    val middleWidth = width.toPx() / 2f
    // The fill spans from min(fillTo, middle) to max(fillTo, middle). For example, with a 400px
    // track the middle is 200. A fillTo of 120 gives start 120px and width 80px, covering 120 to
    // 200. A fillTo of 300 gives start 200px and width 100px, covering 200 to 300. Both values are
    // converted back to dp for the modifiers.
    val startWidth = with(density) { (if (fillTo < middleWidth) fillTo else middleWidth).toDp() }
    val endWidth = with(density) { (if (fillTo < middleWidth) middleWidth - fillTo else fillTo - middleWidth).toDp() }
    Box(
        modifier = modifier
            .height(4.dp)
            .width(width)
            .background(AppTheme.appColors.colorBorderSemanticInteraction)
            .clip(RoundedCornerShape(2.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // When showImage is set, the pattern replaces the solid fill over the same span, tinted
        // with the colour resource instead of fillColor.
        if (showImage) {
            PatternBox(startWidth, endWidth, fillColorId)
        } else {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(endWidth)
                    .offset(x = startWidth)
                    .background(fillColor)
                    .testTag(TestTagConstants.Trade.MidNat.sliderSolidLine.tag)
            )
        }

    }
}

@Composable
private fun PatternBox(xOffsetDp: Dp, widthDp: Dp, tintColorId: Int) {
    val context = LocalContext.current
    // The bitmap is decoded from the resource on every composition of this function.
    val imageBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.profitability_zone_negative_dk).asImageBitmap()

    // drawPaint fills the canvas's entire clip, so clip(RectangleShape) keeps the pattern inside
    // the offset, width-limited span.
    Canvas(
        modifier = Modifier
            .offset(x = xOffsetDp)
            .width(widthDp)
            .testTag(TestTagConstants.Trade.MidNat.sliderPatternLine.tag)
            .fillMaxHeight()
            .clip(RectangleShape)
    ) {
        // The repeated shader tiles the bitmap in both directions. SRC_ATOP paints the tint colour
        // only where the bitmap is opaque, keeping the pattern's shape in the tint colour.
        val paint = Paint().asFrameworkPaint().apply {
            isAntiAlias = true
            // Create ImageShader
            shader = ImageShader(imageBitmap, TileMode.Repeated, TileMode.Repeated)
            // Apply tint color
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, tintColorId),
                BlendModeCompat.SRC_ATOP
            )
        }

        // Draw directly onto the android canvas with the paint
        drawIntoCanvas { canvas ->
            canvas.nativeCanvas.drawPaint(paint)
        }
        // This clears the shader and filter after drawing; a fresh Paint is built on each draw
        // pass anyway.
        paint.reset()
    }

}

/**
 * Top labels use the secondary text colour with centred alignment and a 16sp line height.
 */
@Composable
private fun midNatSliderTopLabelsStyle() = AppTypography.Typography.small650.copy(
    color = AppTheme.appColors.colorTextIconGeneralSecondary,
    textAlign = TextAlign.Center,
    lineHeight = 16.sp
)

/**
 * The caller picks the base weight, and this function adds the primary colour, centred alignment
 * and an 18sp line height. Callers override the alignment for edge values.
 */
private fun midNatSliderBottomValuesStyle(style: TextStyle) = style.copy(
    color = AppTheme.appColors.colorTextIconGeneralPrimary,
    textAlign = TextAlign.Center,
    lineHeight = 18.sp
)

// Interop with legacy view system

fun setContent(composeView: ComposeView, viewModel: MidNatViewModel) {
    // This hosts the view-model overload in a View-based layout; the view model's data is read
    // inside that composable.
    composeView.setContent { MidNatView(viewModel) }
}
