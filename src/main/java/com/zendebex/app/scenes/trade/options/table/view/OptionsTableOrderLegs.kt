/*
 * Renders the legs of a trade order in two layouts: a collapsed list with a fixed height that
 * scrolls, and an expanded stack in which every leg is composed at once. Each LegModel is sent by
 * its concrete type, StockOrderLegModel or OptionOrderLegModel, to a Row made of weighted Boxes,
 * so column widths are shares of the row width rather than fixed sizes. In the expanded stack only
 * the outer corners of the first and last leg are rounded, so the legs read as one block, and a
 * selected leg gets a border shaped by expandedLegBorderShape. Taps on quantity values go to the
 * model's nullable onQuantityClicked, and expanded rows also pass single and double taps to the
 * leg. Text styles build in layers: legTextStyle sets the base, and the collapsed styles copy it
 * to change size and centering.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.LegModel
import com.zendebex.app.scenes.trade.options.table.OptionOrderLegModel
import com.zendebex.app.scenes.trade.options.table.StockOrderLegModel

/**
 * Content height is legs × (rowHeight + rowPadding), because a spacer follows every row including
 * the last; with the defaults, 3 legs need 3 × (30 + 8) = 114dp. If the passed height is smaller,
 * the list scrolls, and if it is larger the body background fills the gap.
 */
@Composable
fun CollapsedContentOrderLegs(
    models: List<LegModel>,
    height: Dp,
    modifier: Modifier = Modifier,
    rowHeight: Dp = 30.dp,
    rowPadding: Dp = 8.dp
) {
    LazyColumn(
        modifier = modifier
            .height(height)
            .fillMaxWidth()
            .background(color = AppTheme.appColors.colorBackgroundGeneralBody)
    ) {
        // The when picks the row layout from the concrete leg type, so stock and option legs can
        // be mixed in one list.
        itemsIndexed(models) { idx, model ->
            when (model) {
                is StockOrderLegModel -> CollapsedStockOrderLeg(model, height = rowHeight)

                is OptionOrderLegModel -> CollapsedOrderLeg(model, height = rowHeight)
            }
            // The gap is added after each row rather than between rows, so a gap of rowPadding
            // also trails the last row.
            Spacer(modifier = Modifier.height(rowPadding))
        }
    }
}

/**
 * Cell weights are 18 + 21 + 24 + 21 + 16 = 100, so each weight acts as a percentage of the row
 * width left after the 8dp end padding. The call order matters: quantity has rounded left corners
 * and option type has rounded right corners, so expiration and strike must stay between them for
 * the middle cells to form one rounded strip.
 */
@Composable
private fun CollapsedOrderLeg(model: OptionOrderLegModel, height: Dp = 48.dp) {
    Row(
        modifier = Modifier
            .height(height)
            .background(color = AppTheme.appColors.colorBackgroundGeneralBody)
            .padding(end = 8.dp)
    ) {
        CollapsedOrderLegAction(height = height, model = model)
        CollapsedOrderLegQuantity(model = model)
        CollapsedOrderLegExpiration(model = model)
        CollapsedOrderLegStrike(model = model)
        CollapsedOrderLegOptionType(model = model)
    }
}

/**
 * The cell takes at least the full row height and is filled with the model's actionColor. Its
 * label uses the inverted text colour so it stays readable against that fill.
 */
@Composable
private fun RowScope.CollapsedOrderLegAction(
    height: Dp,
    model: OptionOrderLegModel
) = Box(
    modifier = Modifier
        .heightIn(min = height)
        .weight(18f)
        .background(color = model.actionColor)
) {
    Text(
        text = model.action,
        modifier = Modifier.align(Alignment.Center),
        style = collapsedOrderLegTextStyle(AppTypography.Typography.small525)
            .copy(color = AppTheme.appColors.colorTextIconGeneralInverted)
    )
}

