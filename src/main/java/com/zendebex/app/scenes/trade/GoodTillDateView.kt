/*
 * Renders a good-till-date field for an order form in two layouts: an expanded row with the label
 * beside a date picker, and a collapsed column with a title above it. The nullable entry points
 * show a test-tagged Divider when no model is given, and otherwise hand off to the non-null views.
 * Both layouts show the text from model.goodTillDateString.value and pass model.onMutatorClicked
 * as the tap handler to the shared private DateValuePicker. Label uses its vertical flag to choose
 * both the text alignment and the text style.
 */
package com.zendebex.app.scenes.trade

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel
import com.zendebex.app.test.TestTagConstants

@Composable
fun GoodTillDate(
    label: String,
    model: GoodTillDateViewModel?,
    modifier: Modifier = Modifier,
    fromBracketOrder: Boolean? = false,
) {
    // Without a model only a tagged divider is shown
    if (model == null) {
        Divider(
            Modifier.testTag(TestTagConstants.Trade.ExpandedOrderFormView.gtdView.tag)
        )
        return
    }
    GoodTillDateView(
        label = label,
        model = model,
        modifier = modifier,
        fromBracketOrder = fromBracketOrder,
    )
}

@Composable
fun GoodTillDateView(
    label: String,
    model: GoodTillDateViewModel,
    modifier: Modifier = Modifier,
    fromBracketOrder: Boolean? = false,
) {
    // fromBracketOrder is nullable, and only an explicit true selects the bracket layout, so null
    // behaves like false. In bracket mode the row gets 12dp of horizontal padding on each side.
    Row(
        modifier = modifier
            .height(40.dp)
            .fillMaxWidth()
            .padding(horizontal = if (fromBracketOrder == true) 12.dp else 0.dp)
    ) {
        // The label and picker weights add up to 100 in both modes. For example, a 400dp row in
        // bracket mode leaves 376dp after padding, which gives the label 131.6dp (35%) and the
        // picker 244.4dp (65%).
        Label(
            modifier = Modifier
                .weight(if (fromBracketOrder == true) 35f else 37f)
                .align(Alignment.CenterVertically),
            label = label
        )
        DateValuePicker(
            model.goodTillDateString.value,
            model.onMutatorClicked,
            Modifier.weight(if (fromBracketOrder == true) 65f else 63f),
        )
    }
}

@Composable
fun CollapsedContentGoodTillDate(
    model: GoodTillDateViewModel?,
    title: String,
    modifier: Modifier = Modifier,
) {
    // This fallback uses the collapsed test tag, not the expanded one, so a test can tell which
    // layout was rendered without a model.
    if (model == null) {
        Divider(Modifier.testTag(TestTagConstants.Trade.CollapsedOrderFormView.collapsedGtdView.tag))
        return
    }

    CollapsedContentGoodTillDateView(
        model = model,
        title = title,
        modifier = modifier
    )
}

@Composable
fun CollapsedContentGoodTillDateView(
    model: GoodTillDateViewModel,
    title: String,
    modifier: Modifier = Modifier,
) {
    // The title is fixed at 16dp high and the picker at 40dp, and both are centered horizontally
    // in the column.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Label(
            title,
            modifier = Modifier.height(16.dp),
            vertical = true
        )
        DateValuePicker(
            model.goodTillDateString.value,
            model.onMutatorClicked,
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
        )
    }
}

/**
 * The Box fills the available width so that the Text alignment inside it takes effect. Only an
 * explicit true for vertical centers the text and applies the small secondary style; otherwise the
 * text is start-aligned with medium525.
 */
@Composable
fun Label(
    label: String,
    modifier: Modifier = Modifier,
    vertical: Boolean? = false,
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            modifier = Modifier.align(
                if (vertical == true) Alignment.Center else Alignment.CenterStart
            ),
            text = label,
            style = if (vertical == true) verticalLabelTextStyle() else defaultFontStyle(AppTypography.Typography.medium525)
        )
    }
}

/**
 * Both the clickable Box and the trailing IconButton call onToggle, so a tap anywhere on the field
 * triggers the same handler. The field is at least 40dp high and can grow taller.
 */
@Composable
private fun DateValuePicker(dateValue: String, onToggle: () -> Unit, modifier: Modifier = Modifier) =
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .heightIn(min = 40.dp)
                .fillMaxWidth()
                .background(
                    color = AppTheme.appColors.colorBackgroundInteractionField,
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable { onToggle() }
        ) {
            // The date text is inset 8dp from the start edge and uses the primary text color over
            // the interaction-field background.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp),
                text = dateValue,
                style = defaultFontStyle(AppTypography.Typography.medium525)
                    .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary),
            )
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = { onToggle() },
            ) {

            }
        }
    }

/**
 * This style starts from large525 but overrides it with a 10sp size, 14sp line height, centered
 * alignment and the secondary text color.
 */
private fun verticalLabelTextStyle(): TextStyle = AppTypography.Typography.large525.copy(
    color = AppTheme.appColors.colorTextIconGeneralSecondary,
    fontSize = 10.sp,
    textAlign = TextAlign.Center,
    lineHeight = 14.sp,
)
