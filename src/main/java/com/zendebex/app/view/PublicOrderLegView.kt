/*
 * Renders the legs of a public order as compact rows in Compose. Both leg composables pass their
 * fields as text cells to one shared row, which sets the height, background, padding, spacing and
 * corner rounding. The corners follow the isTopLeg and isBottomLeg flags, which only the caller
 * knows, so a single leg passed true for both gets all four corners rounded. Text and background
 * colours come from LocalAppColors when the row is composed.
 */
package com.zendebex.app.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.tastylive.PublicOrderOptionLikeLegModel
import com.zendebex.app.scenes.tastylive.PublicOrderStockLikeLegModel

/**
 * The same radius rounds the top of the first leg and the bottom of the last; legs in between get
 * 0.dp, so the rows join flush.
 */
private val legCornerRadius = 4.dp

/**
 * One option-like leg of a public order: action, quantity, expiration with days to expiration,
 * strike and option type, in one row. The top leg rounds its top corners and the bottom leg its
 * bottom corners, so a stack of legs reads as one card.
 */
@Composable
fun PublicOrderOptionLikeLeg(
    model: PublicOrderOptionLikeLegModel,
    isTopLeg: Boolean,
    isBottomLeg: Boolean
) {
    PublicOrderLegRow(isTopLeg, isBottomLeg) {
        LegAction(model.includeAction, model.action, model.actionColor)
        LegText(model.quantity)
        // The futures expiration wins when present, otherwise the plain expiration date is shown.
        // Weight 1f gives this cell all the width left after the fixed cells, pushing strike and
        // option type to the right end.
        LegText(model.futuresExpiration ?: model.expirationDate, Modifier.weight(1f))
        // Days to expiration sit right after the date, in the secondary text color.
        LegText(model.daysToExpiration, secondary = true)
        LegText(model.strikePrice)
        LegText(model.optionType)
    }
}

/**
 * One stock-like leg of a public order: action, quantity and description, styled like
 * [PublicOrderOptionLikeLeg].
 */
@Composable
fun PublicOrderStockLikeLeg(
    model: PublicOrderStockLikeLegModel,
    isTopLeg: Boolean,
    isBottomLeg: Boolean
) {
    PublicOrderLegRow(isTopLeg, isBottomLeg) {
        LegAction(model.includeAction, model.action, model.actionColor)
        LegText(model.quantity)
        // Weight 1f lets the description fill the remaining width, and LegText keeps it to one
        // line.
        LegText(model.description, Modifier.weight(1f))
    }
}

/**
 * The shared shell of every leg row: full width and 32dp tall, with cells 8dp apart and centred
 * vertically. The content runs in RowScope so the callers can use weight.
 */
@Composable
private fun PublicOrderLegRow(
    isTopLeg: Boolean,
    isBottomLeg: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    // Example: a middle leg gets top = bottom = 0.dp, a plain rectangle, while a lone leg gets
    // 4.dp on all four corners.
    val top = if (isTopLeg) legCornerRadius else 0.dp
    val bottom = if (isBottomLeg) legCornerRadius else 0.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(
                color = LocalAppColors.current.theme.colorBackgroundGeneralSurface02,
                shape = RoundedCornerShape(topStart = top, topEnd = top, bottomStart = bottom, bottomEnd = bottom)
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * The action is left out when the leg hides it or has none; without its own color it uses the
 * primary text color.
 */
@Composable
private fun LegAction(includeAction: Boolean, action: String?, actionColor: Color?) {
    if (includeAction && action != null) {
        Text(
            text = action,
            style = AppTypography.Typography.small525,
            color = actionColor ?: LocalAppColors.current.theme.colorTextIconGeneralPrimary
        )
    }
}

/**
 * One single-line cell in small400. The secondary flag switches it from the primary to the
 * secondary text color.
 */
@Composable
private fun LegText(text: String, modifier: Modifier = Modifier, secondary: Boolean = false) {
    val theme = LocalAppColors.current.theme
    Text(
        text = text,
        modifier = modifier,
        style = AppTypography.Typography.small400,
        textAlign = TextAlign.Start,
        maxLines = 1,
        color = if (secondary) theme.colorTextIconGeneralSecondary else theme.colorTextIconGeneralPrimary
    )
}
