/*
 * Draws the draggable header of the options trade panel that sits on a bottom sheet: a drag
 * handle, a title or order-details label, and an expand/collapse arrow. A local expanded flag
 * drives the arrow's look. A click on the arrow flips that flag and calls onToggle. Whenever the
 * sheet's current value changes, an effect resets the flag to match the sheet. The shared
 * shouldHideBottomViewState is flipped by a double tap while the sheet is collapsed, and cleared
 * once the sheet reaches Expanded.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.OptionsTableStatisticsModel
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelModel
import com.zendebex.app.test.TestTagConstants

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OptionsTradePanelHeaderView(
    model: OptionsTableTradePanelModel,
    isCollapsed: State<Boolean>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    onToggle: () -> Unit,
    shouldHideBottomViewState: MutableState<Boolean>
) {
    // Keyed on the model, so a different model passed later replaces the state object.
    val titleText = remember(model) { model.titleState.state }
    // Remembered without a key, so it takes isCollapsed only on first composition; later changes
    // to isCollapsed do not reset it. For example, a sheet that starts collapsed gives false here,
    // which shows the up arrow.
    val isExpanded = remember {
        mutableStateOf(!isCollapsed.value)
    }

    // The same 40dp sets the Box height, the title Row's minimum height and the arrow Row's
    // height.
    val expandedHeight = 40.dp
    // Reading currentValue during composition means a new sheet value recomposes this function,
    // which restarts the effect keyed on it.
    val sheetState = bottomSheetScaffoldState.bottomSheetState.currentValue

    // Runs once per distinct sheet value, re-syncing the flag after a drag or after onToggle moves
    // the sheet. A collapsed or other value leaves the hide flag as it was.
    LaunchedEffect(sheetState) {
        isExpanded.value = bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded
        if(bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded) {
            shouldHideBottomViewState.value = false
        }
    }

    // Children of this Box overlap and are placed by alignment; the 16dp top padding on both Rows
    // pushes them below the drag handle.
    Box(
        modifier = Modifier
            .height(expandedHeight)
            .fillMaxWidth()
            .pointerInput("tradePanelGestures") {
                // A double tap toggles the bottom view while the sheet is collapsed
                detectTapGestures(onDoubleTap = {
                    if(bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed) {
                        // From false, a first double tap hides the bottom view and a second shows
                        // it again; taps while the sheet is expanded do nothing.
                        shouldHideBottomViewState.value = !shouldHideBottomViewState.value
                    }
                })
            }
            .testTag(TestTagConstants.Trade.OptionsTradePanelHeaderView.container.tag))
    {
        Icon(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 8.dp, top = 8.dp)
                .scale(1.2f),
            painter = painterResource(
                id = R.drawable.ic_draggable_indicator
            ),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralSubtle
        )
        Row(
            Modifier
                .align(Alignment.TopCenter)
                .heightIn(min = expandedHeight)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Without statistics the rest of the header is not shown
            if(model.optionsTableStatisticsModel == null) {
                // Row's content lambda is inline, so this return leaves
                // OptionsTradePanelHeaderView itself, and the arrow Row further down is not
                // composed either.
                return
            }
            // The icon glyph comes from titleIconState, drawn as text in the icon font with its
            // colour resource from titleIconColorState; it is hidden while order statistics are
            // shown in landscape.
            if(!showOrderStatisticsOnLandscapeMode(model.optionsTableStatisticsModel!!)) {
                Text(
                    text = model.titleIconState.value,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(id = model.titleIconColorState.value),
                    fontFamily = AppTypography.FontFamily.zendebexIcons,
                    fontSize = AppTypography.FontSize.xxLarge,
                )
            }
            // Shows the fixed order-details string in landscape statistics mode, otherwise the
            // model's title state, clipped to one line with an ellipsis.
            Text(
                text = if(showOrderStatisticsOnLandscapeMode(model.optionsTableStatisticsModel!!)) {
                    buildAnnotatedString {
                        append(stringResource(id = R.string.order_details))
                    }
                } else titleText.value,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.Typography.medium525.copy(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                    lineHeight = 19.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        }
        Row(
            Modifier
                .align(Alignment.TopEnd)
                .height(expandedHeight)
                .padding(top = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The flag flips before onToggle runs, so the arrow changes at once. The effect above
            // sets it to the sheet's value when the sheet's current value next changes.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics {
                        this.contentDescription = "Expand Or Collapse Icon Button"
                    }
                    .testTag(TestTagConstants.Trade.OptionsTradePanelHeaderView.expandCollapseArrow.tag),
                onClick = {
                    isExpanded.value = !isExpanded.value
                    onToggle()
                },
            ) {
                // Expanded shows the down arrow tinted primary; collapsed shows the up arrow
                // tinted secondary.
                Icon(
                    modifier = Modifier
                        .requiredSize(32.dp),
                    painter = painterResource(
                        if(isExpanded.value)
                            R.drawable.ic_baseline_orange_keyboard_arrow_down_24
                        else
                            R.drawable.ic_baseline_keyboard_arrow_up_24
                    ),
                    contentDescription = "Expand Or Collapse Icon",
                    tint = if(isExpanded.value)
                        AppTheme.appColors.colorTextIconGeneralPrimary
                    else
                        AppTheme.appColors.colorTextIconGeneralSecondary,
                )
            }
        }
    }
}

private val CHEVRON_DOWN = R.drawable.ic_baseline_orange_keyboard_arrow_down_24
private val CHEVRON_UP = R.drawable.ic_baseline_keyboard_arrow_up_24

/**
 * True only when isLandscapeMode() returns true and showStatistics holds true. Reading
 * showStatistics.value here, during composition, recomposes the header whenever that state
 * changes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun showOrderStatisticsOnLandscapeMode(model: OptionsTableStatisticsModel): Boolean {
    return isLandscapeMode() && model.showStatistics.value
}
