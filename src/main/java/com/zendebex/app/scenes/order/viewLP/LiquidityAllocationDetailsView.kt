/*
 * Builds a full-screen details page for a liquidity allocation order. From top to bottom it shows
 * a header with a back button and the order id, an optional progress row, then either an empty
 * state or a scrolling timeline of filled legs, and an optional cancel footer. The top-level
 * composable holds one piece of state, whether the cancel confirmation dialog is visible. The
 * footer's click sets it, the dialog's dismiss clears it, and `cancelLP` is handed straight to the
 * dialog rather than run by the footer. Each leg row pairs a vertical indexing line with a leg
 * view, and the line is sized from the leg view's measured height.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.trade.model.OrderStatusLeg
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.useractivity.orders.LiquidityPoolData
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.EmptyStateView
import com.zendebex.app.view.compose.BackButton

import tasty.mobile.util.EmptyStatesUtil

/**
 * The progress row needs both `lpHeaderModel` and `liquidityPoolData`; if either is null it is
 * skipped with no placeholder, and the legs section moves up directly under the header.
 */
@Composable
fun LiquidityAllocationDetailsView(
    orderId: String,
    onBackClicked: () -> Unit,
    maxFill: String,
    tif: String,
    lpHeaderModel: LiquidityOrderStatusHeaderModel?,
    liquidityPoolData: LiquidityPoolData?,
    filledLegs: List<OrderStatusLeg>,
    showCancelButton: Boolean,
    cancelLP: () -> Unit,
    cancelMessageParams: Pair<String, String>
) {
    // Kept with `remember`, so the open dialog survives recomposition but is reset to hidden if
    // the composition is recreated.
    var isCancelDialogShown by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.theme.colorBackgroundGeneralBody),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        LiquidityAllocationDetailsHeader(orderId, onBackClicked)
        if (lpHeaderModel != null && liquidityPoolData != null) {
            LiquidityAllocationProgressRow(
                headerModel = lpHeaderModel,
                maxFill = maxFill,
                tif = tif,
                progressData = liquidityPoolData
            )
        }
        // With no legs, the spacer takes a tenth of the incoming height constraint before the
        // empty state. The empty state's `weight(1f)` keeps the footer pushed to the bottom, and
        // its vertical scroll lets the message scroll when the space left is short.
        if (filledLegs.isEmpty()) {
            Spacer(modifier = Modifier.fillMaxHeight(0.1f))
            EmptyStateView(
                headerText = EmptyStatesUtil.NO_LEGS_HEADER,
                bodyText = "Legs will be displayed here as soon as they are filled, if the allocation has not yet been canceled",
                modifier = Modifier.fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                icon = R.drawable.not_found
            )
        } else {
        // `weight(1f)` gives the list whatever height remains after the header, progress row and
        // footer, so the footer stays pinned below the list instead of scrolling with it.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth()
        ) {
                itemsIndexed(
                    items = filledLegs
                ) { index, leg ->
                    val lastIndex = filledLegs.size - 1
                    // Only the final leg is flagged: with three legs `lastIndex` is 2, so indices
                    // 0 and 1 get false and index 2 gets true.
                    val isLast = index == lastIndex
                    // Holds the leg view's measured height in pixels, not dp. It starts at 0, so
                    // on the first frame the indexing line is drawn at zero height. After the leg
                    // view is measured, the write below triggers a recomposition with the real
                    // value.
                    var height by remember { mutableFloatStateOf(0f) }
                    // The view model is remembered per item slot, keyed on the leg. If the same
                    // slot later receives a different leg, a new view model is built for it.
                    val liquidityOrderStatusLegViewModel = remember(leg) {
                        FilledOrderStatusLegViewModel(leg)
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Gets the last-item flag and the sibling leg view's measured pixel
                        // height, so the line can match each row's actual height.
                        LiquidityAllocationVerticalIndexingLine(
                            isLast,
                            height
                        )
                        // `onSizeChanged` runs after layout and whenever the leg view's size
                        // changes, for example when its content wraps differently. Each change
                        // recomposes this row so the indexing line follows.
                        LiquidityOrderStatusLegView(
                            liquidityOrderStatusLegViewModel,
                            modifier = Modifier.onSizeChanged { size ->
                                height = size.height.toFloat()
                            }
                        )
                    }
                }
        }
        }
        // The footer only opens the confirmation dialog; cancellation itself happens only through
        // the dialog's `onCancelLP`.
        if (showCancelButton) {
            LiquidityAllocationDetailsFooter(onCancelClicked = {
                isCancelDialogShown = true
            })
        }
    }

    // Declared outside the `Column`, so the dialog is not one of the stacked layout children. It
    // shows whenever the flag is true and clears the flag through `onDismissDialog`.
    if (isCancelDialogShown) {
        LiquidityPoolCancelDialog(
            cancelMessageParams = cancelMessageParams,
            onDismissDialog = {
                isCancelDialogShown = false
            },
            onCancelLP = cancelLP
        )
    }
}

