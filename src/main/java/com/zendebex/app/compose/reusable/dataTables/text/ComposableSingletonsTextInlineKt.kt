/*
 * Keeps an icon slot and a badge slot as shared composable lambdas, a medium deposit icon and a
 * Positive badge reading "Badge", so every caller reuses the same instances.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.runtime.Composable
import com.zendebex.app.R
import com.zendebex.app.compose.reusable.general.Badge
import com.zendebex.app.compose.reusable.general.GeneralComponent
import com.zendebex.app.compose.reusable.general.IconView

object ComposableSingletonsTextInlineKt {
    @JvmField
    internal val depositIcon: @Composable () -> Unit = {
        IconView(icon = R.drawable.ic_deposit, size = IconView.Size.Medium)
    }

    @JvmField
    internal val positiveBadge: @Composable () -> Unit = {
        Badge(variant = GeneralComponent.Badge.Variant.Positive, text = "Badge")
    }
}
