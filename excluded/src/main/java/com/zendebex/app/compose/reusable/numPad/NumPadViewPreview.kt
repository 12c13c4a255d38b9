/*
 * Previews the number pad with its value built from the string "1".
 */
package com.zendebex.app.compose.reusable.numPad

import androidx.compose.runtime.Composable
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

@Composable
fun NumPadViewPreview() {
    NumPadView("1".toTQuantityTextFieldValue())
}
