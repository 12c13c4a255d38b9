/*
 * Renders a pill-shaped Compose tab row of five fixed chart range labels, with a rounded indicator
 * drawn behind the selected one. The caller owns the selection. A click only reports its label
 * through onItemSelected, and the row re-renders from selectedValue. getTabIndex maps the selected
 * label to a tab position for both the row and its indicator.
 */
package com.zendebex.app.view.rangebubblebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun ChartRangeBubbleBar(
    onItemSelected: ((value: String) -> Unit),
    selectedValue: String = ""
) {
    val buttons = listOf("", "", "", "", "")

    // getTabIndex is called here and again for the indicator. With an unknown selectedValue,
    // onItemSelected is therefore invoked twice per composition.
    TabRow(
        getTabIndex(buttons, selectedValue, onItemSelected),
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .fillMaxWidth(),
        backgroundColor = AppTheme.appColors.colorBackgroundInteractionToggle,
        indicator = { tabs ->
            TabIndicator(tabs[getTabIndex(buttons, selectedValue, onItemSelected)])
        }
    ) {
        // Each label gets its own test tag. Its zIndex of 2f keeps it above the indicator's 1f.
        for (item in buttons) {
            val modifier = Modifier
                .testTag("ChartRangeBubbleBar_$item")
                .zIndex(2f)
            val selected = item == selectedValue
            Tab(
                selected,
                onClick = { onItemSelected(item) },
                modifier,
                selectedContentColor = AppTheme.appColors.colorTextIconGeneralInverted,
                unselectedContentColor = AppTheme.appColors.colorTextIconGeneralSecondary,
            ) {
                Text(
                    text = item,
                    style = AppTypography.Typography.small525
                )
            }
        }
    }
}

@Composable
fun TabIndicator(
    tabPosition: TabPosition, modifier: Modifier = Modifier
) {
    // The caller's modifier is applied last, after offset, clipping, background, height and
    // padding.
    Box(
        modifier = Modifier
            .tabIndicatorOffset(tabPosition)
            .clip(RoundedCornerShape(50))
            .background(color = AppTheme.appColors.colorBackgroundInteractionToggleSelected)
            .fillMaxHeight()
            .padding(2.dp)
            .zIndex(1f)
            .then(modifier)
    )
}

// Falls back to the first item, reporting it to updateSource, when value is not in the list.
private fun <T> getTabIndex(list: List<T>, value: T, updateSource: ((value: T) -> Unit)?): Int {
    val index = list.indexOf(value)
    // indexOf returns -1 for a missing value, and list[0] requires a non-empty list.
    return if (index < 0) {
        updateSource?.invoke(list[0])
        0
    } else {
        index
    }
}
