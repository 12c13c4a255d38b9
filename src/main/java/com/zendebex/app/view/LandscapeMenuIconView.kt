/*
 * Renders the hamburger icon centered in a tappable box that passes clicks to onClick.
 */
package com.zendebex.app.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zendebex.app.extension.ToCompose

import tasty.icon.TastyworksIcon

@Composable
fun LandscapeMenuIconView(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before wrapContentSize, so the tap area follows the caller's modifier size
    // while the icon stays centered.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        TastyworksIcon.HAMBURGER.ToCompose()
    }
}
