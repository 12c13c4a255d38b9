/*
 * Exposes research data for the selected security as Compose state: a snapshot report, a company
 * logo URL and, for crypto assets, an about text. In init it registers itself as the listener of
 * the shared SelectedSecurityViewModel, so every quote update starts both fetches. It forwards on,
 * off and tearDown to that view model. Counters for each fetch let only the latest request's
 * response update the state.
 */
package com.zendebex.app.scenes.quoteoverview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.trade.model.Security
import com.cylania.tw.contentstack.ContentStackService
import com.cylania.tw.contentstack.CryptoAboutContentStackEntryIdentifier
import com.cylania.tw.refinitiv.RefinitivResearchService
import com.cylania.tw.refinitiv.RefinitivSnapshotReport
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.notifyFailElse
import javax.inject.Inject

class SymbolDetailsViewModel @Inject constructor(
    private val refinitivResearchService: RefinitivResearchService,
    private val selectedSecurityViewModel: SelectedSecurityViewModel,
    private val contentStackService: ContentStackService
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {
    private val _snapshotReport: MutableState<RefinitivSnapshotReport?> = mutableStateOf(null)
    private val _companyLogo: MutableState<String> = mutableStateOf("")
    private val _cryptoAbout: MutableState<String?> = mutableStateOf(null)
    /**
     * Each fetch increments its counter, and a response is applied only if its captured number
     * still equals the counter. For example, quotes for A and then B set the counter to 1 and then
     * 2, so a late response for A (1) is dropped.
     */
    private var cryptoAboutRequest = 0
    private var reportRequest = 0

    init {
        selectedSecurityViewModel.onSelectedQuoteUpdated = {
            fetchSnapShotReport(it?.security)
            fetchCryptoAbout(it?.security)
        }
    }

    val snapshotReport: State<RefinitivSnapshotReport?>
        get() = _snapshotReport

    val companyLogo: State<String>
        get() = _companyLogo

    val cryptoAbout: State<String?>
        get() = _cryptoAbout


    private fun fetchCryptoAbout(security: Security?) {
        // The text is cleared and the counter bumped before the crypto check, so switching to a
        // null or non-crypto security also discards any pending about response.
        _cryptoAbout.value = null
        val request = ++cryptoAboutRequest
        if (security == null || !security.assetType.isCrypto) return
        val cryptoAboutDataState = contentStackService.fetchEntry(
            CryptoAboutContentStackEntryIdentifier.CRYPTO_ABOUT
        )
        cryptoAboutDataState.notifyFailElse { state ->
            if (request == cryptoAboutRequest) {
                _cryptoAbout.value = state.value.getText(security.symbol)
            }
        }
    }


    private fun fetchSnapShotReport(security: Security?) {
        // A null security leaves the previous report and logo in place.
        security?.let { sec ->
            val request = ++reportRequest
            val reportState = refinitivResearchService.fetchSnapshotReport(sec)
            reportState.addCompleteListener { state ->
                if (state.isLoaded() && request == reportRequest) {
                    _snapshotReport.value = reportState?.value
                }
            }

            // The logo URL is set right away, before the report arrives.
            _companyLogo.value = refinitivResearchService.getCompanyLogoUrl(sec)
        }
    }

    override fun off() {
        selectedSecurityViewModel.off()
    }

    override fun on() {
        selectedSecurityViewModel.on()
    }

    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    override fun tearDown() {
        selectedSecurityViewModel.tearDown()
    }

}
