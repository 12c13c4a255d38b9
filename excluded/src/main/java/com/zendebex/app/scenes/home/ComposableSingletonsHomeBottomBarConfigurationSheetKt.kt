/*
 * Holds one composable lambda, created once as a shared instance, that draws MoreItemsDivider as a
 * lazy grid item and ignores its LazyGridItemScope.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$HomeBottomBarConfigurationSheetKt` {
    // cache container of lambdas
    internal val lambda_1: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-1563438469, false, @Composable { _: LazyGridItemScope ->
        MoreItemsDivider()
    })
}
