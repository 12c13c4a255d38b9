/*
 * Draws a borderless sort button whose label and optional arrow show the current sort state. The
 * caller supplies the label, the click action and the direction. A null direction means no active
 * sort: the label is dimmed, uses lighter typography and has no arrow. ASC and DESC draw the label
 * in the primary color with an up or down arrow beside it.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylania.model.SortDirection
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * The caller owns the sort state. Clicking only calls onClick, so the look changes only when the
 * caller passes a new sortDirection.
 */
@Composable
fun WatchlistFilterSortView(
    text: String,
    onClick: () -> Unit,
    sortDirection: SortDirection?,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier.testTag(TestTagConstants.Watchlist.Filter.sortTextButton.tag),
        colors = ButtonDefaults.buttonColors().copy(containerColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = text,
            color = when (sortDirection) {
                // Color and style both key off the same null check, so the dimmed color and
                // small525 style always appear together.
                null -> LocalAppColors.current.theme.colorTextIconGeneralDisabled
                else -> LocalAppColors.current.theme.colorTextIconGeneralPrimary
            },
            softWrap = false,
            maxLines = 1,
            style = when (sortDirection) {
                null -> AppTypography.Typography.small525
                else -> AppTypography.Typography.small650
            }
        )

        // The arrow is drawn only for ASC and DESC. Null falls to the empty else branch, so the
        // button gets narrower by the 16dp icon.
        when (sortDirection) {
            SortDirection.ASC -> {
                // The arrow is centred vertically in the Row content so that it lines up with the
                // single-line label.
                Icon(
                    painter = painterResource(R.drawable.ic_menu_arrow_up),
                    contentDescription = "Sort Ascending Arrow",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(16.dp),
                    tint = LocalAppColors.current.theme.colorTextIconGeneralPrimary
                )
            }
            SortDirection.DESC -> {
                Icon(
                    painter = painterResource(R.drawable.ic_menu_arrow_down),
                    contentDescription = "Sort Descending Arrow",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(16.dp),
                    tint = LocalAppColors.current.theme.colorTextIconGeneralPrimary
                )
            }
            else -> {}
        }
    }
}

@Preview
@Composable
private fun WatchlistFilterSortViewPreview() {
    AppTheme {
        Row {
            // Shows all three states side by side: ascending arrow, descending arrow, and the
            // dimmed label with no arrow.
            WatchlistFilterSortView("Sort By: Symbol", {}, SortDirection.ASC)
            WatchlistFilterSortView("Sort By: Symbol", {}, SortDirection.DESC)
            WatchlistFilterSortView("Sort By: None", {}, null)
        }
    }
}
