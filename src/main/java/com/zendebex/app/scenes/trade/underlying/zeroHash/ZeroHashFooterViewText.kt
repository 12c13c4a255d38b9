package com.zendebex.app.scenes.trade.underlying.zeroHash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.util.stringResourceForId

/**
 * Slot content for a Row-based layout; reads the primary text colour from the current app colour
 * scheme, so it must be invoked inside a composition that provides LocalAppColors.
 */
val zeroHashReadFaqText: @Composable (RowScope.() -> Unit) = {

    Text(
        text = stringResourceForId(id = R.string.zero_hash_read_faq),
        color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
        lineHeight = 18.sp,
        style = AppTypography.Typography.medium525
    )
}
