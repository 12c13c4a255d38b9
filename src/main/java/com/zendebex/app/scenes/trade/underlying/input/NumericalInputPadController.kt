/*
 * Lifecycle-observing number-pad controller contract; a delegate and its view can be swapped in
 * later.
 */
package com.zendebex.app.scenes.trade.underlying.input

import androidx.lifecycle.DefaultLifecycleObserver

interface NumericalInputPadController : DefaultLifecycleObserver {

    fun updateNumericalInputPadDelegate(
        delegate: NumericalInputPadDelegate,
        view: NumericalInputPadView
    )

}
