/*
 * Keeps three composable lambdas, each created once as a shared instance under a fixed integer key
 * and reused wherever it is referenced. One fills its column with SideMenuFragment, one shows
 * BracketOrderFragment as a rounded panel, and one draws a dimming backdrop. None of them reads
 * its scope parameter or shares state with the others.
 */
package com.zendebex.app.scenes.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.fragment.compose.AndroidFragment
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.sidemenu.SideMenuFragment
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderFragment

object `ComposableSingletons$HomeViewKt` {
    // cache container of lambdas
    internal val lambda_1: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(1014490843, false, @Composable { _: ColumnScope ->
        AndroidFragment<SideMenuFragment>(modifier = Modifier.fillMaxSize())
    })
    /**
     * Takes no scope receiver, unlike the other two, so it fits a plain composable slot.
     */
    internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(-1298092862, false, @Composable {
        // The panel takes full width but only 90 percent of the available height, and only the top
        // corners are rounded by borderRadius200, so the lower corners stay square.
        AndroidFragment(
            BracketOrderFragment::class.java,
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f)
                .clip(
                    RoundedCornerShape(
                        topStart = ThemeDimensions.borderRadius200,
                        topEnd = ThemeDimensions.borderRadius200
                    )
                )
        )
    })
    /**
     * Receives an AnimatedVisibilityScope, so the caller's enter and exit transitions decide when
     * this half-transparent black layer is present.
     */
    internal val lambda_3: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(1391275267, false, @Composable { _: AnimatedVisibilityScope ->
        // Dimmed overlay that swallows touches while visible
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .consumePointerEvents()
        )
    })
}
