/*
 * Shows a four-row, three-column keypad of NumKeyView keys tied to a TQuantityTextFieldValue. Each
 * tap changes that value directly: the delete key removes the character before the cursor, and any
 * other key inserts its text after the cursor. After the edit, onKeyTapped is called so the caller
 * can react. The decimal key's label comes from the value's own separator, and uneditableChars is
 * passed only to the delete step.
 */
package com.zendebex.app.compose.reusable.numPad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.models.TQuantityTextFieldValue
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

@Composable
fun NumPadView(
    textFieldValue: TQuantityTextFieldValue,
    onKeyTapped: () -> Unit = { },
    uneditableChars: Set<Char> = emptySet()
) {
    val appColors = LocalAppColors.current
    val tailwindColorTheme = appColors.theme

    Column(Modifier
        .background(tailwindColorTheme.colorBackgroundGeneralSurface02Raised)
        .testTag(TestTagConstants.Reusable.NumPad.container.tag),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space150),
        horizontalAlignment = Alignment.Start) {

        // The bottom-left key comes from getDecimalSeparator(), so the character inserted matches
        // the separator the value uses.
        val keypadLayout = listOf(
            listOf("1", "2", "3"),
            listOf("4", "5", "6"),
            listOf("7", "8", "9"),
            listOf(textFieldValue.getDecimalSeparator(), "0",  DELETION_KEY)
        )

        keypadLayout.forEach { rowKeys ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space150),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives all three keys in a row the same width, minus the spacedBy
                // gaps.
                rowKeys.forEach { key ->
                    NumKeyView(key = key, modifier = Modifier.weight(1f), onClick = {
                        if (key == DELETION_KEY) {   // delete key is tapped
                            // uneditableChars is passed straight to the value's delete method;
                            // inserting text ignores it.
                            textFieldValue.removeCharBeforeCursor(uneditableChars)
                        } else{
                            // Digits and the decimal separator are both inserted as the exact
                            // string shown on the key.
                            textFieldValue.addCharAfterCursor(key)
                        }
                        onKeyTapped()
                    })
                }
            }
        }
    }
}

@Preview
@Composable
private fun NumPadViewPreview() {
    AppTheme {
        // The preview builds the value from the string "1" using the toTQuantityTextFieldValue
        // extension.
        NumPadView("1".toTQuantityTextFieldValue())
    }
}
