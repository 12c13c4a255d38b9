/*
 * Holds one shared composable lambda that shows the no-results empty state.
 */
package com.zendebex.app.view

import androidx.compose.runtime.Composable

object ComposableSingletonsEmptyStateView {
    internal val noResultsEmptyState: @Composable () -> Unit = {
        NoResultsEmptyStateView()
    }
}
