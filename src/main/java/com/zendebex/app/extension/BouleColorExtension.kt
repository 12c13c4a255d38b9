package com.zendebex.app.extension

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.colorResource
import com.zendebex.app.R
import com.zendebex.app.util.colorResourceForId
import tasty.ui.account.BouleColor

fun BouleColor.toColorId(): Int =
    toColorResId()?.let { colorResourceForId(id = it) } ?: Color.argb((alpha * 255).toInt(), red, green, blue)

/**
 * Known colors map to semantic color resources; any other value has none, and its color is the
 * packed ARGB int of its channels.
 */
fun BouleColor.toColorResId(): Int? = when (this) {
    BouleColor.RED -> R.color.color_text_icon_semantic_account_05
    BouleColor.PURPLE -> R.color.color_text_icon_semantic_account_02
    BouleColor.ORANGE -> R.color.color_text_icon_semantic_account_04
    BouleColor.BLUE -> R.color.color_text_icon_semantic_account_01
    BouleColor.YELLOW -> R.color.color_text_icon_semantic_account_03
    BouleColor.BLACK -> R.color.color_text_icon_semantic_account_06
    BouleColor.TRANSPARENT -> R.color.transparent
    else -> null
}

@ReadOnlyComposable
@Composable
fun BouleColor.toComposeColor(): androidx.compose.ui.graphics.Color {
    // Named colors resolve through their resource; any other color is built from its channels.
    return toColorResId()?.let { colorResource(id = it) } ?: androidx.compose.ui.graphics.Color(toColorId())
}
