/*
 * Previews BracketEntryBoxFooter styled as an estimated loss, with red theme colors and a fixed
 * negative dollar value.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors

/**
 * Both colors are read from LocalAppColors.current, so they follow whatever theme supplies that
 * composition local.
 */
@Composable
internal fun bracketEntryBoxFooterPreview() =
    BracketEntryBoxFooter(
        title = stringResource(id = R.string.loss_est),
        backgroundColor = LocalAppColors.current.theme.colorBackgroundAccentRedAlpha03,
        textColor = LocalAppColors.current.theme.colorTextIconGeneralRed,
        value = "-$100.00",
    )
