/*
 * Shows the positions list for a quote screen and reports to the activity whether that list is
 * empty. The creation arguments carry a display mode and an optional forced security.
 * onViewCreated reads them into the view model and wires its callbacks, onStart attaches the
 * injected adapter to the RecyclerView, and onResume/onPause switch the view model on and off.
 * Each new entry list from the view model is first published as a fragment result, then pushed
 * into the adapter. Injection happens in onAttach, so the adapter and factory are set before any
 * later lifecycle step uses them.
 */
package com.zendebex.app.scenes.quoteoverview.positions

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.positions.ManagePositionsActionsView
import com.zendebex.app.scenes.quoteoverview.PositionsDisplayMode
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import javax.inject.Inject

class QuoteOverviewPositionsFragment : Fragment(R.layout.fragment_quote_overview_positions), ManagePositionsActionsView {

    companion object {
        fun newInstance(
            positionsDisplayMode: PositionsDisplayMode = PositionsDisplayMode.All,
            forcedSecurity: Security? = null
        ) = QuoteOverviewPositionsFragment().apply {
            arguments = args(positionsDisplayMode, forcedSecurity)
        }

        /**
         * The security is wrapped even when null, so the bundle always holds a SecurityParcelable
         * under ForcedSecurity.
         */
        fun args(
            positionsDisplayMode: PositionsDisplayMode = PositionsDisplayMode.All,
            forcedSecurity: Security? = null
        ) = Bundle().apply {
            putSerializable("AssetMode", positionsDisplayMode)
            putParcelable("ForcedSecurity", SecurityParcelable(forcedSecurity))
        }
    }

    @Inject lateinit var positionsAdapter: QuoteOverviewPositionsAdapter
    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily on first access, which happens in onViewCreated, after onAttach has injected
     * the factory.
     */
    private val viewModel: QuoteOverviewPositionsViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onStart() {
        super.onStart()
        // The injected interface is cast to a RecyclerView adapter, so its implementation must
        // extend RecyclerView.Adapter or this line throws.
        setupAdapter(positionsAdapter as RecyclerView.Adapter<out RecyclerView.ViewHolder>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forced security?
        arguments?.apply {
            // From API 33 the typed getParcelable is used; older versions use the deprecated
            // untyped call with a safe cast, so a value of the wrong type yields null.
            val securityParcelable = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable("ForcedSecurity", SecurityParcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("ForcedSecurity") as? SecurityParcelable
            }
            securityParcelable?.security?.let { s ->
                viewModel.selectedSecurityViewModel.setForcedSecurity(s)
            }
        }
        // Null when the arguments or the AssetMode key are missing.
        viewModel.positionsDisplayMode = (
            arguments?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable("AssetMode", PositionsDisplayMode::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("AssetMode") as? PositionsDisplayMode
                }
            }
        )
        viewModel.onPositionEntriesChanged = { positionEntries ->
            handlePositionEntriesChange(positionEntries)
        }
        viewModel.onClearSelectedPositions = {
            positionsAdapter.refresh()
        }
    }

    private fun handlePositionEntriesChange(positionEntries: List<PositionEntry>) {
        // The result key QuoteDetailsPositions carries PositionEmpty, for example true for an
        // empty list, so activity-level listeners learn the list state on every change.
        setFragmentResult(positionEntries.isEmpty())
        positionsAdapter.updatePositionEntries(positionEntries)
    }

    private fun setFragmentResult(positionEmpty: Boolean) {
        setResults(
            "QuoteDetailsPositions",
            "PositionEmpty" to positionEmpty
        )
    }

    private fun setResults(key: String, vararg pairs: Pair<String, Any?>) {
        // Nothing is sent while the fragment is detached, because getActivity returns null then.
        getActivity()?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        getActivity()?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun activity(): Activity? = getActivity()

    override fun fragmentManager(): FragmentManager? = getActivity()?.supportFragmentManager

    /**
     * If the view is gone or has no positions_recycler_view, the adapter is simply not attached.
     */
    private fun setupAdapter(adapter: RecyclerView.Adapter<*>) {
        view?.findViewById<RecyclerView>(R.id.positions_recycler_view)?.let {
            it.adapter = adapter
        }
    }
}
