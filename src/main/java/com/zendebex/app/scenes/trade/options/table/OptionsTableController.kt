package com.zendebex.app.scenes.trade.options.table

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver

import com.cylania.trade.model.OptionExpiration
import com.cylania.util.RequestState
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate

import java.lang.ref.WeakReference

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

/**
 * Held weakly, so reading it may give null once the expiration is no longer referenced elsewhere.
 */
var lastSelectedOptionExpirationDate: WeakReference<OptionExpiration> = WeakReference(null)
