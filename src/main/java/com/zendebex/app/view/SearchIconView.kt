/*
 * Wraps the shared search icon content in an IconButton, passing the click callback and modifier
 * through unchanged.
 */
package com.zendebex.app.view

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The search icon of the screen headers; the whole button area is the touch target.
 */
@Composable
fun SearchIconView(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = ComposableSingletonsSearchIconView.searchIcon
    )
}
