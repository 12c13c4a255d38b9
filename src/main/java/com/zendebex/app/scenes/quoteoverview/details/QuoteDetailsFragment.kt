/*
 * Shows a quote's detail table and lets the user start a trade by tapping the bid or ask fields.
 * newInstance stores an entry string and an optional security in the arguments. onViewCreated
 * forces that security into the view model's selected-security state, then registers callbacks
 * that the view model invokes when the trade-halt state or the selected quote changes. Each quote
 * update pushes the quote into the boule views, hides the crypto-incompatible rows for crypto
 * assets, and rebinds the bid/ask tap listeners to that quote's security. The view model's on and
 * off calls are paired with onResume and onPause.
 */
package com.zendebex.app.scenes.quoteoverview.details

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cylania.trade.model.Action
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import com.zendebex.app.view.boule.BaseBouleView
import com.zendebex.app.view.boule.BouleDirectionView
import javax.inject.Inject

class QuoteDetailsFragment : Fragment() {

    /**
     * Set by the injection in onAttach, which runs before the lazy viewModels delegate first reads
     * it in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: QuoteDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Null when there are no arguments or the key is absent, as with the no-argument newInstance.
     */
    private fun fragmentEntry(): String? = arguments?.getString("QuoteOverviewEntry")

    /**
     * Container ids that hideCryptoIncompatibleFieldsIfRequired hides together when the quote's
     * asset is crypto.
     */
    private val cryptoIncompatibleViews = listOf(
        R.id.quoteDetailLiquidityAndCorrContainer,
        R.id.quoteDetailMarketCapAndPeRatioContainer,
        R.id.quoteDetailVolumeAndDividendContainer,
        R.id.quoteDetailIvRankAndIvIndexContainer
    )

    companion object {
        // Creates the fragment without arguments, so no security is forced and isFromTradeScreen
        // returns false.
        fun newInstance() = QuoteDetailsFragment()

        fun newInstance(
            fragmentEntry: String?,
            forcedSecurity: Security? = null
        ): QuoteDetailsFragment {
            return QuoteDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("QuoteOverviewEntry", fragmentEntry)
                    // The security is wrapped even when null; onViewCreated forces a security only
                    // when it reads back a non-null one.
                    putParcelable("ForcedSecurity", SecurityParcelable(forcedSecurity))
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_quote_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("ForcedSecurity", SecurityParcelable::class.java)
            } else {
                bundle.getParcelable<Parcelable>("ForcedSecurity") as? SecurityParcelable
            }
            parcelable?.security?.let {
                viewModel.selectedSecurityViewModel.setForcedSecurity(it)
            }
        }

        viewModel.apply {
            // Shows or hides the halt description row whenever the view model reports a trade-halt
            // change.
            onTradeHaltChanged = ::toggleTradeHaltDescriptionRow

            // Runs on every quote update, replacing the previous listeners so taps trade the
            // latest security; a null quote leaves the crypto rows unchanged but still binds
            // listeners with a null security.
            onSelectedQuoteChanged = { quote ->
                bouleViews().forEach { bouleView -> bouleView.source = quote }

                quote?.let { hideCryptoIncompatibleFieldsIfRequired(it, view) }

                val security = quote?.security

                addQuoteDetailsAskXOnClickListener { trade(security, Action.BUY_TO_OPEN) }
                addQuoteDetailsAskLabelOnClickListener { trade(security, Action.BUY_TO_OPEN) }
                addQuoteDetailsBidXOnClickListener { trade(security, Action.SELL_TO_OPEN) }
                addQuoteDetailsBidLabelOnClickListener { trade(security, Action.SELL_TO_OPEN) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Divider lines are hidden only when the entry string is "StockTrade" or "OptionTrade".
        toggleVerticalDividerLines(isFromTradeScreen())
    }

    override fun onResume() {
        super.onResume()
        // Paired with off in onPause; changing one lifecycle hook without the other would
        // unbalance them.
        viewModel.on()
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    /**
     * Does nothing when the fragment has no view; the same holds for the three listener helpers
     * below.
     */
    private fun addQuoteDetailsBidXOnClickListener(listener: View.OnClickListener) {
        view?.findViewById<BouleDirectionView<*>>(R.id.quoteDetailsBidX)?.setOnClickListener(listener)
    }

    private fun addQuoteDetailsBidLabelOnClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialTextView>(R.id.quoteDetailsBidLabel)?.setOnClickListener(listener)
    }

    private fun addQuoteDetailsAskXOnClickListener(listener: View.OnClickListener) {
        view?.findViewById<BouleDirectionView<*>>(R.id.quoteDetailsAskX)?.setOnClickListener(listener)
    }

    private fun addQuoteDetailsAskLabelOnClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialTextView>(R.id.quoteDetailsAskLabel)?.setOnClickListener(listener)
    }

    /**
     * Looks up 19 ids on each call; any id not found in the current view is dropped by mapNotNull,
     * so a layout without a field simply skips it.
     */
    private fun bouleViews(): List<BaseBouleView<*, Quote?>> = listOf(
        R.id.tradingHaltedField,
        R.id.quoteDetailsOpen,
        R.id.quoteDetailsClose,
        R.id.quoteDetailsHigh,
        R.id.quoteDetailsLow,
        R.id.quoteDetailsBidX,
        R.id.quoteDetailsAskX,
        R.id.quoteDetailsBidSize,
        R.id.quoteDetailsAskSize,
        R.id.quoteDetailsIvRank,
        R.id.quoteDetailsIvIndex,
        R.id.quoteDetailsVolume,
        R.id.quoteDetailsDividendAmtAndDate,
        R.id.quoteDetails52wHigh,
        R.id.quoteDetails52wLow,
        R.id.quoteDetailsLiquidityRating,
        R.id.quoteDetailsCorr,
        R.id.quoteDetailsMarketCap,
        R.id.quoteDetailsPeRatio
    ).mapNotNull { id ->
        view?.findViewById<BaseBouleView<*, Quote?>>(id)
    }.toList()

    private fun hideCryptoIncompatibleFieldsIfRequired(quote: UnderlyingQuote?, view: View) {
        // A null quote, security or asset type counts as non-crypto, so the rows stay visible.
        val visibility = if (quote?.security?.assetType?.isCrypto() ?: false) View.GONE else View.VISIBLE
        cryptoIncompatibleViews.forEach { tableViewId ->
            view.findViewById<View>(tableViewId)?.visibility = visibility
        }
    }

    private fun isFromTradeScreen(): Boolean = fragmentEntry() == "StockTrade" || fragmentEntry() == "OptionTrade"

    private fun toggleTradeHaltDescriptionRow(show: Boolean) {
        val tradeHaltDescription = view?.findViewById<TableRow>(R.id.tradeHaltDescription)
        tradeHaltDescription?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun toggleVerticalDividerLines(hide: Boolean) {
        listOf(
            view?.findViewById<View>(R.id.view1),
            view?.findViewById<View>(R.id.view2),
            view?.findViewById<View>(R.id.view3),
            view?.findViewById<View>(R.id.view4),
            view?.findViewById<View>(R.id.view5),
            view?.findViewById<View>(R.id.view6),
            view?.findViewById<View>(R.id.view7),
            view?.findViewById<View>(R.id.view8),
            view?.findViewById<View>(R.id.view9)
        ).forEach {
            // Dividers missing from the layout are null and skipped by the safe call.
            it?.visibility = if (hide) View.GONE else View.VISIBLE
        }
    }
}
