/*
 * Two Compose dropdown selectors draw a colored, rounded header row that opens an anchored popup
 * list of choices. Neither composable keeps state of its own, so expansion and selection live in
 * the model object, which is changed only through its callbacks. Picking a row calls onSelect and
 * then onDismiss, in that order. Both size the popup to the header's measured width and cap its
 * height at ten rows plus padding. DropDownMenu adds an optional icon glyph, a chevron button and
 * a disabled state, while SettingsDropDownMenu shows DropDownSettingsModel choices with the row
 * stripe colors swapped.
 */
package com.zendebex.app.view.dropdownmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle

/**
 * Height of one popup row. DropDownMenu uses it both for each row and for the popup height sum, so
 * the two stay in step. The settings variant gives its rows a literal 40.dp and uses this constant
 * only in its height sum.
 */
private val dropDownItemHeight = 40.dp

/**
 * Added once to the summed row height so the popup has room beyond the rows themselves.
 */
private val popupVerticalPadding = 16.dp

/**
 * Row count at which the popup stops growing; longer lists get the same height as a list of
 * exactly this many rows.
 */
private const val MAX_NUMBER_OF_ITEMS = 10

/**
 * Renders a DropDownModel as a header showing the current value, with an optional icon and a
 * chevron. When disabled it is dimmed and cannot open. The default textPadding of 30.dp leaves
 * space for the icon glyph, which sits 5.dp from the start.
 */
