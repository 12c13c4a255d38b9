/*
 * Header data with title, icon resource, colour and time-in-force text.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.ui.graphics.Color

data class BracketEntryContainerHeaderModel(
    val title :String,
    val icon:Int,
    val color: Color,
    val tif: String = ""
)
