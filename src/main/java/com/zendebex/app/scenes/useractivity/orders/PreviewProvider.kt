/*
 * Supplies two sample PreviewArgs to Compose previews: one inactive at a quarter and one active at
 * three quarters.
 */
package com.zendebex.app.scenes.useractivity.orders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class PreviewProvider : PreviewParameterProvider<PreviewArgs> {
    /**
     * Each fraction matches its texts; for example, 150 of 200 gives 0.75 and 75%.
     */
    override val values = sequenceOf(
        PreviewArgs(
            displayPercent = "25%",
            fillProgressText = "$25.00/$200.00",
            percent = 0.25f,
            active = false
        ),
        PreviewArgs(
            displayPercent = "75%",
            fillProgressText = "$150.00/$200.00",
            percent = 0.75f,
            active = true
        )
    )
}
