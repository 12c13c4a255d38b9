/*
 * Holds everything a numeric input field needs: its current quantity value, callbacks for
 * stepping, editing and committing text, and flags for visibility, enablement, price lock and
 * uneditable characters.
 */
package com.zendebex.app.scenes.trade.underlyingV2.numericInputFields

import androidx.compose.ui.text.input.TextFieldValue
import com.zendebex.app.models.TQuantityTextFieldValue

data class NumericInputModel(
    val numericValue: TQuantityTextFieldValue,
    val onIncrease: () -> Unit,
    val onDecrease: () -> Unit,
    val onTextFieldValueUpdated: (TextFieldValue) -> Unit,
    val onValueSet: (String) -> Unit,
    val showField: Boolean = true,
    val isPriceLocked: Boolean = false,
    val onTogglePriceLock: (Boolean) -> Unit = {},
    val isEnabled: Boolean = true,
    val decreaseEnabled: Boolean = true,
    val increaseEnabled: Boolean = true,
    val uneditableChars: Set<Char> = setOf(),
) {
    companion object {
        /**
         * Sample instance with value "1000" and no-op callbacks; every flag keeps its default, so
         * the field is shown, enabled and unlocked.
         */
        val previewData = NumericInputModel(
            numericValue = TQuantityTextFieldValue("1000"),
            onIncrease = {},
            onDecrease = {},
            onTextFieldValueUpdated = {},
            onValueSet = {},
        )
    }
}
