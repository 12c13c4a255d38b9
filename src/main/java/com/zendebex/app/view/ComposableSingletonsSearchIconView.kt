/*
 * Shares one composable lambda that draws the SEARCH icon through the ToCompose extension.
 */
package com.zendebex.app.view

import androidx.compose.runtime.Composable
import com.zendebex.app.extension.ToCompose
import tasty.icon.TastyworksIcon

object ComposableSingletonsSearchIconView {
    internal val searchIcon: @Composable () -> Unit = {
        TastyworksIcon.SEARCH.ToCompose()
    }
}
