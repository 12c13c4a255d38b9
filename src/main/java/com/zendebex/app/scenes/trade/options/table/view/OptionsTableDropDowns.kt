/*
 * Renders the options-table order-form drop-downs in two layouts: vertical (label above menu) and
 * horizontal (label beside menu). Each Mutator wrapper first derives a UI-test tag from the title.
 * When the model is null it draws only a divider carrying that tag; otherwise it hands the model
 * and title to the matching layout composable. Both layouts style their labels through the private
 * labelTextStyle extension.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants.Trade.CollapsedOrderFormView
import com.zendebex.app.test.TestTagConstants.Trade.ExpandedOrderFormView
import com.zendebex.app.view.dropdownmenu.DropDownMenu
import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem

/**
 * Shows the vertical drop down for [model], or only a divider tagged for UI tests when there is no model.
 */
@Composable
fun OptionsTableVerticalDropDownMutator(
        model: TitledDropDownModel?,
        modifier: Modifier = Modifier,
        title: String? = null
) {
    // The title is matched by exact string equality against the item titles. For example,
    // ORDER_TYPE.title selects the collapsed order-type tag, while a null or unmatched title
    // yields an empty tag.
    val dropDownTestTag = when (title) {
        ProTableOrderFormMutatorItem.ORDER_TYPE.title -> CollapsedOrderFormView.collapsedOrderTypeView.tag
        ProTableOrderFormMutatorItem.COST_TYPE.title -> CollapsedOrderFormView.collapsedCostTypeView.tag
        ProTableOrderFormMutatorItem.TIF.title -> CollapsedOrderFormView.collapsedTifView.tag
        else -> ""
    }

    if (model == null) {
        // The divider gets a fresh Modifier rather than the caller's modifier, so the caller's
        // sizing does not apply to this placeholder.
        Divider(modifier = Modifier.testTag(dropDownTestTag))
        return
    }
    OptionsTableVerticalDropDown(
            model = model,
            modifier = modifier,
            title = title)
}

@Composable
fun OptionsTableVerticalDropDown(
        model: TitledDropDownModel,
        modifier: Modifier = Modifier,
        title: String? = null
) {
    Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A non-null title argument replaces model.title in the label. The fixed 16dp height keeps
        // the label row the same size whatever the text.
        Text(
                text = title ?: model.title,
                style = AppTypography.Typography.xSmall525.labelTextStyle(),
                modifier = Modifier.height(16.dp)
        )

        DropDownMenu(
                model = model.dropDownModel,
                modifier = Modifier.height(40.dp).fillMaxWidth()
        )
    }
}


/**
 * Shows the horizontal drop down for [model], or only a divider tagged for UI tests when there is no model.
 */
@Composable
fun OptionsTableHorizontalDropDownMutator(
        model: TitledDropDownModel? = null,
        title: String? = null
) {
    // The same title match as the vertical wrapper, but it selects the expanded-form tags.
    val dropDownTestTag = when (title) {
        ProTableOrderFormMutatorItem.ORDER_TYPE.title -> ExpandedOrderFormView.orderTypeView.tag
        ProTableOrderFormMutatorItem.COST_TYPE.title -> ExpandedOrderFormView.costTypeView.tag
        ProTableOrderFormMutatorItem.TIF.title -> ExpandedOrderFormView.tifView.tag
        else -> ""
    }
    if (model == null) {
        Divider(modifier = Modifier.testTag(dropDownTestTag))
        return
    }
    OptionsTableHorizontalDropDown(
            model = model,
            title = title)
}

@Composable
fun OptionsTableHorizontalDropDown(
        model: TitledDropDownModel,
        title: String? = null
) {
    // The whole 40dp row calls the model's onToggle when clicked, so a tap on the label also
    // toggles the menu.
    Row(
            modifier = Modifier.height(40.dp).clickable(onClick = model.dropDownModel.onToggle)
    ) {
        // Weights 37 and 63 split the row width between label and menu in that ratio, so the label
        // takes 37% and the menu 63%.
        Box(
                modifier = Modifier.fillMaxHeight().align(Alignment.CenterVertically).weight(37f)
        ) {
            // The later copy overrides the centered alignment from labelTextStyle with Start and
            // raises the line height from 14sp to 19sp.
            Text(
                    text = title ?: model.title,
                    style = AppTypography.Typography.medium525.labelTextStyle()
                            .copy(textAlign = TextAlign.Start, lineHeight = 19.sp),
                    modifier = Modifier.align(Alignment.CenterStart)
            )
        }
        DropDownMenu(
                model = model.dropDownModel,
                modifier = Modifier.fillMaxHeight().weight(63f)
                        .semantics(mergeDescendants = true) {
                            // This description always uses model.title, even when a title argument
                            // changes the visible label.
                            contentDescription = "Drop Down Menu For ${model.title}"
                        },
                8.dp
        )
    }
}

/**
 * Shared by both layouts: it applies the secondary text colour, centre alignment and a 14sp line
 * height on top of the given style.
 */
private fun TextStyle.labelTextStyle(): TextStyle =
        copy(
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
        )
