/*
 * Bundles a quantity field's current value with callbacks for text edits and for set values, plus
 * a symbol held in Compose state so that readers recompose when it changes.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import com.zendebex.app.models.TQuantityTextFieldValue

data class CryptoNumericInputModel(
    val numericValue: TQuantityTextFieldValue,
    val onTextFieldValueUpdated: (TextFieldValue) -> Unit,
    val onValueSet: (String) -> Unit,
    val onChanged: (TextFieldValue) -> Unit = {},
    val symbol: MutableState<String>,
) {
    companion object {
        /**
         * Sample instance with the value "1000", the symbol "BTC" and callbacks that do nothing.
         */
        val previewData = CryptoNumericInputModel(
            TQuantityTextFieldValue("1000"),
            onTextFieldValueUpdated = { },
            onValueSet = { },
            onChanged = { },
            symbol = mutableStateOf("BTC")
        )
    }
}
