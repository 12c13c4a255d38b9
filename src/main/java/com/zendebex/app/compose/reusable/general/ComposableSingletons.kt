/*
 * Defines a composable lambda rather than a function, so it can be passed wherever a @Composable
 * () -> Unit content slot is expected. The column lists the icons in the order of
 * IconView.Size.all.
 */
package com.zendebex.app.compose.reusable.general

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zendebex.app.R

// Shows the same icon once in every available size.
internal val iconViewSizesContent: @Composable () -> Unit = {
    Column(modifier = Modifier.padding(16.dp)) {
        IconView.Size.all.forEach { IconView(R.drawable.ic_expert, it, Modifier, Color.White) }
    }
}
