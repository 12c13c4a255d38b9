/*
 * Holds the display state of one image in a trader or trades filter. Its MutableState fields let
 * Compose redraw on change, and selection and visibility start false.
 */
package com.zendebex.app.scenes.tastylive

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

data class TradersImageViewModel(
    val bitmapState: MutableState<Bitmap>,
    val backgroundColor: Color? = null,
    val name: String? = null,
    val isSelected: MutableState<Boolean> = mutableStateOf(false),
    val isVisible: MutableState<Boolean> = mutableStateOf(false),
    val onTradesFilterImageClicked: (() -> Unit)? = null,
    val onTradersFilterImageClicked: (() -> Unit)? = null
)
