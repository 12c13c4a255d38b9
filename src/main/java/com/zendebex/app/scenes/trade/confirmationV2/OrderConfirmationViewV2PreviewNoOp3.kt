/*
 * Provides a no-argument callback that does nothing when invoked.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import kotlin.Unit

internal object OrderConfirmationViewV2PreviewNoOp3 : Function0<Unit> {
    override fun invoke() {}
}
