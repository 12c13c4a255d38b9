/*
 * Renders the label of one bottom navigation item inside a box with known size limits, letting the
 * text be 18 dp wider than the box. The code first records whether the scope argument changed and
 * may skip the whole group. Otherwise it gets a colour from HomeViewUtil, based on the app colours
 * and the selection state. It then passes the item, the selection, that colour and a width
 * modifier to HomeNavigationItemText, all inside an optional trace section.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zendebex.app.compose.colors.AppTheme

internal class HomeBottomNavigationItemContent(
    private val item: HomeNavigationItem,
    private val isSelected: Boolean,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // Record whether the scope argument changed.
        if (changed and 6 == 0) {
            // For example, an incoming mask of 16 with an unchanged scope becomes 18, and 18 and
            // 19 equals 18, so the group can be skipped. A changed scope gives 20, which fails
            // that test.
            changed = changed or if (composer.changed(boxWithConstraintsScope)) 4 else 2
        }
        // Nothing changed and the composer may skip this group.
        if (changed and 19 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1517402238,
                changed,
                -1,
                "com.zendebex.app.scenes.home.HomeBottomNavigationItem.<anonymous>.<anonymous> (HomeView.kt:405)"
            )
        }
        HomeNavigationItemText(
            item,
            isSelected,
            HomeViewUtil.navigationTextColor(
                AppTheme.appColors,
                isSelected,
                composer,
                384
            ),
            Modifier.wrapContentWidth(unbounded = true).requiredWidth(
                boxWithConstraintsScope.maxWidth + Dp(18f)
            ),
            composer,
            0,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