/**
 * Stacks a secondary-coloured label above the value, and the 40dp Column centres them vertically
 * inside the cell.
 */
@Composable
private fun RowScope.CollapsedOrderLegExpiration(
    model: OptionOrderLegModel
) = Box(
    modifier = Modifier
        .height(40.dp)
        .weight(24f)
        .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03)
        .align(Alignment.CenterVertically)
) {
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .heightIn(min = 40.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.exp),
            modifier = Modifier.fillMaxWidth(),
            style = collapsedOrderLegLabelTextStyle(AppTypography.Typography.small525)
        )
        Text(
            text = model.expirationDate,
            modifier = Modifier.fillMaxWidth(),
            style = collapsedOrderLegTextStyle(AppTypography.Typography.small525)
        )
    }
}

/**
 * The top-end and bottom-end rounding closes the strip that starts at the quantity cell.
 */
@Composable
private fun RowScope.CollapsedOrderLegOptionType(model: OptionOrderLegModel) = Box(
    modifier = Modifier
        .height(40.dp)
        .weight(16f)
        .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03, shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
        .align(Alignment.CenterVertically)
) {
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .heightIn(min = 40.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.side_leg),
            modifier = Modifier.fillMaxWidth(),
            style = collapsedOrderLegLabelTextStyle(AppTypography.Typography.small525)
        )
        Text(
            text = model.optionTypeLongName,
            modifier = Modifier.fillMaxWidth(),
            style = collapsedOrderLegTextStyle(AppTypography.Typography.small525)
        )
    }
}

/**
 * padding(start = 8.dp) comes before background, so the 8dp gap lies outside the coloured area and
 * separates this cell from the action cell. Unlike its sibling cells it sets no fixed height, only
 * the Column's 40dp minimum.
 */
@Composable
private fun RowScope.CollapsedOrderLegQuantity(
    model: OptionOrderLegModel
) = Box(
    modifier = Modifier
        .weight(21f)
        .padding(start = 8.dp)
        .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03, shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
        .align(Alignment.CenterVertically)
) {
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .heightIn(min = 40.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.qty),
            modifier = Modifier.fillMaxWidth(),
            style = collapsedOrderLegLabelTextStyle(AppTypography.Typography.small525)
        )
        // Only the value text is clickable, not the label. When onQuantityClicked is null, the
        // safe call turns the tap into a no-op.
        Text(
            text = model.quantity,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    model.onQuantityClicked?.invoke()
                },
            style = collapsedOrderLegTextStyle(AppTypography.Typography.small525)
        )
    }
}

@Composable
private fun RowScope.CollapsedOrderLegStrike(model: OptionOrderLegModel) = Box(
    modifier = Modifier
        .height(40.dp)
        .weight(21f)
        .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03)
        .align(Alignment.CenterVertically)
) {
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .heightIn(min = 40.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.strike),
            modifier = Modifier.fillMaxWidth(),
            style = collapsedOrderLegLabelTextStyle(AppTypography.Typography.small525)
        )
        Text(
            text = model.strikePrice,
            modifier = Modifier.fillMaxWidth(),
            style = collapsedOrderLegTextStyle(AppTypography.Typography.small525)
        )
    }
}


/**
 * Weights 18 + 21 + 61 = 100 match the option row, so the action and quantity columns line up when
 * stock and option legs share the list. The 61 equals the option row's expiration, strike and type
 * widths (24 + 21 + 16).
 */
