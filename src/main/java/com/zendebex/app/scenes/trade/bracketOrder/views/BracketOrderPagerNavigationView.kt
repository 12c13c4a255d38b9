/*
 * Draws the footer under the bracket order pager: indicator dots for the current page and, outside
 * landscape mode, a row of back and forward buttons. Each button click starts a coroutine in a
 * scope tied to the composition, which clears focus and then animates the caller-owned PagerState
 * one page back or forward, kept within the valid page range. Pages 0 and 1 show a next button.
 * From page 2 onward, that button is replaced by review and send, which calls the view model's
 * handler directly.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.material.ButtonDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel
import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

import kotlinx.coroutines.launch

import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BracketOrderPagerNavigationView(pagerState: PagerState, viewModel: BracketOrderViewModel) {

    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .wrapContentHeight()
    ) {
        // The indicators are drawn in both orientations; only the buttons depend on the landscape
        // check.
        PageIndicators(pagerState.currentPage)

        // In landscape only the indicator row is shown, without buttons or the spacer above them.
        if (!isLandscapeMode()) {
            Spacer(modifier = Modifier.padding(top = 8.dp))
            NavigationButtons(pagerState, viewModel)
        }
    }

}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun NavigationButtons(pagerState: PagerState, viewModel: BracketOrderViewModel) {

    // The focus manager and scope are read here during composition, because click lambdas run
    // outside composition and cannot read composition locals or call suspend functions themselves.
    val focusManager = LocalFocusManager.current
    val coroutine = rememberCoroutineScope()

    Row(
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Back is hidden on the first page, so the forward button's weight of 50 leaves it as the
        // only weighted child, and it takes the whole row.
        if (pagerState.currentPage > 0) {
            RoundedCornerButton(
                roundedCornerButtonModel = RoundedCornerButtonModel(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(50f),
                    text = stringResource(R.string.back),
                    textStyle = defaultFontStyle(AppTypography.Typography.medium525).copy(
                        color = AppTheme.appColors.colorTextIconGeneralPrimary
                    ),
                    color = AppTheme.appColors.colorBackgroundButtonPrimary,
                    border = ButtonDefaults.outlinedBorder,
                    hasIcon = true,
                    painterIcon = painterResource(R.drawable.ic_back),
                    iconTint = AppTheme.appColors.colorTextIconGeneralPrimary,
                    onClick = {
                        coroutine.launch { onBackClicked(pagerState, focusManager) }
                    }
                )
            )
        }

        // The last page offers review & send instead of next
        if (pagerState.currentPage < 2) {
            // The threshold 2 is fixed here rather than derived from pagerState.pageCount, so a
            // pager with a different page count needs this check changed.
            RoundedCornerButton(
                roundedCornerButtonModel = RoundedCornerButtonModel(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .weight(50f),
                    text = stringResource(R.string.next),
                    textStyle = defaultFontStyle(AppTypography.Typography.medium525).copy(
                        color = AppTheme.appColors.colorTextIconGeneralInverted
                    ),
                    onClick = {
                        coroutine.launch { onNextClicked(pagerState, focusManager) }
                    },
                )
            )

        } else {
            // The view model's lambda is passed as-is, so this click launches no coroutine, clears
            // no focus and does not scroll the pager.
            RoundedCornerButton(
                roundedCornerButtonModel = RoundedCornerButtonModel(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .weight(50f),
                    text = stringResource(R.string.review_send),
                    textStyle = defaultFontStyle(AppTypography.Typography.medium525).copy(
                        color = AppTheme.appColors.colorTextIconGeneralInverted
                    ),
                    color = AppTheme.appColors.colorBackgroundButtonOrange,
                    onClick = viewModel.onReviewAndSendClicked
                )
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
private suspend fun onBackClicked(pagerState: PagerState, focusManager: FocusManager) {
    // Focus is dropped before scrolling so no field on the page being left keeps focus once it is
    // off screen.
    focusManager.clearFocus()
    // Clamped at 0, so even a call from page 0 targets page 0. The call suspends until the
    // animation ends or its coroutine is cancelled.
    pagerState.animateScrollToPage(max(pagerState.currentPage - 1, 0))
}

@OptIn(ExperimentalPagerApi::class)
private suspend fun onNextClicked(pagerState: PagerState, focusManager: FocusManager) {
    focusManager.clearFocus()
    // Clamped to the last index: with pageCount 3 and current page 2, min(3, 2) gives 2, so the
    // pager stays put instead of targeting a page that does not exist.
    pagerState.animateScrollToPage(min(pagerState.currentPage + 1, pagerState.pageCount - 1))
}
