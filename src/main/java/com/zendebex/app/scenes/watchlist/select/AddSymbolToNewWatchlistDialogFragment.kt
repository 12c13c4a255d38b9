/*
 * Hosts the dialog as a non-cancelable DialogFragment that implements the view interface over its
 * layout and arguments. onAttach injects the controller and registers it on the fragment's
 * lifecycle, so the controller's onStart does the wiring once views exist. The fragment itself
 * only looks up widgets and reads arguments.
 */
package com.zendebex.app.scenes.watchlist.select

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.watchlist.watchlistComponent
import javax.inject.Inject

class AddSymbolToNewWatchlistDialogFragment :
    DialogFragment(R.layout.fragment_add_symbol_to_new_watchlist_dialog),
    AddSymbolToNewWatchlistDialogView {
    @Inject
    lateinit var controller: AddSymbolToNewWatchlistDialogController

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): AddSymbolToNewWatchlistDialogFragment {
            return AddSymbolToNewWatchlistDialogFragment().apply {
                arguments = bundle
            }
        }

        val TAG: String = AddSymbolToNewWatchlistDialogFragment::class.java.simpleName

        /**
         * The getters read the literal keys "Symbol", "AssetType" and "Security", which match
         * these constant names, so callers building the bundle should use BundleKeys names.
         */
        enum class BundleKeys {
            Symbol,
            AssetType,
            Security,
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before addObserver, since the controller property is lateinit and
        // unset until then.
        watchlistComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Together with isCancelable = false below, outside taps and back presses don't close
            // the dialog; only the close button or a successful add dismisses it.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false

        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun activity(): Activity? = getActivity()

    override fun addWatchlistButtonOnClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.add_watchlist_button)?.setOnClickListener(listener)
    }

    override fun context(): Context? = getContext()

    /**
     * The state-loss variant lets dismissal run from an async result callback even after the
     * fragment's state has been saved.
     */
    override fun dismissView() = dismissAllowingStateLoss()

    override fun getNewWatchlistName(): String? = view?.findViewById<EditText>(R.id.new_watchlist_name)?.text?.toString()

    override fun onCloseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.close_icon)?.setOnClickListener(listener)
    }

    private fun Bundle.security() = getParcelable<SecurityParcelable>("Security")?.security

    override fun security(): Security? = arguments?.security()

    override fun setTitle(title: String) {
        view?.findViewById<TextView>(R.id.title)?.text = title
    }

    private fun Bundle.symbolAndAssetType(): Pair<String, String>? {
        val (symbol, assetType) =
            getString("Symbol") to
                getString("AssetType")

        // Returns null when both keys are absent, so the controller falls back to the Security
        // argument.
        return if (symbol != null || assetType != null) symbol!! to assetType!! else null
    }

    override fun symbolAndAssetType(): Pair<String, String>? = arguments?.symbolAndAssetType()
}