@Composable
fun DropDownMenu(
    model: DropDownModel,
    modifier: Modifier = Modifier,
    textPadding: Dp = 30.dp
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // BoxWithConstraints exposes maxWidth, which the popup uses so it matches the header's
        // width. The header is at least 32.dp tall and drawn at half opacity when disabled.
        BoxWithConstraints(
            modifier = Modifier
                .heightIn(min = 32.dp)
                .fillMaxWidth()
                .alpha(if (model.enabled) 1.0f else 0.5f)
                .background(
                    color = model.color,
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable {
                    // The chevron IconButton below calls onToggle without this check. Even so, the
                    // popup stays closed while the model is disabled, because expanded is forced
                    // to false further down.
                    if (model.enabled) {
                        model.onToggle()
                    }
                }
        ) {
            // The icon is a string drawn in the icon font rather than an image, and it is only
            // drawn when the model supplies one.
            if (model.icon != null) {
                Text(
                    text = model.icon,
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .align(Alignment.CenterStart),
                    fontSize = AppTypography.FontSize.xLarge,
                    fontFamily = AppTypography.FontFamily.zendebexIcons,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = AppTheme.appColors.colorTextIconGeneralPrimary
                    )
                )
            }

            // Both this text and the icon are aligned to the start, so textPadding alone keeps the
            // value from overlapping the icon.
            Text(
                text = model.value,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = textPadding),
                style = defaultFontStyle(AppTypography.Typography.medium525)
                    .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary)
            )

            IconButton(
                onClick = { model.onToggle() },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
            ) {
                // Shows a downward chevron while expanded and a rightward one while collapsed.
                Icon(
                    painter = painterResource(
                        id = if (model.isExpanded) {
                            R.drawable.ic_chevron_down
                        } else {
                            R.drawable.ic_baseline_chevron_right_24
                        }
                    ),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary
                )
            }

            // Worked example: with 3 items, the height is min(400 + 16, 120 + 16) = 136.dp. With
            // 15 items it is min(416, 616) = 416.dp. An empty list still gives a 16.dp popup.
            val onlyNumberOfItemsHeight = dropDownItemHeight * MAX_NUMBER_OF_ITEMS
            val maxItemHeight = min(
                onlyNumberOfItemsHeight + popupVerticalPadding,
                (dropDownItemHeight * model.list.size) + popupVerticalPadding
            )

            // A model left with isExpanded true while disabled still shows no popup, because
            // enabled gates expanded here.
            DropdownMenu(
                expanded = if (model.enabled) model.isExpanded else false,
                onDismissRequest = { model.onDismiss() },
                modifier = Modifier
                    .background(
                        color = AppTheme.appColors.colorBackgroundGeneralSurface02Raised,
                    )
                    .padding(0.dp)
                    .width(maxWidth)
                    .height(maxItemHeight)
            ) {
                // Rows alternate in color: even indexes use the raised surface and odd indexes use
                // the deeper one.
                model.list.forEachIndexed { index, choice ->
                    val bgColor = if (index % 2 == 0) {
                        AppTheme.appColors.colorBackgroundGeneralSurface02Raised
                    } else {
                        AppTheme.appColors.colorBackgroundGeneralSurface03Deeper
                    }
                    // The selection is reported before the dismissal, so the model sees the new
                    // choice before it is told to close.
                    DropdownMenuItem(
                        onClick = {
                            model.onSelect(choice)
                            model.onDismiss()
                        },
                        contentPadding = PaddingValues(all = 0.dp),
                        modifier = Modifier
                            .background(color = bgColor)
                            .height(dropDownItemHeight)
                            .semantics {
                                // When itemIdentifiers is supplied, the entry at the row's index
                                // becomes that row's test tag, so its order must match list. A
                                // null entry leaves the row untagged.
                                model.itemIdentifiers?.get(index)?.let {
                                    testTag = it
                                }
                            },
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = choice,
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 8.dp),
                                style = defaultFontStyle(AppTypography.Typography.medium525)
                                    .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Settings variant of popup menu.
 * In this variant color hierarchy is swapped.
 */
@Composable
fun SettingsDropDownMenu(
    model: DropDownSettingsModel,
    modifier: Modifier = Modifier,
) {
    // Unlike DropDownMenu, this variant takes no fillMaxWidth on the outer column, has no minimum
    // height, dims nothing and has no enabled gate.
    Column(
        modifier = modifier
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = model.color,
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable {
                    // Toggling is unconditional here, since this model is not checked for an
                    // enabled flag.
                    model.onToggle()
                }
        ) {
            // Uses the same height cap as DropDownMenu: 3 items give 136.dp, and any list of 10 or
            // more gives 416.dp.
            val onlyNumberOfItemsHeight = dropDownItemHeight * MAX_NUMBER_OF_ITEMS
            val maxItemHeight = min(
                onlyNumberOfItemsHeight + popupVerticalPadding,
                (dropDownItemHeight * model.list.size) + popupVerticalPadding
            )

            // Expansion follows the model directly, with no enabled check.
            DropdownMenu(
                expanded = model.isExpanded,
                onDismissRequest = { model.onDismiss() },
                modifier = Modifier
                    .background(
                        color = AppTheme.appColors.colorBackgroundInteractionPopover,
                    )
                    .padding(0.dp)
                    .width(maxWidth)
                    .height(maxItemHeight)
            ) {
                // Stripe order is the reverse of DropDownMenu: even indexes use the deeper surface
                // and odd indexes use the raised one.
                model.list.forEachIndexed { index, choice ->
                    val bgColor = if (index % 2 == 0) {
                        AppTheme.appColors.colorBackgroundGeneralSurface03Deeper
                    } else {
                        AppTheme.appColors.colorBackgroundGeneralSurface02Raised
                    }
                    DropdownMenuItem(
                        onClick = {
                            model.onSelect(choice)
                            model.onDismiss()
                        },
                        contentPadding = PaddingValues(all = 0.dp),
                        modifier = Modifier
                            .background(color = bgColor)
                            .height(40.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // The whole choice object is passed to onSelect, while only its
                            // displayText, turned into a string, is shown.
                            Text(
                                text = choice.displayText.toString(),
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 8.dp),
                                style = defaultFontStyle(AppTypography.Typography.medium525)
                                    .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary)
                            )
                        }
                    }
                }
            }
        }
    }
}
