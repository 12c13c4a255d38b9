/*
 * Shows an empty-state message: a header, body text, an optional drawable icon and an optional
 * "Browse assets" button that asks the coordinator for the symbol search route. The first overload
 * fills the available space, makes it scroll vertically and centers the second overload inside
 * that Box; the second builds the content column and lets a caller place it through its modifier.
 * The two fixed variants and the preview pass a drawable id as the third positional argument, so
 * they go through the first overload. Colors come from LocalAppColors, which the preview supplies
 * through AppTheme.
 */
package com.zendebex.app.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon
import tasty.mobile.util.EmptyStatesUtil

// Full-size scrollable container that centers the empty state content.
@Composable
fun EmptyStateView(
    headerText: String,
    bodyText: String,
    icon: Int? = null,
    showBrowseAssets: Boolean = false,
    coordinator: HomeCoordinator? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp)
    ) {
        // Passing a Modifier as the third positional argument selects the second overload, since
        // the first expects an Int? icon there; Modifier.align is only available inside this
        // BoxScope.
        EmptyStateView(
            headerText,
            bodyText,
            Modifier.align(Alignment.Center),
            icon,
            showBrowseAssets,
            coordinator,
        )
    }
}

/**
 * The caller's modifier is applied first, then the 32dp horizontal padding and the empty-results
 * test tag, so tests can find the column however it is placed.
 */
@Composable
fun EmptyStateView(
    headerText: String,
    bodyText: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    showBrowseAssets: Boolean = false,
    coordinator: HomeCoordinator? = null,
) {
    val theme = LocalAppColors.current.theme
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(horizontal = 32.dp)
            .testTag(TestTagConstants.Reusable.emptyResultsView.tag)
    ) {
        // When icon is null, the header is the first child. The icon has no content description,
        // so accessibility services skip it, and Color.Unspecified draws the drawable in its own
        // colors instead of tinting it.
        if (icon != null) {
            Icon(
                painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .width(160.dp)
                    .padding(bottom = 8.dp),
                tint = Color.Unspecified,
            )
        }
        Text(
            text = headerText,
            textAlign = TextAlign.Center,
            style = AppTypography.Typography.large525.copy(color = theme.colorTextIconGeneralPrimary),
        )
        Text(
            text = bodyText,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralSecondary),
        )
        // When coordinator is null, the button is still drawn, but the safe call makes a tap do
        // nothing.
        if (showBrowseAssets) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .background(theme.colorBackgroundButtonPrimary, RoundedCornerShape(5.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .clickable { coordinator?.trigger(HomeCoordinator.Route.SymbolSearch) }
            ) {
                // Search glyph, 20sp, with a 6dp gap before the label.
                TastyworksIcon.SEARCH.ToCompose(
                    size = 20.sp,
                    color = theme.colorTextIconGeneralPrimary,
                    modifier = Modifier
                        .padding(end = 6.dp)
                )
                Text(
                    "Browse assets",
                    style = AppTypography.Typography.medium525.copy(color = theme.colorTextIconGeneralPrimary),
                )
            }
        }
    }
}

@Preview("EmptyStateView")
@Composable
private fun EmptyStateViewPreview() {
    AppTheme {
        // With showBrowseAssets true and no coordinator, the preview shows the button, but tapping
        // it does nothing.
        EmptyStateView(
            EmptyStatesUtil.NO_DATA_HEADER,
            "We are not able to provide any data about this instrument",
            R.drawable.no_data,
            showBrowseAssets = true
        )
    }
}

@Composable
fun NoDataEmptyStateView() {
    // The third argument is an Int, so this resolves to the full-size scrolling overload.
    EmptyStateView(
        EmptyStatesUtil.NO_DATA_HEADER,
        "We are not able to provide any data about this instrument",
        R.drawable.no_data
    )
}

@Composable
fun NoResultsEmptyStateView() {
    // Same layout as the no-data variant, with the no-results header, text and drawable.
    EmptyStateView(
        EmptyStatesUtil.NO_RESULTS_FOUND,
        "Try removing or modifying your filters to make them less specific",
        R.drawable.no_results
    )
}
