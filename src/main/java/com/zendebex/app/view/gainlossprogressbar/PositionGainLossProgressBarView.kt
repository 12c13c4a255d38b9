/*
 * Draws a thin horizontal bar made of a red left arrow, a track filled by a progress fraction, and
 * a green right arrow, all driven by one view model. The view model supplies the bottom offset,
 * both arrow alphas, the progress value, and a context whose tint color and alignment set the fill
 * color and the side it grows from.
 */
package com.zendebex.app.view.gainlossprogressbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme

@Composable
internal fun PositionGainLossProgressBarView(viewModel: BouleTableColumnProgressBarViewModel) {
    // Reading the State through the delegate makes this composable recompose whenever the offset
    // changes.
    val bottomOffset by viewModel.bottomOffset
    // The offset is added to the height and then taken back as bottom padding, so the content
    // stays 2dp tall: an offset of 4dp gives a 6dp row with the bar in its top 2dp.
    Row(
        modifier = Modifier
            .height(2.dp + bottomOffset)
            .fillMaxWidth()
            .padding(bottom = bottomOffset)
    ) {
        ArrowIndicator(isLeft = true, modifier = Modifier.alpha(viewModel.leftArrowAlpha))
        // weight(1f) gives the track whatever width is left after the two 2dp arrows and its own
        // 1dp padding on each side.
        ProgressBar(
            progress = viewModel.progress.value,
            color = viewModel.context.value.tintColor(),
            alignment = viewModel.context.value.alignment(),
            modifier = Modifier
                .padding(horizontal = 1.dp)
                .weight(1f)
        )
        ArrowIndicator(isLeft = false, modifier = Modifier.alpha(viewModel.rightArrowAlpha))
    }
}

@Composable
fun ArrowIndicator(
    isLeft: Boolean,
    modifier: Modifier = Modifier
) {
    val iconId = if (isLeft) {
        R.drawable.left_arrow
    } else {
        R.drawable.right_arrow
    }
    // The left arrow is always tinted red and the right arrow always green.
    val tintColor = if (isLeft) {
        AppTheme.appColors.colorBackgroundAccentRed01
    } else {
        AppTheme.appColors.colorBackgroundAccentGreen01
    }

    Image(
        painter = painterResource(iconId),
        contentDescription = null,
        modifier = modifier
            .size(2.dp),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(tintColor)
    )
}

@Composable
fun ProgressBar(
    progress: Float,
    color: Color,
    alignment: Alignment,
    modifier: Modifier = Modifier
) {
    // The outer box is the full-size background track, and the inner box is the fill: a progress
    // of 0.25 on a 100dp track gives a 25dp fill against the aligned side.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.appColors.colorBackgroundGeneralSurfaceStrong)
    ) {
        // Filled part, anchored to the given side and sized by the progress fraction
        Box(
            modifier = Modifier
                .align(alignment)
                .fillMaxHeight()
                .background(color)
                .fillMaxWidth(progress)
        )
    }
}
