package com.zendebex.app.scenes.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zendebex.app.compose.colors.LocalAppColors

/**
 * Reads the theme through LocalAppColors, so this must be called from composition; TastyLive gets
 * the base surface, every other key the raised surface.
 */
@Composable
fun FilteredSearchBundleKeys.getResultsBackgroundColor(): Color {
    return when (this) {
        FilteredSearchBundleKeys.TastyLive -> LocalAppColors.current.theme.colorBackgroundGeneralSurface01
        else -> LocalAppColors.current.theme.colorBackgroundGeneralSurface02Raised
    }
}

/**
 * Only Transaction and Order show a filter button; any other key, including ones added later,
 * falls to false.
 */
fun FilteredSearchBundleKeys.hasFilterButton(): Boolean {
    return when (this) {
        FilteredSearchBundleKeys.Transaction,
        FilteredSearchBundleKeys.Order -> true
        else -> false
    }
}

fun FilteredSearchBundleKeys.alwaysShowsResults(): Boolean {
    return when (this) {
        FilteredSearchBundleKeys.TastyLive -> true
        else -> false
    }
}

/**
 * Throws IllegalArgumentException when the string matches no constant name exactly; matching is
 * case-sensitive.
 */
internal inline fun <reified T : Enum<T>> String.toEnum(): T {
    return enumValueOf<T>(this)
}
