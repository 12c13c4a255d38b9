package com.zendebex.app.scenes.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.p_2
import androidx.compose.runtime.x_2
import androidx.compose.runtime.z1_2
import androidx.compose.ui.platform.e1_2

import h0.c_2

import p1.n_2

/**
 * Outer layer that forces left-to-right direction around arbitrary drawer content.
 */
internal class LandscapeNavigationMenuDrawerWrapper(
    private val content: Function2<Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group.
        if (changed and 3 == 2 && composer.k()) {
            composer.N()
            return
        }
        // Tracing runs only when the runtime reports it enabled; begin and end calls must stay
        // paired.
        if (p_2.H()) {
            p_2.Q(
                781059207,
                changed,
                -1,
                "com.zendebex.app.scenes.home.LandscapeNavigationMenuDrawer.<anonymous>.<anonymous> (HomeView.kt:462)"
            )
        }
        // Provide a left-to-right layout direction for the content.
        x_2.a(
            e1_2.l().d(n_2.Ltr),
            c_2.e(
                883743047,
                true,
                LandscapeNavigationMenuDrawerContentWrapper(content),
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
