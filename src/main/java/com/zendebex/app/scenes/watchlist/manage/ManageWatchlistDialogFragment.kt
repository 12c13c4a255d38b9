/*
 * Shows the watchlist-management screen as a bottom sheet that opens fully expanded and hands its
 * views to an injected controller through ManageWatchlistView. Injection and registering the
 * controller as a lifecycle observer both happen in onAttach, before any view exists. Every way of
 * closing the sheet (the back view, system back through the activity dispatcher, and dialog
 * cancel) ends in closeDialog, which only invokes onDismissCallback and leaves removing the sheet
 * to whoever set it. Keyboard handling is chosen by API level in onStart.
 */
package com.zendebex.app.scenes.watchlist.manage

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.R
import com.zendebex.app.scenes.watchlist.watchlistComponent
import com.zendebex.app.view.alerts.AlertsViewModel
import javax.inject.Inject

class ManageWatchlistDialogFragment : BottomSheetDialogFragment(), ManageWatchlistView {

    companion object {
        val TAG = ManageWatchlistDialogFragment::class.java.name
        @JvmStatic
        fun newInstance(bundle: Bundle): ManageWatchlistDialogFragment = ManageWatchlistDialogFragment().apply {
            arguments = bundle
        }

        enum class BundleKey { CurrentWatchlist }
    }

    @Inject
    lateinit var controller: ManageWatchlistController

    @Inject
    lateinit override var alertsViewModel: AlertsViewModel

    override val manageWatchlistsAdapter = ManageWatchlistsAdapter()

    override var onDismissCallback: ((Fragment) -> Unit)? = null

    /**
     * Returns null when there are no arguments or the key is absent.
     */
    override fun currentWatchlist(): String? = arguments?.getString(BundleKey.CurrentWatchlist.name)

    /**
     * Does nothing if the view has not been created yet or has been destroyed.
     */
    override fun clearNewWatchlistView() {
        view?.findViewById<EditText>(R.id.new_watchlist_name_input)?.text?.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first: controller is lateinit, so reading it before inject throws.
        watchlistComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A tap outside the sheet does not cancel it.
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                val bottomSheetInternal =
                    findViewById<View>(com.zendebex.app.R.id.design_bottom_sheet)
                if (bottomSheetInternal != null) {
                    val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_watchlist_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the back key able to cancel the dialog window, which reaches onCancel and then
        // closeDialog.
        isCancelable = true
        view.findViewById<View>(R.id.back)?.setOnClickListener {
            closeDialog()
        }
        setupAlertsView()
    }

    /**
     * Enabled from construction, but it is added in onResume and removed in onPause, so it only
     * intercepts activity back while the fragment is resumed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeDialog()
        }
    }

    private fun closeDialog() {
        // If no callback is set, closing has no effect.
        onDismissCallback?.invoke(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back handled by the focused dialog window cancels it without reaching the activity.
        closeDialog()
    }

    override fun onResume() {
        super.onResume()
        // Paired with remove in onPause, so the callback is never registered twice across resumes.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.remove()
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the window draws behind the system bars, so keyboard space is
            // handled by the insets listener below.
            dialog?.window?.setDecorFitsSystemWindows(false)

            // Keep the sheet content above the keyboard by padding the root view
            view?.rootView?.setOnApplyWindowInsetsListener { _, windowInsets ->
                val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // For example, a keyboard 800 px tall gives 800 px of bottom padding, and 0 once
                // it hides.
                view?.rootView?.setPadding(0, 0, 0, imeHeight)
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        } else {
            // Older versions resize the window to make room for the keyboard instead.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun setOnCreateNewWatchlistButtonClickListener(listener: View.OnClickListener) {
        // Only takes effect once the view exists, so the listener must be set after onViewCreated.
        view?.findViewById<View>(R.id.create_new_watchlist_button)
            ?.setOnClickListener(listener)
    }

    override fun setOnCreateNewWatchlistKeyboardDoneClickListener(listener: TextView.OnEditorActionListener) {
        view?.findViewById<EditText>(R.id.new_watchlist_name_input)
            ?.setOnEditorActionListener(listener)
    }
}
