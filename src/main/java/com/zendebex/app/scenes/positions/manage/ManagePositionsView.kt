/*
 * Draws a sheet-style panel for acting on a position: a drag handle, a header with title, subtitle
 * and toggle and close icons, a grid of trade action buttons, and an optional list of info
 * actions. Every value comes from ManagePositionsViewModel, and every action tap goes back to it
 * through handleMenuItemTap, while the close icon calls onDismiss. One MutableState<Boolean> from
 * the view model, showInfoActions, is shared by the drag gesture, the header arrow and the check
 * that shows the info list, so a write from any of them changes what the others show.
 */
package com.zendebex.app.scenes.positions.manage

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon
import tasty.ui.position.ManagePositionAction
import tasty.ui.util.BouleMenuItem

@Composable
fun ManagePositionsView(viewModel: ManagePositionsViewModel) {
    // Keyless remember keeps the state object from the first composition, so the gesture, the
    // header and the check below all read and write that same instance.
    val showInfoActions = remember { viewModel.showInfoActions }

    val appColors = AppTheme.appColors
    val testTags = TestTagConstants.ManagePositionView

    // The rounded top corners give the sheet look, and animateContentSize animates the height
    // change when the info list is added or removed; pointerInput(Unit) sets up the drag detector
    // once and never restarts it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(appColors.colorBackgroundGeneralSurface01)
            .wrapContentHeight()
            .fillMaxWidth()
            .animateContentSize()
            .pointerInput(Unit) {
                // An upward drag shows the info actions, any other drag hides them
                detectDragGestures { _, dragAmount ->
                    showInfoActions.value = dragAmount.y < 0f
                }
            }
            .testTag(testTags.container.tag)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 15.dp, top = 6.dp, end = 15.dp, bottom = 15.dp)
                .background(appColors.colorBackgroundGeneralSurface01),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This 40 by 4 dp rounded bar is the drag handle, centered by the Column's horizontal
            // alignment override; it has no handler of its own, and drags on it reach the outer
            // Box.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .width(40.dp)
                    .height(4.dp)
                    .background(appColors.colorTextIconGeneralSubtle)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(12.dp))
            // symbol and isCrypto are read here, so this composable recomposes when they change,
            // while titleText and showInfoActions are passed as state objects and read inside
            // Header.
            Header(
                symbol = viewModel.symbol.value,
                titleText = viewModel.titleText,
                showInfoActions = showInfoActions,
                onDismiss = { viewModel.onDismiss() },
                isCrypto = viewModel.isCrypto.value
            )
            Spacer(Modifier.height(12.dp))
            // Each inner list of chunkedTradeActions becomes one row of equal-width buttons.
            TradeGroupActions(
                viewModel = viewModel,
                actionRows = viewModel.chunkedTradeActions
            )
            Spacer(Modifier.height(8.dp))
            // The info list is only composed while the flag is true; setting it false removes it
            // and lets animateContentSize shrink the sheet.
            if (showInfoActions.value) {
                InfoGroupActions(
                    viewModel = viewModel,
                    actions = viewModel.infoActions.value
                )
            }
        }
    }
}

