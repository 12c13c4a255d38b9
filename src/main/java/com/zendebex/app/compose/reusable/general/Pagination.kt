/*
 * Draws a row of page indicators for a pager: the current page is a wide bullet in the primary
 * colour, and the other pages are dots in the subtle colour. Pagination reads the page, count and
 * offset fraction from a PagerState and passes them to PaginationRaw, which repeats PaginationItem
 * once per index. During a scroll, each item interpolates its own width and colour, so the
 * highlight slides between pages.
 */
package com.zendebex.app.compose.reusable.general

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.lerp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import kotlin.math.abs
import kotlin.math.sign

@Composable
fun Pagination(
    state: PagerState,
    size: PaginationSize = PaginationSize.LARGE
) {
    // Reading currentPageOffsetFraction here means the indicators recompose on every scroll frame.
    // The fraction stays roughly between -0.5 and 0.5 of the current page.
    PaginationRaw(
        size = size,
        current = state.currentPage,
        count = state.pageCount,
        isAnimated = true,
        animationPercent = state.currentPageOffsetFraction
    )
}

@Composable
private fun PaginationItem(
    size: PaginationSize = PaginationSize.LARGE,
    index: Int = 0,
    selectedIndex: Int = 0,
    isAnimated: Boolean = true,
    animationPercent: Float = 0f
) {
    val isSelected = (index == selectedIndex)
    // The neighbour the pager is scrolling towards grows while the selected item shrinks
    val isMovingUp =
        if (sign(animationPercent) >= 0f) index == (selectedIndex + 1) else index == selectedIndex - 1

    // Take dotWidth d and an offset of 0.25. The selected item is lerp(2d, d, 0.25) = 1.75d and
    // the next one is lerp(d, 2d, 0.25) = 1.25d, so together they stay 3d.
    val width = if (isAnimated) {
        when {
            isSelected -> lerp(
                size.bulletWidth,
                size.dotWidth,
                abs(animationPercent)
            )
            isMovingUp -> lerp(
                size.dotWidth,
                size.bulletWidth,
                abs(animationPercent)
            )
            else -> size.dotWidth
        }
    } else {
        if (isSelected) size.bulletWidth else size.dotWidth
    }
    val theme = LocalAppColors.current.theme
    val currentColor = theme.colorTextIconGeneralPrimary
    val defaultColor = theme.colorTextIconGeneralSubtle
    val color = if (isAnimated) {
        when {
            isSelected -> lerp(
                currentColor,
                defaultColor,
                abs(animationPercent)
            )
            isMovingUp -> lerp(
                defaultColor,
                currentColor,
                abs(animationPercent)
            )
            else -> defaultColor
        }
    } else {
        if (isSelected) currentColor else defaultColor
    }

    Column(
        modifier = Modifier
            .width(width)
            .height(size.dotWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A 100 percent corner radius turns a dotWidth square into a circle and any wider item
        // into a pill.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(percent = 100))
                .width(width = width)
                .height(size.dotWidth)
                .background(color),
            contentAlignment = Alignment.Center
        ) {}
    }
}

@Composable
private fun PaginationRaw(
    size: PaginationSize = PaginationSize.LARGE,
    current: Int = 0,
    count: Int = 2,
    isAnimated: Boolean = true,
    animationPercent: Float = 0f
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.size100),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A count of zero draws an empty row.
        repeat(count) {
            PaginationItem(size, it, current, isAnimated, animationPercent)
        }
    }
}

/**
 * Shows the second of five items selected, with only static widths and colours.
 */
@Composable
private fun PaginationRawPreview(size: PaginationSize) {
    AppTheme {
        PaginationRaw(
            size = size,
            current = 1,
            count = 5,
            isAnimated = false
        )
    }
}
