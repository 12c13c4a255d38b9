/*
 * Calls the given suspending block once, with the supplied scope as its receiver.
 */
package com.zendebex.app.scenes.trade.options.table

import kotlinx.coroutines.CoroutineScope

internal suspend fun findLegIndicesRetry(scope: CoroutineScope, retry: suspend CoroutineScope.() -> Unit) {
    scope.retry()
}
