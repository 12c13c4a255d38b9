/*
 * Renders the two numeric entry fields of a crypto trade, one for the notional amount and one for
 * the quantity, with an optional toggle button drawn over them. CryptoInputs reads the estimation
 * flag and the toggle's visibility from the data model. From these it picks the title strings and
 * passes each field's model, focus requester and focus callback to Input, which maps them onto
 * CryptoInput. The flag decides which field is typed into: that field is placed first and enabled,
 * while the other is placed second, disabled and titled as an estimate. The preview builds a data
 * model with placeholder symbols and no-op callbacks.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.zendebex.app.R
import com.zendebex.app.models.TQuantityTextFieldValue
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.scenes.trade.cryptoTradeV2.views.ToggleVerticalButton

@Composable
fun CryptoInputs(
    dataModel: CryptoInputsDataModel,
    onQuantityFocus: (Float) -> Unit,
    onNotionalFocus: (Float) -> Unit
) {
    // Reading .value during composition subscribes to the state, so flipping the flag recomposes
    // with the order, titles and enabled flags swapped.
    val useNotionalFieldAsEstimationForQuantity = dataModel.useNotionalFieldAsEstimationForQuantity.value
    // Remembered requesters survive recomposition and stay bound to their own field even when the
    // two fields swap position.
    val quantityFocusRequester = remember { FocusRequester() }
    val notionalFocusRequester = remember { FocusRequester() }
    // The pair is (notional title, quantity title). With the flag true, notional gets
    // estimated_amount_field_title and quantity gets quantity_field_title. With it false, they get
    // amount_field_title and estimated_quantity_field_title. The "estimated" title therefore
    // always lands on the disabled field.
    val labels = if (useNotionalFieldAsEstimationForQuantity) {
        R.string.estimated_amount_field_title to R.string.quantity_field_title
    } else {
        R.string.amount_field_title to R.string.estimated_quantity_field_title
    }
    val notionalTitleId = labels.first
    val quantityTitleId = labels.second
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (useNotionalFieldAsEstimationForQuantity) {
                // With the flag true, quantity receives isEnabled = true and is drawn first, while
                // notional below receives false.
                Input(
                    dataModel.quantityTextField,
                    quantityFocusRequester,
                    onQuantityFocus,
                    quantityTitleId,
                    useNotionalFieldAsEstimationForQuantity
                )
                Spacer(modifier = Modifier.height(8.dp))
                Input(
                    dataModel.notionalValueTextField,
                    notionalFocusRequester,
                    onNotionalFocus,
                    notionalTitleId,
                    !useNotionalFieldAsEstimationForQuantity
                )
            } else {
                // With the flag false, !false makes notional enabled and first, while quantity
                // below receives false and is disabled.
                Input(
                    dataModel.notionalValueTextField,
                    notionalFocusRequester,
                    onNotionalFocus,
                    notionalTitleId,
                    !useNotionalFieldAsEstimationForQuantity
                )
                Spacer(modifier = Modifier.height(8.dp))
                Input(
                    dataModel.quantityTextField,
                    quantityFocusRequester,
                    onQuantityFocus,
                    quantityTitleId,
                    useNotionalFieldAsEstimationForQuantity
                )
            }
        }
        // Being a sibling of the Column inside the Box lets the toggle overlap the fields.
        // CenterEnd puts it at the right edge, midway down the pair, and zIndex(1f) keeps it drawn
        // above them.
        if (dataModel.shouldShowToggleButton.value) {
            Box(modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = ThemeDimensions.space600)
                .zIndex(1f)) {
                // The click handler is passed straight through; this composable never changes the
                // flag itself, so the swap happens only if the model's owner updates the flag.
                ToggleVerticalButton(dataModel.onToggleButtonClick)
            }
        }
    }
}

@Composable
@Preview(showSystemUi = true)
private fun CryptoQuantityInputsPreview() {
    AppTheme {
        // The preview uses flag false, so it shows notional first and editable, with the toggle
        // visible.
        CryptoInputs(
            dataModel = CryptoInputsDataModel(
                useNotionalFieldAsEstimationForQuantity = mutableStateOf(false),
                shouldShowToggleButton = remember { mutableStateOf(true) },
                onToggleButtonClick = {},
                quantityTextField = CryptoNumericInputModel(
                    symbol = remember { mutableStateOf("#") },
                    onTextFieldValueUpdated = {},
                    onValueSet = {},
                    numericValue = TQuantityTextFieldValue(""),
                ),
                notionalValueTextField = CryptoNumericInputModel(
                    symbol = remember { mutableStateOf("$") },
                    onTextFieldValueUpdated = {},
                    onValueSet = {},
                    numericValue = TQuantityTextFieldValue("")
                )
            ),
            onQuantityFocus = {},
            onNotionalFocus = {}
        )
    }
}

/**
 * The symbol and text value are read from the model's state on each composition, and edits are
 * forwarded only through onTextFieldValueUpdated.
 */
@Composable
private fun Input(
    inputModel: CryptoNumericInputModel,
    focusRequester: FocusRequester,
    onFocus: (Float) -> Unit,
    title: Int,
    isEnabled: Boolean
) {
    // dashedBorder is always the inverse of isEnabled, so the disabled, estimated field is the one
    // drawn with the dashed outline.
    CryptoInput(
        title = title,
        trailingValue = inputModel.symbol.value,
        value = inputModel.numericValue.textFieldValue.value,
        dashedBorder = !isEnabled,
        isEnabled = isEnabled,
        focusRequester = focusRequester,
        onFocus = onFocus,
        onValueChange = inputModel.onTextFieldValueUpdated,
    )
}
