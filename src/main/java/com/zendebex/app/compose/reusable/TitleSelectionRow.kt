package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import tasty.icon.TastyworksIcon

/**
 * Display a row with a title text string, then a value on the
 * right side of the row that can be selected to cycle through the
 * possible choices.
 *
 * @param modifier A compose [Modifier] for styling the [TitleSelectionRow].
 * @param title The text string that will be displayed for the title.
 * @param currentValue The text string that will be displayed for the current value.
 * @param isSelected Boolean indication whether the value is selected yet.
 * When set to true the [selectedIcon] is shown, otherwise the [unselectedIcon].
 * @param onClick A lambda function that will be called with the click direction.
 * You can use this to modify the state of currentValue, cycling through
 * available selections.
 */
@Composable
fun TitleSelectionRow(
    title: String,
    currentValue: String,
    onClick: (direction: Float) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    selectedIcon: TastyworksIcon = TastyworksIcon.ARROW_UP,
    subtitle: String? = null,
    unselectedIcon: TastyworksIcon = TastyworksIcon.ARROW_DOWN
) {
    // Colors are read from the current theme, so the row must sit inside AppTheme or another
    // provider of LocalAppColors.
    val theme = LocalAppColors.current.theme

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the title column take all width left after the value card, so a long
        // title is cut to one line instead of pushing the card off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BasicText(
                text = title,
                style = AppTypography.Typography.medium400.copy(
                    color = theme.colorTextIconGeneralPrimary
                ),
                maxLines = 1
            )

            // The subtitle line is added only when a subtitle is given; with null the column holds
            // just the title and the row stays one line tall.
            subtitle?.let {
                BasicText(
                    text = subtitle,
                    style = AppTypography.Typography.small400.copy(
                        color = theme.colorTextIconGeneralSecondary
                    ),
                    maxLines = 1
                )
            }
        }
        // The icon follows isSelected alone: selectedIcon when true, unselectedIcon when false. A
        // caller that passes only one icon still gets the default for the other state.
        val iconToShow = if (isSelected) {
            selectedIcon
        } else {
            unselectedIcon
        }
        // The click direction is produced inside the card and handed to onClick unchanged; this
        // row keeps no state, so the caller must update currentValue and isSelected itself.
        TextArrowControlCard(
            text = currentValue,
            icon = iconToShow,
            isSelected = isSelected,
            onClick = onClick
        )
    }
}

@Composable
@Preview
private fun TitleSelectionRowPreview() {
    AppTheme {
        // A no-op handler suits a preview, since clicks there never change the shown value.
        val onClick: (Float) -> Unit = {
            // Do nothing
        }

        Column(
            modifier = Modifier
                .background(color = LocalAppColors.current.theme.colorBackgroundGeneralBody),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TitleSelectionRow(
                title = "Expiration",
                currentValue = "Feb 3 (353 days)",
                isSelected = false,
                unselectedIcon = TastyworksIcon.ARROW_DOWN,
                onClick = onClick
            )

            // The second row shows the selected state, so selectedIcon is drawn.
            TitleSelectionRow(
                title = "Expiration",
                currentValue = "Feb 3 (353 days)",
                isSelected = true,
                selectedIcon = TastyworksIcon.ARROW_UP,
                onClick = onClick
            )

            // The third row shows how the optional subtitle adds a second line under the title.
            TitleSelectionRow(
                title = "Expiration",
                currentValue = "Feb 3 (353 days)",
                isSelected = false,
                subtitle = "Subtitle",
                onClick = onClick
            )
        }
    }
}

@Composable
@Preview
private fun TitleSelectionRowPreviewWithSubtitle() {
    AppTheme {
        Column(
            modifier = Modifier
                .padding(10.dp)
                .background(color = LocalAppColors.current.theme.colorBackgroundGeneralBody),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TitleSelectionRow(
                title = "Expiration",
                currentValue = "Feb 3 (353 days)",
                isSelected = false,
                unselectedIcon = TastyworksIcon.ARROW_DOWN,
                onClick = {}
            )

            TitleSelectionRow(
                title = "Expiration",
                currentValue = "Feb 3 (353 days)",
                isSelected = true,
                selectedIcon = TastyworksIcon.ARROW_UP,
                onClick = {}
            )

            TitleSelectionRow(
                title = "Expiration",
                currentValue = "Feb 3 (353 days)",
                isSelected = false,
                subtitle = "Subtitle",
                onClick = {}
            )
        }
    }
}
