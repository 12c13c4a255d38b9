/*
 * Defines Compose semantics keys for a view color and a list item position, along with receiver
 * extension properties that store values under those keys. Callers bring this object into scope to
 * use the extensions.
 */
package com.zendebex.app.test.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsProperties {
    val color = SemanticsPropertyKey<Color>("viewColor")

    var SemanticsPropertyReceiver.color: Color by color

    val lazyListItemPosition = SemanticsPropertyKey<Int>("lazyListItemPosition")

    var SemanticsPropertyReceiver.lazyListItemPosition: Int by lazyListItemPosition
}
