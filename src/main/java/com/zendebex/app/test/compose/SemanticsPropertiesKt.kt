@file:JvmName("SemanticsPropertiesKt")

package com.zendebex.app.test.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics

// Exposes the color to UI tests through the "viewColor" semantics property
fun Modifier.testColor(color: Color): Modifier = semantics {
    with(SemanticsProperties) {
        // The explicit receiver picks the semantics property rather than the function's color
        // parameter.
        this@semantics.color = color
    }
}

// Exposes a lazy list row's index to UI tests through the "lazyListItemPosition" semantics property
fun Modifier.lazyListItemPosition(position: Int): Modifier = semantics {
    with(SemanticsProperties) {
        this@semantics.lazyListItemPosition = position
    }
}
