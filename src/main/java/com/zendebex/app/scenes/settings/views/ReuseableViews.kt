/*
 * Settings-screen building blocks in Jetpack Compose: tappable navigation rows, dropdown selector
 * cards, switch cards and numeric quantity steppers, which share the title/subtitle block and
 * fixed-height spacers defined here. Content arrives as string resource ids or plain strings, and
 * every user action is passed back to the caller through lambdas. The only local state is the
 * dropdown's expanded flag in SettingsSelectableContainer. The navigation row is laid out by a
 * ConstraintSet that finds its children by the layout ids "column" and "fontIcon", so those ids
 * and the ones set on the children must stay in sync. Both QuantityAdjusterWithTitle overloads
 * draw a title block and a header spacer and then hand every argument on to QuantityAdjuster.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.CustomSwitch
import com.zendebex.app.compose.reusable.NumericAdjusterButton
import com.zendebex.app.compose.reusable.NumericAdjusterTextField
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.models.SettingsListItem
import com.zendebex.app.models.TQuantityTextFieldValue
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.dropdownmenu.DropDownSettingsModel
import com.zendebex.app.view.dropdownmenu.SettingsDropDownMenu
import tasty.icon.TastyworksIcon

/**
 * A full-width row with a title, an optional leading icon, a subtitle and a trailing arrow,
 * followed by a 15.dp gap. The whole ConstraintLayout reacts to clicks, but the outer Column
 * holding the gap does not, so the space below the row is not tappable.
 */
@Composable fun SettingsRootTableItem(titleResource: Int, subtitleResource: Int, onClick: () -> Unit, iconResource: Int? = null, titleArgs: Array<Any>? = null, subtitleArgs: Array<Any>? = null) {
    Column {

    // The set is rebuilt on every recomposition. The 5.dp margin is applied to both sides of the
    // link between the text column and the arrow.
    val constraints = createConstraintSetForInitialRootTable(5.dp)

    ConstraintLayout(
            constraints,
    modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)) {
        // This layout id must equal the "column" reference in
        // createConstraintSetForInitialRootTable. If it does not match, the column gets no
        // constraints.
        Column(modifier = Modifier.layoutId("column"),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                if (iconResource != null)
                {
                    Icon(painter = painterResource(id = iconResource),
                            contentDescription = null)
                    Spacer(modifier = Modifier.width(7.dp))
                }

                // When args are given, they are spread as format arguments. For example, titleArgs
                // = arrayOf(3) fills a %1$d placeholder in the title resource. When titleArgs is
                // null, the plain string is used.
                Text(text = if (titleArgs == null) stringResource(id = titleResource) else stringResource(id = titleResource, *titleArgs),
                        color = AppTheme.appColors.colorTextIconGeneralPrimary,
                        style = AppTypography.Typography.medium525,
                        modifier = Modifier)
            }
            Spacer(modifier = Modifier.height(5.dp))
            // The subtitle is formatted the same way as the title, but with subtitleArgs. It is
            // drawn in the secondary colour in the smaller style.
            Text(text = if (subtitleArgs == null) stringResource(id = subtitleResource) else stringResource(id = subtitleResource, *subtitleArgs),
                    color = AppTheme.appColors.colorTextIconGeneralSecondary,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.Typography.small400,
                    modifier = Modifier)
        }
        // The "fontIcon" id ties this arrow to its constraints. It is linked to the parent's top
        // and bottom, so it is centred vertically beside the text column.
        Icon(painter = painterResource(id = R.drawable.ic_baseline_keyboard_white_arrow_right_24),
        contentDescription = null,
        modifier = Modifier
                .layoutId("fontIcon"),
        tint = AppTheme.appColors.colorTextIconGeneralSecondary)
     }
        Spacer(modifier = Modifier.height(15.dp))
 }
}

/**
 * A card with a title, the current value and an arrow. Tapping it toggles a dropdown of itemsList.
 * The selection is reported only through onSelect, so the caller must supply the new displayText.
 */