@Composable
private fun CollapsedStockOrderLeg(model: StockOrderLegModel, height: Dp = 48.dp) = Row(
    modifier = Modifier
        .height(height)
        .background(color = AppTheme.appColors.colorBackgroundGeneralBody)
        .padding(end = 8.dp)
) {
    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(18f)
            .background(color = model.actionColor)
    ) {
        Text(
            text = model.action,
            modifier = Modifier.align(Alignment.Center),
            style = collapsedOrderLegTextStyle(AppTypography.Typography.small525)
                .copy(color = AppTheme.appColors.colorTextIconGeneralInverted)
        )
    }
    Box(
        modifier = Modifier
            .height(40.dp)
            .weight(21f)
            .padding(start = 8.dp)
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03, shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
            .align(Alignment.CenterVertically)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .heightIn(min = 40.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.qty),
                modifier = Modifier.fillMaxWidth(),
                style = collapsedOrderLegLabelTextStyle(AppTypography.Typography.small525)
            )
            Text(
                text = model.quantity,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        model.onQuantityClicked?.invoke()
                    },
                style = collapsedOrderLegTextStyle(AppTypography.Typography.small525)
            )
        }
    }
    // A single description cell takes the place of the three option detail cells and carries the
    // right-side rounding.
    Box(
        modifier = Modifier
            .height(40.dp)
            .weight(61f)
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03, shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
            .align(Alignment.CenterVertically)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .heightIn(min = 40.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = model.description,
                modifier = Modifier.fillMaxWidth(),
                style = collapsedOrderLegTextStyle(AppTypography.Typography.small525)
            )
        }
    }
}

/**
 * A plain Column composes every leg at once, not lazily, so its height grows with the number of
 * legs.
 */
