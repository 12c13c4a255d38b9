/*
 * Draws one TransferPath whose Model pairs two TransferLineModel rows inside a padded column. Each
 * row carries two text labels, a drawable, an avatar variant and a ButtonModel.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zendebex.app.R
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.general.AvatarView

internal object `ComposableSingletons$TransferPathKt` {
    /**
     * Padding uses space400 and child spacing uses space500 from ThemeDimensions; because the
     * column has only one child, the spacing has no visible effect.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val dimensions = ThemeDimensions
        Column(
            modifier = Modifier.padding(dimensions.space400),
            verticalArrangement = Arrangement.spacedBy(dimensions.space500),
            horizontalAlignment = Alignment.Start
        ) {
            // Variant.OnBody sets the Model's variant. Both rows give their ButtonModel the same
            // unlinked drawable and a no-op click handler. They differ only in the trailing
            // boolean, which is true on the first row and false on the second.
            TransferPath(
                Model(
                    Variant.OnBody,
                    TransferLineModel(
                        "Chase Checking...1234",
                        "Bank account",
                        R.drawable.ic_ipo_bank,
                        AvatarView.Variant.Secondary,
                        ButtonModel(R.drawable.unlinked, {}, true)
                    ),
                    TransferLineModel(
                        "T06363: Individual",
                        "Trading account",
                        R.drawable.account_individual,
                        AvatarView.Variant.Account01,
                        ButtonModel(R.drawable.unlinked, {}, false)
                    )
                )
            )
        }
    }
}