@Composable fun SettingsSelectableContainer(titleResource: Int, itemsList: List<SettingsListItem>, onSelect: (SettingsListItem)-> Unit, subtitleResource: Int? = null, displayText: String? = null, isEnabled: Boolean = true) {
    // remember keeps the flag across recompositions only. It is not saved across configuration
    // changes.
    var dropDownIsExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
                .padding(horizontal = 7.dp)
                .clickable {
                    // While disabled, taps are ignored and the flag keeps whatever value it had.
                    if (isEnabled) {
                        dropDownIsExpanded = !dropDownIsExpanded
                    }
                }
    ) {

        Card(
                modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .height(61.dp),
                backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01) {
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                TitleAndSubtitle(titleResource = titleResource, subtitleResource = subtitleResource)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When disabled, the settings_disabled string is shown in the secondary colour
                    // instead of displayText, and the arrow below is hidden.
                    Text(text = if (isEnabled) displayText.toString() else stringResource(id = R.string.settings_disabled),
                            color = if (isEnabled) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSecondary,
                            style = AppTypography.Typography.medium525)
                    Spacer(modifier = Modifier.width(7.dp))

                    if (isEnabled){
                        // The arrow points down while the menu is open and right while it is
                        // closed.
                        Icon(painter = painterResource(
                                id = if (dropDownIsExpanded) R.drawable.ic_baseline_grey_keyboard_arrow_down_24
                                else R.drawable.ic_baseline_keyboard_white_arrow_right_24
                        ),
                        contentDescription = null,
                        tint = AppTheme.appColors.colorTextIconGeneralSecondary)
                    }
                }
            }
        }

        // Both conditions are required. If isEnabled turns false while the menu is open, the flag
        // stays true but nothing is drawn. If it is enabled again, the menu reappears.
        if (dropDownIsExpanded && isEnabled) {
            ItemSpacer()
            // The arguments are positional: the current text, the items, the expanded flag, a
            // lambda that closes the menu, onSelect passed through unchanged, and a lambda that
            // toggles the flag.
            SettingsDropDownMenu(
                    DropDownSettingsModel(
                            displayText.toString(),
                            itemsList,
                            dropDownIsExpanded,
                            { dropDownIsExpanded = false },
                            onSelect,
                            { dropDownIsExpanded = !dropDownIsExpanded },
                            Color.Green,
                            null))
        }
    }
}

/**
 * Stateless switch card. The checked value comes from switchState, and changes are only reported
 * through onSwitchChangedState, so the caller owns the state.
 */
@Composable fun SettingsSwitchContainer(titleResource: Int, switchState: Boolean, onSwitchChangedState: (Boolean) -> Unit, subtitleResource: Int? = null) {
    Card(
            modifier = Modifier
                    .heightIn(min = 61.dp)
                    .padding(horizontal = 7.dp)
                    .clip(RoundedCornerShape(10.dp)),
            backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01) {
        Row(horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)) {
            // The weights 2.5 and 0.5 split the width left after the 7.dp padding and the 5.dp
            // spacer in a 5:1 ratio. For example, 300.dp left over gives 250.dp to the text and
            // 50.dp to the switch.
            Box(modifier = Modifier.weight(2.5f), contentAlignment = Alignment.CenterStart){
                TitleAndSubtitle(titleResource = titleResource, subtitleResource = subtitleResource)
            }

            Spacer(modifier = Modifier.width(5.dp))
            Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.CenterEnd) {
                // Every instance of this card uses the same test tag.
                CustomSwitch(
                        isChecked = switchState,
                        onCheckStateChanged = onSwitchChangedState,
                        testTag = TestTagConstants.AccountSettings.toggleButton
                )
            }
        }
    }
}

/**
 * Overload for plain strings. This TitleAndSubtitle variant takes its padding as an Int of dp, so
 * 0 here means no start indent.
 */
