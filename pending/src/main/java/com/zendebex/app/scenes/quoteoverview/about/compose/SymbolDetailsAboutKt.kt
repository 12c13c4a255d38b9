package com.zendebex.app.scenes.quoteoverview.about.compose

import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.l1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.p_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import h0.c_2

// Shared composable lambda instance used by SymbolDetailsAbout.
internal object `ComposableSingletons$SymbolDetailsAboutKt` {
    /**
     * Built once and shared, so every use of the lambda reuses the same instance rather than
     * allocating a new one per composition.
     */
    val `lambda-1`: Function2<Composer, Int, Unit> = c_2.c(316567, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.k()) {
            composer.N()
        } else {
            if (p_2.H()) {
                p_2.Q(316567, changed, -1, "com.zendebex.app.scenes.quoteoverview.about.compose.ComposableSingletons\$SymbolDetailsAboutKt.lambda-1.<anonymous> (SymbolDetailsAbout.kt:387)")
            }
            // Emits a spacer one dp high; it has no content and only reserves that height.
            l1_2.a(j1_2.i(Modifier, 1.dp), composer, 6)
            if (p_2.H()) {
                p_2.P()
            }
        }
    })
}
