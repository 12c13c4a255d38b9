/*
 * Draws a fixed empty-state header, body and icon for news inside the app theme; it takes no input
 * and keeps no state.
 */
package com.zendebex.app.scenes.quoteoverview.news

import androidx.compose.runtime.Composable
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.view.EmptyStateView
import tasty.mobile.util.EmptyStatesUtil

/**
 * Shown in place of the news list when the symbol has no news. It sets its own theme, since it is
 * the whole content of its compose view.
 */
@Composable
fun EmptyNewsView() {
    AppTheme {
        // The header is specific to news, while the body is the shared no-data text.
        EmptyStateView(
            headerText = EmptyStatesUtil.NO_NEWS_HEADER,
            bodyText = EmptyStatesUtil.NO_DATA_BODY,
            icon = R.drawable.no_data
        )
    }
}
