/*
 * Holds a prebuilt composable that renders the delete button's label: the localized delete string
 * uppercased with the root locale, so no device locale's case rules change the letters, styled by
 * strikeSelectorQuantityTextStyle over xSmall650 in the inverted text color.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

import java.util.Locale

/**
 * As an object, its lambda is created once and shared by every caller instead of being rebuilt
 * each time it is used.
 */
object ComposableSingletonsOptionsTableChainRowViewKt {
    // Label of the delete button
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.delete).uppercase(Locale.ROOT),
            style = strikeSelectorQuantityTextStyle(AppTypography.Typography.xSmall650).copy(
                color = AppTheme.appColors.colorTextIconGeneralInverted
            )
        )
    }
}
