/*
 * Defines the one-line text cells that make up an order leg row in Compose. Every cell text goes
 * through LegText, which truncates to a single line with an ellipsis and uses legTextStyle. The
 * RowScope functions must be called inside a Row, because boxModifier needs that scope to set a
 * fixed 30dp height and vertical centering. The Row then splits its width among the cells by their
 * weights.
 */
package com.zendebex.app.scenes.order.util.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.models.LegLayoutPosition

/**
 * Shows one centered action label in the given color. The caller's modifier sizes the outer Box.
 */
@Composable
fun LegActionView(
    color: Color,
    text: String,
    modifier: Modifier = Modifier
) {
    // TopStart only places children that set no alignment. The LegText below sets its own Center
    // alignment, so TopStart has no effect on it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LegText(
            color = color,
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )
    }
}

/**
 * Has to be called inside a Box because it uses BoxScope.align. The quantity is right-aligned in
 * the primary text color, with 4dp kept free at the end edge.
 */
@Composable
fun BoxScope.LegQuantityText(
    text: String
) {
    LegText(
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 4.dp)
            .align(Alignment.CenterEnd),
        textAlign = TextAlign.End
    )
}


/**
 * Every text in this file is drawn through this function. Text that is too long is cut to one line
 * ending in an ellipsis rather than wrapping and growing the 30dp cells.
 */
@Composable
fun LegText(
    color: Color,
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = legTextStyle(textAlign)
    )
}


/**
 * Lays out four shaded cells in order: expiration, days to expiration, strike and option type.
 * Their weights are 19, 14, 26 and 8. If they are the only weighted children of the Row, the
 * expiration cell gets 19/67 of the width, about 28%, and the type cell gets 8/67. The two
 * background shades alternate from cell to cell.
 */
@Composable
fun RowScope.OptionLikeLegDetailsView(
    expirationDate: String,
    daysToExpiration: String,
    strikePrice: String,
    optionType: String,
    layoutPosition: LegLayoutPosition? = null
) {
    Box(
        modifier = boxModifier()
            .weight(19f)
            .background(
                color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03
            ),
        contentAlignment = Alignment.TopStart
    ) {
        LegText(
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            text = expirationDate,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )

    }
    Box(
        modifier = boxModifier()
            .weight(14f)
            .background(
                color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha02
            ),
        contentAlignment = Alignment.TopStart
    ) {
        LegText(
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            text = daysToExpiration,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )
    }
    Box(
        modifier = boxModifier()
            .weight(26f)
            .background(
                color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03

            ),
        contentAlignment = Alignment.TopStart
    ) {
        LegText(
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            text = strikePrice,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )

    }
    // Only this last cell can have rounded corners, and only on its end side. The radii come from
    // layoutPosition. When it is null, every corner is 0dp, so the cell stays square.
    Box(
        modifier = boxModifier()
            .weight(8f)
            .background(
                color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha02, // Background color
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = layoutPosition?.topEnd ?: 0.dp,
                    bottomEnd = layoutPosition?.bottomEnd ?: 0.dp,
                    bottomStart = 0.dp
                ) // Custom corner radii
            ),
        contentAlignment = Alignment.TopStart
    ) {
        LegText(
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            text = optionType,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )
    }
}


/**
 * Not a composable. It builds a new Modifier, which is why the modifier-factory lint check is
 * suppressed here. It is shared by every cell so that all cells keep the same 30dp height and the
 * same vertical centering in the Row.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
fun RowScope.boxModifier(): Modifier {
    return Modifier
        .height(30.dp)
        .align(Alignment.CenterVertically)
}

/**
 * The caller gives the weight, so this description cell can take whatever share of the Row is left
 * beside other cells.
 */
@Composable
fun RowScope.StockLikeLegDescriptionView(description: String, weight: Float) {
    Box(
        modifier = boxModifier()
            .weight(weight)
            .background(
                color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha02
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // This inner Row is centered in the Box. It places a 1dp stripe at the start, followed by
        // the text.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(30.dp)
                .align(Alignment.Center)
        ) {
            Spacer(
                modifier = Modifier
                    .height(30.dp)
                    .width(1.dp)
                    .background(Color.Green)
            )
            // The text starts 8dp after the stripe and is aligned to the start edge, not centered
            // like the other cells.
            LegText(
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                textAlign = TextAlign.Start
            )
        }

    }
}

/**
 * Every call gets a fresh copy of the small525 style with the font style forced to Normal, so the
 * shared typography object is never changed.
 */
fun legTextStyle(
    textAlign: TextAlign = TextAlign.Center
): TextStyle = AppTypography.Typography.small525.copy(fontStyle = FontStyle.Normal, textAlign = textAlign)
