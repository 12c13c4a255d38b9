/*
 * Shows the bracket order screen as a Compose view driven by two view models from the injected
 * factory, with the costs-and-charges view drawn on top while the summary's showCostsAndCharges
 * flag is true. Injection happens in onAttach, before either lazily created view model is first
 * read. onStart wires the GTD date pickers and a result listener, while onResume and onPause pair
 * the back-press callback with the view models' on() and off() calls.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.home.HomeFragment
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel
import com.zendebex.app.scenes.trade.bracketOrder.views.BracketOrderView
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesView
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel
import com.zendebex.app.util.showDatePickerDialogForGtdOrder
import javax.inject.Inject

class BracketOrderFragment:Fragment() {
    companion object{
        @JvmField val TAG: String = BracketOrderFragment::class.java.simpleName

        /**
         * Defaults to an empty bundle, so arguments are never null for fragments made here.
         */
        @JvmStatic fun newInstance(bundle:Bundle = bundleOf()) = BracketOrderFragment().also { it.arguments = bundle }

    }
    /**
     * Filled in onAttach; reading either view model before that fails because the lazy delegates
     * need this factory.
     */
    @Inject lateinit var viewModelFactory:ViewModelFactory


    private val costsAndChargesViewModel:CostsAndChargesViewModel by viewModels {viewModelFactory}
    private val bracketOrderViewModel:BracketOrderViewModel by viewModels {viewModelFactory}

    // swallows back presses while this screen is resumed
    private val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
    /**
     * Registers on the activity's fragment manager with this fragment as lifecycle owner, so
     * results from fragments outside this one's child manager arrive here; yields null when no
     * activity is attached.
     */
    private fun setResultListener(key:String,callback:(String, Bundle)->Unit) = activity?.supportFragmentManager?.setFragmentResultListener(key, this) { s,bundle ->
            callback(s,bundle)
        }


    /**
     * Each of the three entry view models gets a handler that opens the picker in the child
     * fragment manager and feeds the chosen date to that same entry's onDateSelected.
     */
    private fun setupGTDCallbacks(){
        bracketOrderViewModel.triggerEntryViewModel.gtdDateViewModel.onMutatorClicked = {
            showDatePickerDialogForGtdOrder(childFragmentManager, bracketOrderViewModel.triggerEntryViewModel.gtdDateViewModel.onDateSelected)
        }
        bracketOrderViewModel.profitEntryViewModel.goodTillDateViewModel.onMutatorClicked = {
            showDatePickerDialogForGtdOrder(childFragmentManager, bracketOrderViewModel.profitEntryViewModel.goodTillDateViewModel.onDateSelected)
        }
        bracketOrderViewModel.lossEntryViewModel.gtdDateViewModel.onMutatorClicked = {
            showDatePickerDialogForGtdOrder(childFragmentManager, bracketOrderViewModel.lossEntryViewModel.gtdDateViewModel.onDateSelected)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bracketOrderComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BracketOrderView(bracketOrderViewModel)
                bracketOrderViewModel.summaryViewModel.showCostsAndCharges.run {
                    if(value){
                        // The dismiss callback resets the flag, which removes this view on the
                        // next composition.
                        CostsAndChargesView(costsAndChargesViewModel){value = false}
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removed here and re-added in onResume, so back presses are only swallowed while the
        // screen is resumed.
        onBackPressedCallback.remove()
        bracketOrderViewModel.off()
        costsAndChargesViewModel.off()
    }

    override fun onResume() {
        super.onResume()
        // True only when the direct parent is a HomeFragment; also set in onStart.
        bracketOrderViewModel.isUnderlyingTradeV2 = parentFragment is HomeFragment
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        bracketOrderViewModel.on()
        costsAndChargesViewModel.on()
    }
    override fun onStart() {
        super.onStart()
        setupGTDCallbacks()

        bracketOrderViewModel.isUnderlyingTradeV2 = parentFragment is HomeFragment
        // A result under this key hides the price edit panel.
        setResultListener("CloseBracketLimitPricePanel"){
            _, _->
            bracketOrderViewModel.showPriceEdit.value = false
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the event is logged again after the view is recreated.
        bracketOrderViewModel.logScreenShownEvent()
    }
}