@Composable fun QuantityAdjusterWithTitle(title: String, quantityValue: TQuantityTextFieldValue, onIncrease: () -> Unit, onDecrease: () -> Unit, onUpdateValue: (String) -> Unit, subtitle: String? = null, keyboardType: KeyboardType = KeyboardType.NumberPassword, textAlign: TextAlign = TextAlign.Center, textColor: Color = AppTheme.appColors.colorTextIconGeneralPrimary, textFieldBackground: Color = AppTheme.appColors.colorBackgroundInteractionField, onKeyboardClosed: ((String)-> Unit)? = null) {
    Column {
        TitleAndSubtitle(title = title, subtitle = subtitle, textPadding = 0)
        HeaderSpacer()
        QuantityAdjuster(quantityValue = quantityValue, onIncrease = onIncrease, onDecrease = onDecrease, textAlign = textAlign, textColor = textColor, textFieldBackground = textFieldBackground, onUpdateValue = onUpdateValue, keyboardType = keyboardType, onKeyboardClosed = onKeyboardClosed)
    }
}

/**
 * Overload for resource ids. It passes 0.dp because the resource-based TitleAndSubtitle takes a
 * Dp. Otherwise it behaves the same as the string overload.
 */
@Composable fun QuantityAdjusterWithTitle(titleResource: Int, quantityValue: TQuantityTextFieldValue, onIncrease: () -> Unit, onDecrease: () -> Unit, onUpdateValue: (String) -> Unit, subtitleResource: Int? = null, keyboardType: KeyboardType = KeyboardType.NumberPassword, textAlign: TextAlign = TextAlign.Center, textColor: Color = AppTheme.appColors.colorTextIconGeneralPrimary, textFieldBackground: Color = AppTheme.appColors.colorBackgroundInteractionField, onKeyboardClosed: ((String)-> Unit)? = null) {
    Column {
    TitleAndSubtitle(titleResource = titleResource, subtitleResource = subtitleResource, textPadding = 0.dp)
    HeaderSpacer()
    QuantityAdjuster(quantityValue = quantityValue, onIncrease = onIncrease, onDecrease = onDecrease, textAlign = textAlign, textColor = textColor, textFieldBackground = textFieldBackground, onUpdateValue = onUpdateValue, keyboardType = keyboardType, onKeyboardClosed = onKeyboardClosed)
}
}

/**
 * Decrease button, text field, increase button in one 50.dp row. The buttons each get weight 0.5
 * and the field is passed its own settings, with weight 4 as a positional argument.
 */
@Composable fun QuantityAdjuster(quantityValue: TQuantityTextFieldValue, onIncrease: () -> Unit, onDecrease: () -> Unit, onUpdateValue: (String) -> Unit, keyboardType: KeyboardType = KeyboardType.NumberPassword, textAlign: TextAlign = TextAlign.Center, textColor: Color = AppTheme.appColors.colorTextIconGeneralPrimary, textFieldBackground: Color = AppTheme.appColors.colorBackgroundInteractionField, onKeyboardClosed: ((String)-> Unit)? = null, increaseEnabled: Boolean = true, decreaseEnabled: Boolean = true, padding: Dp = 7.dp) {

// Padding is applied before clip, so the rounded clip fits inside the horizontal padding.
// RoundedCornerShape(10) takes a percent of the size, not dp.
Row(modifier = Modifier
        .height(50.dp)
        .fillMaxWidth()
        .padding(horizontal = padding)
        .clip(RoundedCornerShape(10))) {
    // Decrease button on the left. When decreaseEnabled is false, it is passed on to the button as
    // isEnabled.
    NumericAdjusterButton(icon = TastyworksIcon.ARROW_DOWN,
            iconTint = AppTheme.appColors.colorTextIconGeneralSecondary,
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary,
            onClick = onDecrease,
            size = 38f,
            modifier = Modifier.weight(0.5f),
            isEnabled = decreaseEnabled)

    // Together with the buttons, the total weight is 5, so the field gets 4/5 of the width. For
    // example, 300.dp splits into 30.dp, 240.dp and 30.dp. Argument order matters because the
    // values are passed positionally.
    NumericAdjusterTextField(quantityValue, onUpdateValue, keyboardType, textAlign, textColor, textFieldBackground, 4f, onKeyboardClosed = onKeyboardClosed)

    // Increase button on the right, mirroring the decrease button. It has its own increaseEnabled
    // flag.
    NumericAdjusterButton(icon = TastyworksIcon.ARROW_UP,
            iconTint = AppTheme.appColors.colorTextIconGeneralSecondary,
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary,
            onClick = onIncrease,
            size = 38f,
            modifier = Modifier.weight(0.5f),
            isEnabled = increaseEnabled)
}
}

