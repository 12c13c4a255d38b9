/*
 * Renders two previews of the numeric text field with custom keypad. Both start from the text
 * 0.001 and pass callbacks that ignore their arguments, black and magenta colours, and the
 * standard field option. The first preview only fixes the height at 32 dp. The second also wraps
 * its content, passes a second modifier, turns on compact mode and supplies custom padding.
 */
package com.zendebex.app.compose.reusable.numPad

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.ThemeDimensions
import options.FieldOption

@Composable
fun NumericTextFieldWithCustomKeypadPreview1() {
    NumericTextFieldWithCustomKeypad(
        TextFieldValue("0.001"),
        { _ -> },
        { _, _ -> },
        Color.Black,
        FieldOption.Standard,
        Color.Magenta,
        Modifier.height(32.dp)
    )
}

@Composable
fun NumericTextFieldWithCustomKeypadPreview2() {
    // IntrinsicSize.Min asks for the content's minimum intrinsic width. The padding is zero at
    // start and end, with ThemeDimensions.space000 at top and bottom.
    NumericTextFieldWithCustomKeypad(
        TextFieldValue("0.001"),
        { _ -> },
        { _, _ -> },
        Color.Black,
        FieldOption.Standard,
        Color.Magenta,
        Modifier
            .height(32.dp)
            .wrapContentSize(),
        Modifier.width(IntrinsicSize.Min),
        isCompact = true,
        textFieldPadding = TextFieldDefaults.textFieldWithoutLabelPadding(0.dp, ThemeDimensions.space000, 0.dp, ThemeDimensions.space000),
    )
}
