/*
 * Lays out a home tab header as one row of three sections, each filled by a caller-supplied slot
 * except the streamer indicator, which is driven by the passed streamer state.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.view.homeheader.HomeHeaderStreamerIndicatorView
import tasty.mobile.StreamerStateManager

/**
 * Header shared by the home tabs: the streamer indicator and the account button on the left, the
 * tab's title in the middle and the tab's actions on the right. Without proportions the title
 * takes the width the other two sections leave; with them, each section gets its share of the row.
 */
@Composable
fun HomeHeaderView(
    streamerState: State<StreamerStateManager.StreamerState>,
    accountButtonContent: @Composable () -> Unit,
    titleContent: @Composable () -> Unit,
    proportionLeadingSection: Float? = null,
    proportionTitleSection: Float? = null,
    proportionTrailingSection: Float? = null,
    trailingContent: @Composable () -> Unit,
) {
    // Minimum height is 56 dp. Padding and the two 8 dp gaps come off before weights share out the
    // rest: for a 360 dp row with proportions 0.25, 0.5 and 0.25, 360 minus 24 padding minus 16
    // spacing leaves 320, split 80, 160 and 80.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .background(AppTheme.appColors.colorBackgroundGeneralBody)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights only compare among weighted children. If only the title gets a proportion, it
        // still takes all the leftover width, while this section and the trailing one keep their
        // content width.
        Row(
            modifier = proportionLeadingSection?.let { Modifier.weight(it) } ?: Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HomeHeaderStreamerIndicatorView(streamerState = streamerState)
            accountButtonContent()
        }
        // Defaulting to 1f keeps the title weighted in every case, so it always absorbs the space
        // the unweighted sections leave.
        Box(
            modifier = Modifier.weight(proportionTitleSection ?: 1f),
            contentAlignment = Alignment.CenterStart
        ) {
            titleContent()
        }
        Box(
            modifier = proportionTrailingSection?.let { Modifier.weight(it) } ?: Modifier,
            contentAlignment = Alignment.CenterEnd
        ) {
            trailingContent()
        }
    }
}
