/*
 * Renders one or two label/value pairs of price details, with the layout chosen by orientation.
 * Outside landscape the pairs are stacked, with a spacer before each one. In landscape they sit
 * side by side in a single fixed-height row. The second pair is drawn only when both its title and
 * value are supplied.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode

@Composable
fun PriceDetailsContent(
    firstTitle: String,
    firstValue: AnnotatedString,
    secondTitle: String? = null,
    secondValue: AnnotatedString? = null
) {
    // This spacer comes before the content in both orientations.
    ContentSpacer()

    if (!isLandscapeMode()) {
        HorizontalLabelValueRow(
            label = firstTitle,
            state = firstValue,
            modifier = Modifier
                .padding(horizontal = 8.dp)
        )

        // If only one of secondTitle or secondValue is given, the second pair is dropped entirely.
        if (secondTitle != null && secondValue != null) {
            ContentSpacer()

            HorizontalLabelValueRow(
                label = secondTitle,
                state = secondValue,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
            )
        }
    } else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        ) {
            HorizontalLabelValueRow(
                label = firstTitle,
                state = firstValue,
                modifier = Modifier
                    .padding(start = 12.dp, end = 8.dp)
                    .weight(50f)
            )

            if (secondTitle != null && secondValue != null) {
                HorizontalLabelValueRow(
                    label = secondTitle,
                    state = secondValue,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 12.dp)
                        .weight(50f)
                )
            }
        }
    }
}
