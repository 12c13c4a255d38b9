/*
 * Shows the watchlist picker as a bottom sheet and implements NestedWatchlistView over its
 * arguments and views. All inputs (models, symbol, asset type, Security) are read from the
 * fragment arguments under BundleKeys names. The controller is injected in onAttach and registered
 * as a lifecycle observer, so its onResume fills the sheet. Instances come from newInstance, with
 * either a Bundle or key-value pairs.
 */
package com.zendebex.app.scenes.watchlist.select

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.cylania.trade.model.Security
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.watchlist.watchlistComponent
import javax.inject.Inject

class NestedWatchlistDialogFragment : BottomSheetDialogFragment(), NestedWatchlistView {

    @Inject
    lateinit var controller: NestedWatchlistController

    /**
     * The adapter lives as long as the fragment, so each resume by the controller updates the same
     * instance.
     */
    override val nestedWatchlistAdapter: NestedWatchlistAdapter = NestedWatchlistAdapter()

    override fun activity(): Activity? = activity

    override fun activityLifecycle(): Lifecycle? = activity?.lifecycle

    override fun context(): Context? = context

    override fun dismissWatchlistSelectionDialog() {
        dismissAllowingStateLoss()
    }

    override fun fragmentManager(): FragmentManager? = activity?.supportFragmentManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before addObserver, because controller is lateinit. Registering at
        // attach time means the controller sees onResume.
        watchlistComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the sheet do not dismiss it, and the show listener opens the sheet fully
        // expanded instead of at peek height.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.also {
                BottomSheetBehavior.from(it).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.zendebex.app.R.layout.fragment_nested_watchlist_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.zendebex.app.R.id.close_icon)?.apply {
            setOnClickListener {
                // The adapter's expanded-group state is reset before the dialog is dismissed.
                watchlistsRecyclerView()?.apply {
                    if (this.adapter is NestedWatchlistAdapter) {
                        (this.adapter as NestedWatchlistAdapter).resetExpandedGroupMap()
                    }
                }
                dialog?.dismiss()
            }
        }
    }

    override fun securityToAdd(): Security? =
        arguments?.getParcelable<SecurityParcelable?>(BundleKeys.AddToWatchlistSecurity.name)?.security

    override fun showAddNewWatchlistButton(clickListener: View.OnClickListener) {
        view?.findViewById<TextView>(com.zendebex.app.R.id.add_new_list_button)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(clickListener)
        }
    }

    override fun symbolToAdd(): Pair<String, String>? {
        val symbol = arguments?.getString(BundleKeys.AddToWatchlistSymbol.name)
        val assetTypeName = arguments?.getString(BundleKeys.AddToWatchlistAssetType.name)
        // Symbol and asset type are expected together, and null is returned only when neither
        // argument is present.
        if (symbol == null && assetTypeName == null) return null
        return symbol!! to assetTypeName!!
    }

    override fun updateTitle(text: String) {
        view?.findViewById<TextView?>(com.zendebex.app.R.id.select_watchlist_title)?.apply {
            this.text = text
        }
    }

    override fun watchlists(): List<NestedWatchlistModel> {
        // Only a List, or nothing, under NestedWatchlistModels is accepted, and anything else
        // yields an empty list. The cast is unchecked, so its elements are not verified at
        // runtime.
        val watchlistsList = arguments?.get(BundleKeys.NestedWatchlistModels.name)
        return if (watchlistsList is List<*>?) {
            (watchlistsList as? List<NestedWatchlistModel>) ?: listOf()
        } else listOf()
    }

    override fun watchlistsRecyclerView() =
        view?.findViewById<RecyclerView>(com.zendebex.app.R.id.watchlists_recycler_view)

    companion object {
        @JvmField
        val TAG: String = NestedWatchlistDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle) = NestedWatchlistDialogFragment().apply {
            this.arguments = bundle
        }

        @JvmStatic
        inline fun newInstance(
            vararg pairs: Pair<String, Any?>
        ) = newInstance(bundleOf(*pairs))

        // Enum names, not ordinals, serve as the argument keys.
        enum class BundleKeys {
            NestedWatchlistModels,
            AddToWatchlistSymbol,
            AddToWatchlistAssetType,
            AddToWatchlistSecurity,;
        }
    }
}
