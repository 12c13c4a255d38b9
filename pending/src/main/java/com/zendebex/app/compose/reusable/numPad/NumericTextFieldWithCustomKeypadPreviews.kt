package com.zendebex.app.compose.reusable.numPad

import androidx.compose.foundation.layout.D
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.i
import androidx.compose.material.d3_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.ThemeDimensions
import options.FieldOption

@Composable
fun NumericTextFieldWithCustomKeypadPreview1() {
    // Both callbacks discard their arguments, so typing in this preview never changes the fixed
    // value "0.001".
    NumericTextFieldWithCustomKeypad(
        TextFieldValue("0.001"),
        { _ -> },
        { _, _ -> },
        Color.a(),
        FieldOption.Standard,
        Color.h(),
        Modifier.i(32.dp)
    )
}

@Composable
fun NumericTextFieldWithCustomKeypadPreview2() {
    // Same inputs as the first preview, plus a second modifier, compact mode and custom text field
    // padding, so the two renderings can be compared side by side.
    NumericTextFieldWithCustomKeypad(
        TextFieldValue("0.001"),
        { _ -> },
        { _, _ -> },
        Color.a(),
        FieldOption.Standard,
        Color.h(),
        Modifier
            .i(32.dp)
            .D(),
        Modifier.b(IntrinsicSize.Min),
        isCompact = true,
        textFieldPadding = d3_2.n(0.dp, ThemeDimensions.space000, 0.dp, ThemeDimensions.space000),
    )
}
