/*
 * Previews three number keys that share one row's width equally, labelled ".", "0" and
 * "deletion_numpad".
 */
package com.zendebex.app.compose.reusable.numPad

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NumKeyViewPreview() {
    Row {
        NumKeyView(".", Modifier.weight(1f))
        NumKeyView("0", Modifier.weight(1f))
        NumKeyView("deletion_numpad", Modifier.weight(1f))
    }
}
