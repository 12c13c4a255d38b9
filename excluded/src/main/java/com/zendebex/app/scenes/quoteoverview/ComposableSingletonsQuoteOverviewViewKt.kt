package com.zendebex.app.scenes.quoteoverview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cached composable lambdas used by QuoteOverviewView.
 */
object `ComposableSingletons$QuoteOverviewViewKt` {
    /**
     * The key must match the trace key in QuoteOverviewViewLambda so both refer to one group.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -849354648,
        false,
        QuoteOverviewViewLambda,
    )
}