/**
 * Title with an optional subtitle, both indented by textPadding. When subtitleResource is null,
 * the subtitle and its 7.dp spacer are left out, so the block is only one line tall.
 */
@Composable fun TitleAndSubtitle(titleResource: Int, subtitleResource: Int? = null, textPadding: Dp = 7.dp) {
    Column {
        Text(
                text = stringResource(id = titleResource),
                modifier = Modifier
                        .padding(start = textPadding),
                style = AppTypography.Typography.medium525,
                color = AppTheme.appColors.colorTextIconGeneralPrimary)
        if (subtitleResource != null) {
            Spacer(modifier = Modifier.height(7.dp))
            Text(
                text = stringResource(id = subtitleResource),
                modifier = Modifier.padding(start = textPadding),
                style = AppTypography.Typography.small400,
                color = AppTheme.appColors.colorTextIconGeneralSecondary)
        }
    }
}

/**
 * String version of the title block. textPadding is an Int turned into dp at each use, so the
 * default of 7 matches the 7.dp of the resource version.
 */
@Composable fun TitleAndSubtitle(title: String, subtitle: String? = null, textPadding: Int = 7) {
    Column {
        Text(text = title, style = AppTypography.Typography.medium525, color = AppTheme.appColors.colorTextIconGeneralPrimary, modifier = Modifier.padding(start = textPadding.dp))
        if (subtitle != null)
        {
            Spacer(modifier = Modifier.height(7.dp))
            Text(text = subtitle, style = AppTypography.Typography.small400, color = AppTheme.appColors.colorTextIconGeneralSecondary, modifier = Modifier.padding(start = textPadding.dp))
        }
    }
}

/**
 * 7.dp gap. It is used, for example, between a selector card and its open dropdown.
 */
@Composable fun ItemSpacer(){
    Spacer(modifier = Modifier.height(7.dp))
}

/**
 * 15.dp gap placed between a title block and its control.
 */
@Composable fun HeaderSpacer(){
    Spacer(modifier = Modifier.height(15.dp))
}

/**
 * 30.dp gap.
 */
@Composable fun QuantityItemSpacer(){
    Spacer(modifier = Modifier.height(30.dp))
}

// Places the text column and the trailing arrow icon side by side, separated by the given margin.
private fun createConstraintSetForInitialRootTable(margin: Dp): ConstraintSet {
    return ConstraintSet {
        val texts = createRefFor("column")
        val fontIconId = createRefFor("fontIcon")

        constrain(texts) {
            start.linkTo(parent.start)
            end.linkTo(fontIconId.start, margin = margin)
            // fillToConstraints stretches the column across all the space between the parent's
            // start and the arrow. This makes long text fill that width instead of pushing the
            // arrow out of the row.
            width = Dimension.fillToConstraints
        }
        constrain(fontIconId) {
            start.linkTo(texts.end, margin = margin)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            // Linking both top and bottom to the parent with preferredWrapContent centres the
            // arrow vertically at its natural height.
            height = Dimension.preferredWrapContent
            width = Dimension.wrapContent
            bottom.linkTo(parent.bottom)
        }
    }
}