/**
 * A fixed 56dp bar with the back button aligned to the start. The title column is centered across
 * the full width, independent of the button's size.
 */
@Composable
private fun LiquidityAllocationDetailsHeader(orderId: String, onBackClicked: () -> Unit) {
    val theme = LocalAppColors.current.theme
    Box(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(theme.colorBackgroundGeneralSurface01)
            .padding(horizontal = 8.dp)
    ) {
        BackButton(
            onBackClicked,
            modifier = Modifier.align(Alignment.CenterStart)
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BasicText(
                text = stringResource(R.string.liq_pool_details),
                modifier = Modifier.testTag(TestTagConstants.Activity.Order.LiquidityPool.title.tag),
                style = AppTypography.Typography.large525.copy(
                    color = theme.colorTextIconGeneralPrimary,
                    lineHeight = 20.sp
                )
            )
            // The order id is inserted by the formatted string resource itself before the text
            // reaches `String.format`.
            BasicText(
                text = String.format(
                    stringResource(R.string.liq_pool_order_id, orderId)
                ),
                modifier = Modifier.testTag(TestTagConstants.Activity.Order.LiquidityPool.subtitle.tag),
                style = AppTypography.Typography.small400.copy(
                    color = theme.colorTextIconGeneralSecondary,
                    lineHeight = 16.sp
                )
            )
        }
    }
}

/**
 * A 1dp divider is followed by a 72dp bar with 16dp padding on every side. That leaves a 40dp-high
 * red button (72 − 2×16) spanning the padded width.
 */
@Composable
private fun LiquidityAllocationDetailsFooter(onCancelClicked: () -> Unit) {
    val theme = LocalAppColors.current.theme
    HorizontalDivider(thickness = 1.dp, color = theme.colorBorderGeneralNeutral01)
    Box(
        modifier = Modifier
            .height(72.dp)
            .fillMaxWidth()
            .background(theme.colorBackgroundGeneralSurface01)
            .padding(16.dp)
    ) {
        // `clip` comes before `background` and `clickable`, so both the red fill and the press
        // ripple follow the 4dp rounded corners. The test tag sits on this clickable row, so UI
        // tests target the whole button.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(4.dp))
                .background(theme.colorBackgroundButtonRed)
                .clickable { onCancelClicked() }
                .testTag(TestTagConstants.Activity.Order.LiquidityPool.cancelButton.tag),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon's content description reuses the label string, so the icon and the text
            // beside it carry the same text for accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_cancelled_order_filter),
                contentDescription = stringResource(R.string.liq_pool_cancel),
                tint = theme.colorTextIconGeneralStaticWhite,
            )
            Spacer(
                modifier = Modifier.width(4.dp)
            )
            BasicText(
                text = stringResource(R.string.liq_pool_cancel),
                style = AppTypography.Typography.medium525.copy(
                    color = theme.colorTextIconGeneralStaticWhite,
                    lineHeight = 20.sp
                )
            )
        }
    }
}

/**
 * Renders the header with a sample order id and an empty back handler, only for the design-time
 * preview.
 */
@Preview
@Composable
private fun LiquidityAllocationDetailsHeaderPreview() {
    AppTheme {
        LiquidityAllocationDetailsHeader(
            "12345",
        ) {

        }
    }
}

/**
 * Renders the footer with a no-op click handler, so the preview shows the button without opening
 * any dialog.
 */
@Preview
@Composable
private fun LiquidityAllocationDetailsFooterPreview() {
    AppTheme {
        LiquidityAllocationDetailsFooter {
        }
    }
}
