/*
 * Draws a horizontally scrolling row of tabs from the view model's tab list, marks the current one
 * and reports taps back. UnderlyingQuoteDetailsTabView reads currentTab and tabData once per
 * composition and gives each entry and its position to UnderlyingQuoteDetailsTab. That composable
 * sends the position to the view model's onTabTapped, so selection changes only through the view
 * model.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.underlyingQuoteDetails.getTitle
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsTabFragmentName
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsTabViewModel

@Composable
fun UnderlyingQuoteDetailsTabView(
    viewModel: UnderlyingQuoteDetailsTabViewModel
) {
    // Falls back to the first tab while no tab has been selected yet
    val tabIndex = viewModel.currentTab.value ?: 0

    // One tabIndex drives both selectedTabIndex and the indicator, so the highlighted text and the
    // underline always mark the same tab.
    ScrollableTabRow(
        selectedTabIndex = tabIndex,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01,
        edgePadding = 12.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[tabIndex]),
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            )
        }
    ) {
        // The list position identifies each tab, so the index passed to onTabTapped follows the
        // order of tabData.
        viewModel.tabData.forEachIndexed { index, tabName ->
            UnderlyingQuoteDetailsTab(
                selected = tabIndex == index,
                index = index,
                item = tabName,
                onTabTapped = viewModel.onTabTapped
            )
        }
    }
}

@Composable
fun UnderlyingQuoteDetailsTab(
    selected: Boolean,
    index: Int,
    item: UnderlyingQuoteDetailsTabFragmentName,
    onTabTapped: (index: Int) -> Unit
) {
    // The tab does not change selection itself; selected comes only from the caller, and a tap
    // just reports its index.
    Tab(
        selected = selected,
        onClick = { onTabTapped(index) },
        modifier = Modifier.semantics {
            // The accessibility description uses the same title as the visible label, so screen
            // readers announce the tab name.
            contentDescription = item.getTitle()
        },
        text = {
            Text(
                text = item.getTitle(),
                style = defaultFontStyle(AppTypography.Typography.medium525).copy(
                    color = if (selected)
                        AppTheme.appColors.colorTextIconGeneralPrimary
                    else
                        AppTheme.appColors.colorTextIconGeneralDisabled,
                    fontWeight = if (selected)
                        AppTypography.FontWeight.W525
                    else
                        AppTypography.FontWeight.W400
                )
            )
        }
    )
}
