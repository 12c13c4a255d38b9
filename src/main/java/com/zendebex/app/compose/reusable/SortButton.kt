/*
 * Draws a clickable sort header: a text label followed by a 16dp arrow, both styled from an
 * optional sort direction. SortButton picks the label color and test tag, and SortIcon picks the
 * arrow and its visibility. Clicks are passed straight to the caller's callback, and the caller
 * owns the direction state.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylania.model.SortDirection
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.R

@Composable
fun SortButton(
    name: String,
    tag: String,
    sortDirection: SortDirection?,
    onItemClick: () -> Unit
) {
    // Any non-null direction, ASC or DESC, uses the primary color; null means unsorted and uses
    // the secondary color.
    val colorFilter = when (sortDirection) {
        null -> LocalAppColors.current.theme.colorTextIconGeneralSecondary
        else -> LocalAppColors.current.theme.colorTextIconGeneralPrimary
    }
    Row(
        modifier = Modifier
            .clickable {
                onItemClick()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // When the column is sorted, the shared arrow tags replace the caller's tag. For example,
        // ASC tags the text with ascendingArrowView's tag, so `tag` applies only when the
        // direction is null.
        Text(
            text = name,
            modifier = Modifier.testTag(
                when (sortDirection) {
                    SortDirection.DESC -> TestTagConstants.Positions.Filter.descendingArrowView.tag
                    SortDirection.ASC -> TestTagConstants.Positions.Filter.ascendingArrowView.tag
                    else -> tag
                },
            ),
            color = colorFilter,
            fontFamily = AppTypography.FontFamily.zendebexIcons,
            style = AppTypography.Typography.small650
        )
        SortIcon(sortDirection = sortDirection)
    }
}

@Composable
private fun SortIcon(
    sortDirection: SortDirection?
) {
    // The icon keeps its space but is hidden when there is no sort direction
    val sortIconVisibility = if (sortDirection != null) 1f else 0f
    // Only ASC gets the up arrow. DESC and null both map to the down arrow, and for null it is
    // drawn at alpha 0.
    val sortIcon = when (sortDirection) {
        SortDirection.ASC -> R.drawable.ic_menu_arrow_up
        else -> R.drawable.ic_menu_arrow_down
    }
    Icon(
        modifier = Modifier
            .size(16.dp)
            .alpha(sortIconVisibility),
        painter = painterResource(sortIcon),
        contentDescription = null,
        tint = LocalAppColors.current.theme.colorTextIconGeneralPrimary
    )
}

/**
 * AppTheme must wrap the button so that LocalAppColors supplies the theme colors it reads.
 */
@Composable
private fun Preview(
    sortDirection: SortDirection?
) {
    AppTheme {
        SortButton(name = "POP", tag = "", sortDirection, {})
    }
}
