package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.p_2
import androidx.compose.runtime.x_2
import androidx.compose.runtime.z1_2
import androidx.compose.ui.platform.e1_2

import h0.c_2

import p1.n_2

/**
 * Drawer content that wraps the side menu in a left-to-right direction provider.
 */
internal class LandscapeNavigationMenuDrawerModalContent(
    private val viewModel: HomeViewModel,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The column scope is unused, so only the parent's change bits decide skipping.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group.
        if (changed and 17 == 16 && composer.k()) {
            composer.N()
            return
        }
        // The trace key here must match the key passed to the lambda below for tooling to pair
        // them.
        if (p_2.H()) {
            p_2.Q(
                -1678459058,
                changed,
                -1,
                "com.zendebex.app.scenes.home.LandscapeNavigationMenuDrawer.<anonymous>.<anonymous> (HomeView.kt:457)"
            )
        }
        // Provide a left-to-right layout direction for the side menu.
        x_2.a(
            e1_2.l().d(n_2.Ltr),
            c_2.e(
                -927304690,
                true,
                LandscapeNavigationMenuDrawerInner(viewModel),
                composer,
                54
            ),
            composer,
            z1_2.i or 48
        )
        if (p_2.H()) {
            p_2.P()
        }
    }
}
