package com.zendebex.app.scenes.trade.options.table

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import com.cylania.util.RequestState
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate

/**
 * Extends DefaultLifecycleObserver so the controller can take part in the androidx lifecycle alongside its view
 * delegate role.
 */
interface OptionsTableController : OptionsTableViewDelegate, DefaultLifecycleObserver {
    /**
     * Set by the host screen, which shows the pad for the given delegate; null means no pad is
     * shown.
     */
    var showNumericalInputPad: ((NumericalInputPadDelegate) -> Unit)?
    var onBracketOrderButtonClicked: ((RequestState) -> Unit)?

    fun onConfigButtonClicked(context: Context)
}
