/*
 * Resolves the underlying quote to show. A quote looked up for a forced security comes first, and
 * the shared selection manager's quote is the fallback. A run-loop updater attached to the
 * manager's selected-quote property passes the resolved quote to the onSelectedQuoteUpdated
 * callback each time it runs.
 */
package com.zendebex.app.scenes.quoteoverview

import androidx.lifecycle.ViewModel
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.ui.manager.SelectedSecurityManager
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import javax.inject.Inject
import tasty.mobile.SimpleSelectedSecurityManager
import tasty.runloop.RunLoop

class SelectedSecurityViewModel @Inject constructor(
    private val runLoop: RunLoop,
    private val selectedSecurityManager: SimpleSelectedSecurityManager,
    private val quoteService: QuoteService
) :
    ViewModel(), BoulangerieOnDelegate, BoulangerieDelegate {

    private var forcedSecurity: Security? = null

    /**
     * A single listener slot: assigning a new listener replaces the earlier one, and while it is
     * null, updates are dropped.
     */
    var onSelectedQuoteUpdated: ((quote: UnderlyingQuote?) -> Unit)? = null

    private val quoteUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                onSelectedQuoteUpdated?.invoke(underlyingQuote)
            }
        )
    }

    val underlyingQuote: UnderlyingQuote?
        get() {
            // The lookup result's first element is used only if it is an UnderlyingQuote. A null
            // result or any other type falls through to the manager's selection.
            var quote: UnderlyingQuote? = if (forcedSecurity != null) {
                SelectedSecurityManager.getUnderlyingQuote(quoteService, forcedSecurity!!)?.first as? UnderlyingQuote
            } else null

            if (quote != null) return quote
            quote = selectedSecurityManager.selectedUnderlyingQuote

            return quote
        }

    override fun off() {
        quoteUpdater.off(
            selectedSecurityManager.selectedUnderlyingQuoteProperty()
        )
    }

    override fun on() {
        // Detaching first means a repeated on() starts from a detached updater.
        off()

        quoteUpdater.on(
            selectedSecurityManager.selectedUnderlyingQuoteProperty()
        ).schedule()
    }


    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    /**
     * Only stores the security. The callback sees it on the updater's next run.
     */
    fun setForcedSecurity(security: Security) {
        this.forcedSecurity = security
    }

    override fun tearDown() {
        forcedSecurity = null
        safeTearDown(quoteUpdater)
    }
}
