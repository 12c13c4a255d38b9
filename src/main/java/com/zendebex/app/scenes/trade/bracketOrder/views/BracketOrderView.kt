/*
 * Builds the bracket order screen in Compose from the view model's state. A header sits on top.
 * Below it is either the order summary with back and submit buttons, or the entry pager, chosen by
 * showSummary. When showPriceEdit is set, a numeric input pad fragment is drawn over the whole
 * screen. One pager state is shared by the header's navigation buttons and the pager, so both act
 * on the same page.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment

import com.google.accompanist.pager.rememberPagerState
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel
import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode
import com.zendebex.app.scenes.trade.setupInputPadDelegate
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

@Composable
fun BracketOrderView(viewModel: BracketOrderViewModel) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The pager state is remembered at Box level, above the summary/pager switch. The page
        // position therefore survives while the summary replaces the pager, and the header's
        // landscape navigation buttons drive the same pager that BracketOrderEntryPager shows.
        val pagerState = rememberPagerState()

        Column(
            modifier =
                Modifier
                    .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
                    .fillMaxSize(),
        ) {
            // With isUnderlyingTradeV2 the title is a fixed string resource, so headerTitle is
            // ignored. The landscapeView slot gets the summary buttons while the summary is shown
            // and the pager navigation buttons otherwise.
            BracketOrderHeader(
                title = if (viewModel.isUnderlyingTradeV2) stringResource(R.string.complex_order_entry_container_header_title) else viewModel.headerTitle.value,
                onCloseClicked = viewModel::dismissBracket,
                landscapeView = {
                    if (viewModel.showSummary.value) {
                        BracketOrderSummaryButtons(viewModel)
                    } else {
                        NavigationButtons(pagerState, viewModel)
                    }
                },
                isUnderlyingTradeV2 = viewModel.isUnderlyingTradeV2,
            )

            // The summary and the entry pager never appear together; this flag swaps the whole
            // area under the header.
            if (viewModel.showSummary.value) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The summary view comes first in the column, so in portrait the buttons below
                    // it sit after the summary content.
                    BracketOrderSummaryView(viewModel)

                    // In landscape the summary buttons are not shown below the summary
                    if (!isLandscapeMode()) {
                        BracketOrderSummaryButtons(viewModel)
                    }
                }
            } else {
                BracketOrderEntryPager(viewModel, pagerState)
            }
        }

        // The pad overlay is declared after the Column inside the same Box. Box draws later
        // children on top, so the pad covers the header and content rather than pushing them
        // aside.
        if (viewModel.showPriceEdit.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                AndroidFragment<NumericalInputPadFragment>(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The fragment's update block passes the view model's price delegate to the
                    // pad, which is how the entered price reaches the view model.
                    it.setupInputPadDelegate(viewModel.priceInputDelegate)
                }
            }
        }
    }
}

/**
 * Two buttons with weight 50f each split the row width evenly. The 12dp outer padding and the 8dp
 * gap frame them. Their enabled flags come from the view model, so either one can be disabled on
 * its own.
 */
@Composable
private fun BracketOrderSummaryButtons(viewModel: BracketOrderViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).wrapContentHeight(),
    ) {
        RoundedCornerButton(
            roundedCornerButtonModel =
                RoundedCornerButtonModel(
                        text = stringResource(R.string.back),
                        painterIcon = painterResource(id = R.drawable.ic_back),
                        modifier = Modifier.padding(start = 12.dp, end = 8.dp).weight(50f),
                        color = AppTheme.appColors.colorBackgroundButtonPrimary,
                        hasIcon = true,
                        iconTint = AppTheme.appColors.colorTextIconGeneralPrimary,
                        onClick = viewModel.onCancelConfirmation,
                        enabled = viewModel.isBackFromConfirmationEnabled.value,
                    ),
            )

        // The submit button applies the inverted text colour to both the icon tint and a copy of
        // the medium font style, so icon and label match on the green background.
        RoundedCornerButton(
            roundedCornerButtonModel =
                RoundedCornerButtonModel(
                        text = stringResource(R.string.submit),
                        painterIcon = painterResource(id = R.drawable.ic_submit),
                        modifier = Modifier.padding(end = 12.dp).weight(50f),
                        color = AppTheme.appColors.colorBackgroundButtonGreen,
                        hasIcon = true,
                        iconTint = AppTheme.appColors.colorTextIconGeneralInverted,
                        textStyle =
                            defaultFontStyle(AppTypography.Typography.medium525).copy(
                                color = AppTheme.appColors.colorTextIconGeneralInverted,
                            ),
                        onClick = viewModel.onSubmitOrder,
                        enabled = viewModel.isSubmitEnabled.value,
                    ),
            )
    }
}
