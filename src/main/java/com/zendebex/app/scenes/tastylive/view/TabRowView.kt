/*
 * Renders a row of icon-and-label tabs and supplies the default Trades and Traders tab list.
 * TabsView holds no selection state: the caller passes the selected Tab and receives clicks
 * through onTabClick, then recomposes with the new selection. Each Tab's numeric value places the
 * underline indicator, while each tab's colour follows an identity match on the Tab itself. For
 * both to point at the same tab, a Tab's value must equal its position in the list.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.tastylive.Tab
import com.zendebex.app.scenes.tastylive.TabModel

/**
 * The click callback receives the TabModel's Tab, not a list index, so callers never have to map
 * positions back to tabs.
 */
@Composable
fun TabsView(tabModels: List<TabModel>, selectedTab: Tab, onTabClick: (Tab) -> Unit) {
    // Row container holding the tab row
    Column {
        // TabRow uses selectedTab.value only as a position within its children, which are added in
        // the order of tabModels.
        TabRow(
            selectedTabIndex = selectedTab.value,
            backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01,
            indicator = { tabPositions ->
                // Indicator under the selected tab
                // The indicator reads tabPositions by selectedTab.value, so that value must be a
                // valid index into the tab list or the lookup throws.
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTab.value]),
                    height = 2.dp,
                    color = AppTheme.appColors.colorTextIconGeneralPrimary
                )
            },
            divider = {
                TabRowDefaults.Divider(
                    thickness = 1.dp,
                    color = AppTheme.appColors.colorBorderGeneralNeutral01
                )
            }
        ) {
            // List order fixes each tab's index. If tabModels is reordered, the indicator no
            // longer sits under the highlighted tab unless the Tab values change to match.
            for (tabModel in tabModels) {
                // Selection is matched by reference (===), not equals, so only the same Tab
                // instance counts as selected.
                val selected = selectedTab === tabModel.tab
                // Remembered click handler for this tab
                // The cached click lambda is rebuilt only when onTabClick or tabModel
                // differs from the previous composition, so tabs keep the same handler
                // instance across recompositions otherwise.
                val onClick = remember(onTabClick, tabModel) { { onTabClick.invoke(tabModel.tab) } }
                // The fully qualified name avoids a clash with the imported scenes.tastylive.Tab
                // type.
                androidx.compose.material.Tab(
                    selected = selected,
                    onClick = onClick,
                    icon = {
                        Icon(
                            painterResource(tabModel.icon),
                            null,
                            tint = if (selectedTab === tabModel.tab) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSecondary
                        )
                    },
                    text = {
                        val tabTextStyle = AppTypography.Typography.medium525.followFontStyle()
                            .copy(color = if (selectedTab === tabModel.tab) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSecondary)
                        Text(
                            stringResource(tabModel.title),
                            style = tabTextStyle
                        )
                    }
                )
            }
        }
    }
}

/**
 * Puts Trades at index 0 and Traders at index 1; Tab.Trades.value and Tab.Traders.value must be 0
 * and 1 to match.
 */
fun tabModels(): List<TabModel> {
    return listOf(
        TabModel(
            R.drawable.ic_trades,
            R.string.follow_trades,
            Tab.Trades
        ),
        TabModel(
            R.drawable.ic_traders,
            R.string.follow_traders,
            Tab.Traders
        )
    )
}
