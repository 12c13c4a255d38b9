/*
 * Hosts the strategy selector list and serves as both its view and its UI-state check.
 * Dependencies are injected in onAttach, then the controller observes this fragment's lifecycle.
 * Results go back through fragment result keys on the activity's fragment manager. Back presses
 * are intercepted only while the fragment is resumed, and they become a dismiss route.
 */
package com.zendebex.app.scenes.trade.strategyselector

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.util.CompleteListenerUtil
import kotlin.Pair
import javax.inject.Inject

class StrategySelectorFragment : Fragment(R.layout.fragment_strategy_selector), StrategySelectorView,
    CompleteListenerUtil.UiState {

    companion object {
        @JvmStatic
        val TAG: String = StrategySelectorFragment::class.java.name

        @JvmStatic
        fun newInstance() = StrategySelectorFragment()
    }

    @Inject
    lateinit var controller: StrategySelectorController
    @Inject
    lateinit var tradeCoordinator: TradeCoordinator

    /**
     * Enabled from creation. onResume registers it and onPause removes it, so back dismisses this
     * screen only while it is resumed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            tradeCoordinator.trigger(TradeCoordinator.Route.Dismiss(this@StrategySelectorFragment))
        }
    }

    override fun activity(): Activity? = getActivity()

    override fun addOnTitleClickListener(listener: View.OnClickListener) {
        // Skipped without error when the fragment has no view, so callers must run once the view
        // exists, as the controller's onStart does.
        view?.findViewById<MaterialTextView>(R.id.select_strategy_direction_title)?.apply {
            setOnClickListener(listener)
        }
    }

    override fun context(): Context? = getContext()

    /**
     * Any state short of RESUMED, including started but paused, is reported as invalid.
     */
    override fun isValidUiState(): Boolean = lifecycle.currentState == Lifecycle.State.RESUMED

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before addObserver, since controller is lateinit and reading it
        // earlier would throw.
        tradeComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Does nothing when detached from an activity. With no pairs, as for the collapse key, the
     * result bundle is empty.
     */
    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun setupAdapter(adapter: StrategySelectorAdapter) {
        view?.findViewById<RecyclerView>(R.id.rvStrategies)?.apply {
            this.adapter = adapter
        }
    }

    override fun uiState(): CompleteListenerUtil.UiState = this
}
