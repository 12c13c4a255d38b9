/*
 * Holds one shared composable lambda with a RowScope receiver that builds the reset-filters
 * content: a REFRESH icon at 13 sp with unspecified color, a 4 dp spacer, then the reset_filters
 * string in the medium650 style. The body does not use the receiver. The parts are emitted in that
 * order, so they keep that order in the enclosing row. As a val in an object, the lambda is
 * created once and shared.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import tasty.icon.TastyworksIcon

object `ComposableSingletons$WatchlistFilterViewsKt` {
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1615912166,
            false
        ) { rowScope: RowScope, composer: Composer, i: Int ->
            if ((i and 0x11) == 16 && composer.skipping) {
                // This check uses mask 0x11 rather than 3. For example, i = 16 gives 16 and 17 =
                // 16, so the body is skipped when the composer is skipping, while i = 17 gives 17
                // and everything below is emitted again.
                composer.skipToGroupEnd();

            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1615912166,
                        i,
                        -1,
                        "com.zendebex.app.scenes.watchlist.filter.ComposableSingletons\$WatchlistFilterViewsKt.lambda-1.<anonymous> (WatchlistFilterViews.kt:194)"
                    );
                }
                ToCompose(
                    TastyworksIcon.REFRESH,
                    null,
                    13.sp,
                    Color.Unspecified,
                    composer,
                    390,
                    5
                );
                // The spacer keeps 4 dp between the icon and the label, so the two never touch.
                Spacer(Modifier.width(4.dp), composer, 6);
                Text(
                    text = stringResource(R.string.reset_filters, composer, 6),
                    style = AppTypography.Typography.medium650,
                    composer = composer,
                    changed = 0,
                    changed1 = 1572864,
                    default = 65534
                );
                if (isTraceInProgress()) {
                    traceEventEnd();
                }
            }
        } as Function3<RowScope, Composer, Int, Unit>
}
