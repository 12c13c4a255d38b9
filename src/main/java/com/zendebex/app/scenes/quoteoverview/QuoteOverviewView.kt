/*
 * Renders the quote overview as one vertically scrolling column of sections. Each section is a
 * tappable header (the chart has none) and, when expanded, an embedded fragment chosen by the
 * section kind. QuoteOverviewView owns the scroll state and coroutine scope and hands both to
 * every Item, so any section can scroll the shared column. Item records where its header and
 * content were laid out and, once content exists, scrolls the column to that header. Expansion is
 * not changed here: header taps go to onItemClick, and the next state passed in decides which
 * items are expanded.
 */
package com.zendebex.app.scenes.quoteoverview

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsFragment
import com.zendebex.app.scenes.quoteoverview.events.QuoteOverviewEventsFragment
import com.zendebex.app.scenes.quoteoverview.header.QuoteOverviewHeaderFragment
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersFragment
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsFragment
import com.zendebex.app.test.TestTagConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tasty.mobile.QuoteOverviewSection
import kotlin.math.roundToInt

/**
 * Down chevron in the primary tint, shown by ItemHeader for an expanded section; its test tag lets
 * UI tests tell it apart from the collapsed chevron.
 */
@Composable
private fun ActiveChevron() {
    val colors = LocalAppColors.current
    Image(
        painter = painterResource(R.drawable.ic_chevron_down),
        contentDescription = "",
        modifier = Modifier.testTag(TestTagConstants.QuoteOverview.chevronDown.tag),
        colorFilter = ColorFilter.tint(colors.theme.colorTextIconGeneralPrimary)
    )
}

/**
 * Right-pointing chevron in the secondary tint, shown by ItemHeader for a collapsed section.
 */
@Composable
private fun InactiveChevron() {
    val colors = LocalAppColors.current
    Image(
        painter = painterResource(R.drawable.ic_baseline_chevron_right_24),
        contentDescription = "",
        modifier = Modifier.testTag(TestTagConstants.QuoteOverview.chevronRight.tag),
        colorFilter = ColorFilter.tint(colors.theme.colorTextIconGeneralSecondary)
    )
}

/**
 * Emits a header and its optional content straight into the caller's Column, so both are laid out
 * as direct children of that scrolling column.
 */
@Composable
private fun Item(
    item: QuoteOverviewSectionItem,
    scope: CoroutineScope,
    state: ScrollState,
    onItemClick: (QuoteOverviewSectionItem) -> Unit
) {
    // Never set for CHART, because ItemHeader returns before it applies the modifier that carries
    // this callback.
    var headerCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Only set once ItemContent actually lays out, which happens only when the item is expanded;
    // for a section never expanded it stays null and no scroll is launched.
    var itemCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    ItemHeader(
        item = item,
        onClick = onItemClick,
        modifier = Modifier.onGloballyPositioned { coordinates ->
            headerCoordinates = coordinates
        }
    )
    ItemContent(
        item = item,
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                itemCoordinates = coordinates
            }
            .testTag(item.section.name)
    )

    // Once the content has been laid out, scroll to this section's header
    itemCoordinates?.let {
        // Keyed on the coordinates, so the effect starts when content is first positioned and
        // restarts only when that key changes. The scroll runs in the view's scope, so it is not
        // cancelled along with this effect.
        LaunchedEffect(it) {
            scope.launch {
                // Scrolls to the header's y position within the column's content, so neither the
                // current scroll offset nor the column's offset in the root is part of the target.
                // A header that has not been positioned yet gives 0 and scrolls to the top.
                state.scrollTo(headerCoordinates?.positionInParent()?.y?.roundToInt() ?: 0)
            }
        }
    }
}

@Composable
private fun ItemContent(
    item: QuoteOverviewSectionItem,
    modifier: Modifier = Modifier
) {
    // Collapsed sections emit nothing, so no fragment is created and the caller's modifier, with
    // its position callback and test tag, is never applied.
    if (!item.isExpanded) {
        return
    }
    // This when has no else branch, so adding a QuoteOverviewSection value will not compile until
    // that value is mapped to a fragment here.
    val fragment = when (item.section) {
        QuoteOverviewSection.CHART -> QuoteOverviewHeaderFragment::class.java
        QuoteOverviewSection.DETAILS -> QuoteDetailsFragment::class.java
        QuoteOverviewSection.POSITIONS -> QuoteOverviewPositionsFragment::class.java
        QuoteOverviewSection.EVENTS -> QuoteOverviewEventsFragment::class.java
        QuoteOverviewSection.ORDERS -> QuoteOverviewOrdersFragment::class.java
    }

    // Only POSITIONS gets its own arguments; every other fragment receives Bundle.EMPTY.
    val args = when (item.section) {
        QuoteOverviewSection.POSITIONS -> QuoteOverviewPositionsFragment.args()
        else -> Bundle.EMPTY
    }

    AndroidFragment(
        clazz = fragment,
        modifier = modifier
            .fillMaxWidth(),
        arguments = args
    )
}

@Composable
private fun ItemHeader(
    item: QuoteOverviewSectionItem,
    onClick: (QuoteOverviewSectionItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current

    // The chart has no header row, so it cannot be toggled from here, and its Item scrolls to 0,
    // the top of the column.
    if (item.section == QuoteOverviewSection.CHART) {
        return
    }

    // Padding is applied before background and clickable, so the 4dp gap above each header shows
    // the column background and ignores taps.
    Row(
        modifier = modifier
            .padding(top = 4.dp)
            .background(colors.theme.colorBackgroundGeneralSurface01)
            .clickable {
                onClick(item)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The section icon is drawn as a glyph string in the icon font, not as an image.
        Text(
            text = item.section.icon.string,
            modifier = Modifier.padding(start = 10.dp),
            color = colors.theme.colorTextIconGeneralSecondary,
            fontFamily = AppTypography.FontFamily.zendebexIcons,
        )
        Text(
            text = item.section.title,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            color = colors.theme.colorTextIconGeneralPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.Typography.medium650,
        )
        // Takes the leftover width, which pushes the chevron to the end of the row.
        Spacer(Modifier.weight(1f))
        if (item.isExpanded) {
            ActiveChevron()
        } else {
            InactiveChevron()
        }
    }
}

/**
 * The click handler is a no-op, so sections stay expanded or collapsed exactly as
 * QuoteOverviewState.initial() sets them.
 */
@Composable
private fun Preview() {
    AppTheme {
        QuoteOverviewView(
            state = QuoteOverviewState.initial(),
            onItemClick = {}
        )
    }
}

/**
 * The scroll position is remembered here, so it survives recomposition when a new state arrives
 * after a tap.
 */
@Composable
fun QuoteOverviewView(
    state: QuoteOverviewState,
    onItemClick: (QuoteOverviewSectionItem) -> Unit
) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    var columnSize by remember { mutableStateOf<LayoutCoordinates?>(null) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(colors.theme.colorBackgroundGeneralBody)
            .onGloballyPositioned { coordinates ->
                columnSize = coordinates
            }
    ) {
        // Items are composed in list order, so the order of state.items is the on-screen order.
        state.items.forEach { item ->
            Item(item, scope, scrollState, onItemClick)
        }
        // Adds 700 pixels of height below the last section, converted to dp through the screen
        // density. This extends the scroll range, so offsets past the sections' own total height
        // can be reached.
        if (state.positionSelected) {
            val density = LocalDensity.current
            Spacer(Modifier.height(with(density) {
                700.toDp()
            }).testTag(TestTagConstants.QuoteOverview.spacer.tag))
        }
    }
}