@Composable
private fun Header(
    symbol: String,
    titleText: MutableState<String>,
    showInfoActions: MutableState<Boolean>,
    onDismiss: () -> Unit,
    isCrypto: Boolean
) {
    val typography = AppTypography.Typography
    val appColors = AppTheme.appColors
    val testTags = TestTagConstants.ManagePositionView
    // SpaceBetween keeps the title at the start and the icon group at the end of the row.
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = titleText.value,
            modifier = Modifier.testTag(testTags.title.tag),
            style = typography.large525.copy(
                color = appColors.colorTextIconGeneralPrimary,
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        )
        Row {
            // When expanded the arrow points down in the secondary color, and when collapsed it
            // points up in the primary color; both branches just invert the same flag.
            if (showInfoActions.value) {
                TastyworksIcon.ARROW_DOWN.ToCompose(
                    modifier = Modifier.clickable { showInfoActions.value = !showInfoActions.value },
                    color = appColors.colorTextIconGeneralSecondary
                )
            } else {
                TastyworksIcon.ARROW_UP.ToCompose(
                    modifier = Modifier.clickable { showInfoActions.value = !showInfoActions.value },
                    color = appColors.colorTextIconGeneralPrimary
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            TastyworksIcon.CLOSE.ToCompose(
                modifier = Modifier.clickable {
                    onDismiss()
                },
                color = appColors.colorTextIconGeneralSecondary
            )
        }
    }
    // For crypto positions the subtitle is a fixed literal disclosure string; otherwise it is the
    // string resource formatted with the position symbol.
    Text(
        text = if (isCrypto) "Cryptocurrency information provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by Zero Hash LLC" else
            stringResource(R.string.select_other_positions_as_needed, symbol),
        modifier = Modifier.testTag(testTags.subtitle.tag),
        style = typography.xSmall400.copy(
            color = appColors.colorTextIconGeneralSecondary,
            lineHeight = 12.sp
        )
    )
}


@Composable
private fun TradeGroupActions(viewModel: ManagePositionsViewModel, actionRows: List<List<BouleMenuItem>>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every row is followed by an 8 dp spacer, so the last row's spacer plus the 8 dp spacer
        // after this call leave 16 dp before the info list.
        actionRows.forEach { rowOfActions ->
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Because TradeGroupAction is a RowScope extension, each button takes weight(1f):
                // a row of two splits the width left after the 8 dp gap in half, and a row of one
                // fills it.
                rowOfActions.forEach { action ->
                    TradeGroupAction(viewModel, action)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}


@Composable
private fun RowScope.TradeGroupAction(viewModel: ManagePositionsViewModel, action: BouleMenuItem) {
    val appColors = AppTheme.appColors

    // Keying remember on viewModel and action keeps the same lambda instance across recompositions
    // until either changes.
    val onMenuItemTap = remember(viewModel, action) {
        { viewModel.handleMenuItemTap(action) }
    }

    Row(
        modifier = Modifier
            .weight(1f)
            .height(40.dp)
            .shadow(1.dp, RoundedCornerShape(4.dp))
            .background(appColors.colorBackgroundGeneralSurface02)
            .clickable(onClick = onMenuItemTap),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted spacers on both sides center the icon and label as a group inside the button.
        Spacer(modifier = Modifier.weight(1f))
        // The icon is drawn as a text glyph in the icon font; a null icon gives an empty string,
        // yet the 7 dp spacer still precedes the label.
        Text(
            text = action.icon?.string ?: "",
            color = iconColor(action),
            fontSize = AppTypography.FontSize.large,
            fontFamily = AppTypography.FontFamily.zendebexIcons
        )
        Spacer(modifier = Modifier.width(7.dp))
        // With softWrap off, one line and visible overflow, a long label is drawn past the button
        // edge instead of wrapping or being cut with an ellipsis.
        Text(
            text = action.text,
            style = AppTypography.Typography.medium525.copy(
                color = appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Right,
                lineHeight = 18.sp
            ),
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The label check runs first, so the close-at-percent action is orange whatever its icon; for
 * example, with a CLOSE icon it is orange, not red. Other items are colored by exact match on the
 * icon glyph string, and a null or unlisted icon falls to the last branch, which gives the same
 * green subtle as TRADING.
 */
private fun iconColor(item: BouleMenuItem) = when {
    item.text == ManagePositionAction.CLOSE_AT_PERCENT.title -> AppTheme.appColors.colorTextIconGeneralOrange

    else -> when (item.icon?.string) {
        TastyworksIcon.ORDERING_TYPE_REPLACE.string -> AppTheme.appColors.colorTextIconGeneralGreen
        TastyworksIcon.CLOSE.string -> AppTheme.appColors.colorTextIconGeneralRed
        TastyworksIcon.TRADING.string -> AppTheme.appColors.colorTextIconGeneralGreenSubtle
        TastyworksIcon.ACTIONS_TRADE.string -> AppTheme.appColors.colorTextIconGeneralOrangeSubtle
        TastyworksIcon.BRACKET_ORDER.string -> AppTheme.appColors.colorTextIconGeneralSecondary
        TastyworksIcon.CHART.string -> AppTheme.appColors.colorTextIconGeneralBlue
        TastyworksIcon.ACTIONS_WORKING.string -> AppTheme.appColors.colorTextIconGeneralGold
        TastyworksIcon.ORDER_CHAINS.string -> AppTheme.appColors.colorTextIconGeneralPrimary
        else -> AppTheme.appColors.colorTextIconGeneralGreenSubtle
    }
}

@Composable
private fun InfoGroupActions(viewModel: ManagePositionsViewModel, actions: List<BouleMenuItem>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each info action is followed by a 4 dp gap, including the last one.
        actions.forEach { action ->
            InfoGroupAction(viewModel, action)
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
private fun InfoGroupAction(viewModel: ManagePositionsViewModel, action: BouleMenuItem) {
    val appColors = AppTheme.appColors

    // Same keyed remember as the trade buttons, so the row's click lambda stays stable across
    // recompositions.
    val onMenuItemTap = remember(viewModel, action) {
        { viewModel.handleMenuItemTap(action) }
    }

    // Unlike the trade buttons, each info action takes the full width, and the whole row is
    // clickable.
    Row(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth(1f)
            .shadow(1.dp, RoundedCornerShape(4.dp))
            .background(appColors.colorBackgroundGeneralSurface02)
            .clickable(onClick = onMenuItemTap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        // Info icons always use the secondary color and do not go through iconColor.
        Text(
            text = action.icon?.string ?: "",
            color = appColors.colorTextIconGeneralSecondary,
            fontSize = AppTypography.FontSize.large,
            fontFamily = AppTypography.FontFamily.zendebexIcons
        )
        Spacer(modifier = Modifier.width(7.dp))
        Text(
            text = action.text,
            style = AppTypography.Typography.medium525.copy(
                color = appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Right,
                lineHeight = 18.sp
            )
        )
        // This weighted spacer pushes the right arrow to the end of the row, leaving a 12 dp inset
        // after it.
        Spacer(modifier = Modifier.weight(1f))
        // The arrow has its own click handler with the same handleMenuItemTap call as the row, so
        // a tap on the arrow ends in the same action as a tap elsewhere on the row.
        TastyworksIcon.ARROW_RIGHT.ToCompose(
            modifier = Modifier.clickable {
                viewModel.handleMenuItemTap(action)
            },
            color = appColors.colorTextIconGeneralSecondary
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}
