/*
 * Draws one input row of an order-entry form: a title and a description, an optional two-way
 * toggle between price and percent input, a numeric field with plus and minus buttons, and an
 * optional line of price hints under the field. The composable keeps no state of its own. Every
 * value and callback comes from the caller, and NumericInputModel supplies the field text, the
 * step and edit callbacks and the enable flags. The showSegmentedControl flag controls both the
 * toggle and the hint line, so they always appear together.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.CustomSegmentedControl
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.dataTables.text.TextPairRow
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.models.TQuantityTextFieldValue
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import com.zendebex.app.scenes.trade.bracketOrderV2.option
import com.zendebex.app.scenes.trade.bracketOrderV2.model.PriceIndicationData
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputFieldWithMutators
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import tasty.icon.TastyworksIcon
import tasty.ui.orderentry.complex.BracketOrderEntryManager

/**
 * The caller owns the selected mode and the field value. A tap on the toggle only reports the new
 * InputMode through onSelectedOption, so the highlight moves only after the caller passes a new
 * currentSelectedOption back in.
 */
@Composable
fun BracketPriceView(
    title: String,
    description: String,
    numericInputModel: NumericInputModel,
    isSelected: Boolean,
    showSegmentedControl: Boolean,
    currentSelectedOption: BracketOrderEntryManager.InputMode,
    onSelectedOption: (BracketOrderEntryManager.InputMode) -> Unit,
    onBottomSheetRowClicked: (Float) -> Unit,
    priceIndicationData: PriceIndicationData
) {
    // The text and field colours below come from the current theme, so the row follows whatever
    // AppTheme wraps it rather than using fixed colours.
    val theme = LocalAppColors.current.theme
    Column(
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space300),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f, fill = true), the text column takes whatever width is left after the
            // 76 dp toggle, and the whole row when the toggle is hidden. The fixed height keeps
            // the header the same size whether the description uses one line or two.
            Column(
                modifier = Modifier
                    .height(ThemeDimensions.size1300)
                    .weight(
                        1f, fill = true
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                BasicText(
                    text = title,
                    style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralPrimary),
                )
                // The description is capped at two lines, so longer text is cut off instead of
                // pushing the input field down.
                BasicText(
                    text = description,
                    style = AppTypography.Typography.small400.copy(color = theme.colorTextIconGeneralSecondary),
                    maxLines = 2,
                )
            }
            if (showSegmentedControl) {
                // The order of this list sets the order of the segments, with PRICE on the left
                // and PERCENT on the right.
                val options = listOf(
                    BracketOrderEntryManager.InputMode.PRICE.option,
                    BracketOrderEntryManager.InputMode.PERCENT.option
                )
                // The option extension maps each InputMode to a segment option, and the selected
                // option is matched against the same mapping.
                val selectedOption = currentSelectedOption.option
                // A selected segment is turned back into its InputMode through it.value before it
                // is handed to the caller.
                CustomSegmentedControl(
                    options = options,
                    selectedOption = selectedOption,
                    modifier = Modifier
                        .width(76.dp),
                    onOptionSelected = {
                        onSelectedOption(it.value)
                    })
            }
        }
        Spacer(
            Modifier
                .height(ThemeDimensions.space200)
        )
        // The field's value, its step callbacks and its enable flags all come from
        // numericInputModel. When the field gains focus, the Float it reports is passed unchanged
        // to onBottomSheetRowClicked.
        NumericInputFieldWithMutators(
            numericValue = numericInputModel.numericValue,
            inputFieldHeight = ThemeDimensions.size1000,
            textStyle = AppTypography.Typography.medium400,
            onIncrease = numericInputModel.onIncrease,
            onDecrease = numericInputModel.onDecrease,
            onUpdateValue = numericInputModel.onTextFieldValueUpdated,
            textAlign = TextAlign.Center,
            textColor = theme.colorTextIconGeneralPrimary,
            textFieldBackground = theme.colorBackgroundInteractionField,
            decrementIcon = TastyworksIcon.SUBTRACT,
            incrementIcon = TastyworksIcon.ADD,
            mutatorSize = 20.dp,
            onFocus = { onBottomSheetRowClicked(it) },
            increaseEnabled = numericInputModel.increaseEnabled,
            decreaseEnabled = numericInputModel.decreaseEnabled,
            isSelected = isSelected
        )

        // The hint line uses the same flag as the toggle. The caller must still pass
        // priceIndicationData even when the line is hidden.
        if (showSegmentedControl) {
            // This small gap separates the hint line from the input field above it.
            Spacer(Modifier.height(ThemeDimensions.space100))
            TextPairRow(
                labelText = {
                    TextInline(
                        text = priceIndicationData.firstText,
                        variant = priceIndicationData.firstVariant,
                        size = TextComponent.TextInline.Size.Small
                    )
                },
                valueText = {
                    TextInline(
                        text = priceIndicationData.secondText,
                        variant = priceIndicationData.secondVariant,
                        size = TextComponent.TextInline.Size.Small
                    )
                },
                alignment = TextComponent.TextPairRow.Alignment.Center,
            )
        }
    }
}

/**
 * This preview renders the row inside AppTheme with fixed sample data. All its callbacks do
 * nothing, so taps and edits in the preview change nothing.
 */
@Preview
@Composable
private fun BracketPriceViewPreview() {
    AppTheme {
        // The sample sets showSegmentedControl to true and selects PRICE, so the toggle, the field
        // showing 123 and both hint texts render at once. Their variants, Negative and Secondary,
        // show the two hint styles side by side.
        BracketPriceView(
            title = "Profit Target",
            description = "Set your profit target to close your\n" +
                    "position and lock in proﬁts when your\n" +
                    "order is ﬁlled.",
            numericInputModel = NumericInputModel(
                numericValue = "123".toTQuantityTextFieldValue(),
                onTextFieldValueUpdated = { },
                onIncrease = { },
                onDecrease = { },
                onValueSet = { },
                increaseEnabled = true,
                decreaseEnabled = true
            ),
            isSelected = true,
            showSegmentedControl = true,
            currentSelectedOption = BracketOrderEntryManager.InputMode.PRICE,
            onSelectedOption = {},
            onBottomSheetRowClicked = { },
            priceIndicationData = PriceIndicationData(
                firstText = "short below $123.00",
                firstVariant = TextComponent.TextInline.Variant.Negative,
                secondText = "triggers at last trade",
                secondVariant = TextComponent.TextInline.Variant.Secondary
            )
        )
    }
}