@Composable
fun ExpandedContentOrderLegs(models: List<LegModel>) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(color = AppTheme.appColors.colorBackgroundGeneralSurface02)
        .padding(top = 12.dp)
) {
    // idx sets both the edge flags that round the outer corners and the index in the accessibility
    // description.
    models.forEachIndexed { idx, leg ->
        val topLeg = idx == 0
        // With a single leg, index 0 is both top and bottom, and every corner helper then rounds
        // both ends.
        val bottomLeg = (idx == models.size - 1)

        // The two modifier chains differ only in the border: only a selected leg gets the
        // selection-colour outline.
        Row(
            modifier = if (leg.isSelected) {
                Modifier
                    .height(30.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .border(
                        width = 1.dp,
                        color = AppTheme.appColors.colorBorderSemanticInteractionSelected,
                        shape = expandedLegBorderShape(topLeg, bottomLeg)
                    )
                    .pointerInput(leg) {
                        // Because onDoubleTap is given, a single tap fires onTap only after the
                        // double-tap timeout passes. onLegDoubleTap is called directly, while
                        // onLegClicked may be null.
                        detectTapGestures(onDoubleTap = { leg.onLegDoubleTap() }, onTap = { leg.onLegClicked?.invoke() })
                    }
                    .semantics(
                        mergeDescendants = true
                    ) {
                        contentDescription = "Expanded Order Leg $idx"
                    }
            } else {
                Modifier
                    .height(30.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .pointerInput(leg) {
                        detectTapGestures(onDoubleTap = { leg.onLegDoubleTap() }, onTap = { leg.onLegClicked?.invoke() })
                    }
                    .semantics(
                        mergeDescendants = true
                    ) {
                        contentDescription = "Expanded Order Leg $idx"
                    }
            }
        ) {
            when (leg) {
                is StockOrderLegModel -> ExpandedStockOrderLeg(model = leg, isTopLeg = topLeg, isBottomLeg = bottomLeg)

                is OptionOrderLegModel -> ExpandedOrderLeg(model = leg, isTopLeg = topLeg, isBottomLeg = bottomLeg)
            }
        }
    }
}

/**
 * Weights 24 + 21 + 15 + 21 + 8 + 11 = 100. The quantity cell on the left and the action cell on
 * the right hold the rounded outer corners for this leg's position in the stack.
 */
@Composable
private fun RowScope.ExpandedOrderLeg(
    model: OptionOrderLegModel,
    isTopLeg: Boolean = false,
    isBottomLeg: Boolean = false,
    height: Dp = 30.dp
) {
    ExpandedOrderLegQuantityView(model, isTopLeg, isBottomLeg, height)

    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(21f)
            .background(color = AppTheme.appColors.colorBackgroundInteractionField)
    ) {
        Text(
            text = model.expirationDate,
            modifier = Modifier.align(Alignment.Center),
            style = legTextStyle(AppTypography.Typography.small525).copy(textAlign = TextAlign.Center)
        )
    }
    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(15f)
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03)
    ) {
        Text(
            text = model.daysToExpiration,
            modifier = Modifier.align(Alignment.Center),
            style = legTextStyle(AppTypography.Typography.small525).copy(
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                textAlign = TextAlign.Center
            )
        )
    }
    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(21f)
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03)
    ) {
        Text(
            text = model.strikePrice,
            modifier = Modifier.align(Alignment.Center),
            style = legTextStyle(AppTypography.Typography.small525)
        )
    }
    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(8f)
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03)
    ) {
        Text(
            text = model.optionTypeShortName,
            modifier = Modifier.align(Alignment.Center),
            style = legTextStyle(AppTypography.Typography.small525).copy(color = AppTheme.appColors.colorTextIconGeneralSecondary)
        )
    }
    // Both flags are checked first; otherwise a single leg would match isTopLeg alone and lose its
    // bottom-end rounding.
    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(11f)
            .background(
                color = model.actionColor,
                shape = if (isTopLeg && isBottomLeg) {
                    RoundedCornerShape(topEnd = 5.dp, bottomEnd = 5.dp)
                } else if (isTopLeg) {
                    RoundedCornerShape(topEnd = 5.dp)
                } else if (isBottomLeg) {
                    RoundedCornerShape(bottomEnd = 5.dp)
                } else {
                    RectangleShape
                }
            )
    ) {
        Text(
            text = model.action,
            modifier = Modifier.align(Alignment.Center),
            style = legTextStyle(AppTypography.Typography.small525).copy(
                color = AppTheme.appColors.colorTextIconGeneralInverted,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * The left-side corners mirror the action cell's right-side corners, using the same order of
 * checks for the top and bottom flags.
 */
@Composable
fun RowScope.ExpandedOrderLegQuantityView(
    model: OptionOrderLegModel,
    isTopLeg: Boolean,
    isBottomLeg: Boolean,
    height: Dp
) = Box(
    modifier = Modifier
        .heightIn(min = height)
        .weight(24f)
        .background(
            color = AppTheme.appColors.colorBackgroundGeneralSurface03,
            shape = if (isTopLeg && isBottomLeg) {
                RoundedCornerShape(topStart = 5.dp, bottomStart = 5.dp)
            } else if (isTopLeg) {
                RoundedCornerShape(topStart = 5.dp)
            } else if (isBottomLeg) {
                RoundedCornerShape(bottomStart = 5.dp)
            } else {
                RectangleShape
            }
        )
) {
    // The quantity is right-aligned 8dp in from the cell edge. Because clickable comes after
    // padding, only the text itself is tappable, and a null callback does nothing.
    Text(
        text = model.quantity,
        modifier = Modifier
            .padding(end = 8.dp)
            .align(Alignment.CenterEnd)
            .clickable {
                model.onQuantityClicked?.invoke()
            },
        style = legTextStyle(AppTypography.Typography.small525)
    )
}

/**
 * Weights 24 + 65 + 11 = 100, where 65 is the option row's 21 + 15 + 21 + 8, so the quantity and
 * action columns line up across mixed stock and option legs.
 */
@Composable
fun RowScope.ExpandedStockOrderLeg(
    model: StockOrderLegModel,
    isTopLeg: Boolean = false,
    isBottomLeg: Boolean = false,
    height: Dp = 30.dp
) {
    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(24f)
            .background(
                color = AppTheme.appColors.colorBackgroundGeneralSurface03,
                shape = if (isTopLeg && isBottomLeg) {
                    RoundedCornerShape(topStart = 5.dp, bottomStart = 5.dp)
                } else if (isTopLeg) {
                    RoundedCornerShape(topStart = 5.dp)
                } else if (isBottomLeg) {
                    RoundedCornerShape(bottomStart = 5.dp)
                } else {
                    RectangleShape
                }
            )
    ) {
        Text(
            text = model.quantity,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 8.dp)
                .clickable {
                    model.onQuantityClicked?.invoke()
                },
            style = legTextStyle(AppTypography.Typography.small525)
        )
        // Vertical divider on the right edge of the quantity cell
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .background(color = AppTheme.appColors.colorBackgroundGeneralSurface02)
                .width(1.dp)
                .fillMaxHeight()
        )
    }

    // The description is start-aligned with secondary colour, overriding the end alignment in
    // legTextStyle.
    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(65f)
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface03)
    ) {
        Text(
            text = model.description,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 8.dp),
            style = legTextStyle(AppTypography.Typography.small525).copy(
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                textAlign = TextAlign.Start
            )
        )
    }
    // Uses the same corner selection as the option action cell, so stock and option legs join into
    // one block whatever their order.
    Box(
        modifier = Modifier
            .heightIn(min = height)
            .weight(11f)
            .background(
                color = model.actionColor,
                shape = if (isTopLeg && isBottomLeg) {
                    RoundedCornerShape(topEnd = 5.dp, bottomEnd = 5.dp)
                } else if (isTopLeg) {
                    RoundedCornerShape(topEnd = 5.dp)
                } else if (isBottomLeg) {
                    RoundedCornerShape(bottomEnd = 5.dp)
                } else {
                    RectangleShape
                }
            )
    ) {
        Text(
            text = model.action,
            modifier = Modifier.align(Alignment.Center),
            style = legTextStyle(AppTypography.Typography.small525).copy(
                color = AppTheme.appColors.colorTextIconGeneralInverted,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Matches the 5dp cell rounding so a selected leg's outline follows its outer corners. For
 * example, with three legs, index 0 gets top corners, index 1 gets RectangleShape and index 2 gets
 * bottom corners, while a lone leg is rounded all round.
 */
fun expandedLegBorderShape(isTopLeg: Boolean, isBottomLeg: Boolean): Shape {
    return if (isTopLeg && isBottomLeg) {
        RoundedCornerShape(5.dp)
    } else if (isTopLeg) {
        RoundedCornerShape(
            topStart = 5.dp,
            topEnd = 5.dp
        )
    } else if (isBottomLeg) {
        RoundedCornerShape(
            bottomStart = 5.dp,
            bottomEnd = 5.dp
        )
    } else {
        RectangleShape
    }
}

/**
 * The label style is smaller, secondary-coloured and centred, with a 14sp line height, for the
 * caption above each collapsed value.
 */
private fun collapsedOrderLegLabelTextStyle(typography: TextStyle) = legTextStyle(typography).copy(
    color = AppTheme.appColors.colorTextIconGeneralSecondary,
    fontSize = AppTypography.FontSize.xSmall,
    textAlign = TextAlign.Center,
    lineHeight = 14.sp
)

/**
 * The value style keeps the primary colour from legTextStyle but is medium-sized and centred, with
 * a 19sp line height.
 */
private fun collapsedOrderLegTextStyle(typography: TextStyle) = legTextStyle(typography).copy(
    fontSize = AppTypography.FontSize.medium,
    textAlign = TextAlign.Center,
    lineHeight = 19.sp
)

/**
 * The base style uses the primary colour, end alignment and a 16sp line height. The expanded
 * quantity and strike cells keep the end alignment, while other cells override it with copy.
 */
private fun legTextStyle(typography: TextStyle) = typography.copy(
    color = AppTheme.appColors.colorTextIconGeneralPrimary,
    textAlign = TextAlign.End,
    lineHeight = 16.sp
)
