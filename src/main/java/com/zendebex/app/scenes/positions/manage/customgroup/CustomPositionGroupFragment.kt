/*
 * Hosts the custom-group Compose sheet in a bottom sheet dialog. onAttach injects the view model,
 * and this must happen before onCreateView reads it. onCreateDialog sizes the sheet once the
 * dialog is shown, because the activity's screen height and the fragment view are read only then.
 * onCreateView connects the sheet's cancel, success and error callbacks to dismissal and to app
 * alerts.
 */
package com.zendebex.app.scenes.positions.manage.customgroup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.scenes.positions.manage.managePositionsComponent
import com.zendebex.app.util.getScreenHeight
import com.zendebex.app.util.isLandscape
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import javax.inject.Inject

class CustomPositionGroupFragment : BottomSheetDialogFragment(), CustomPositionGroupView {

    /**
     * False when the fragment has no activity, so portrait sizing applies.
     */
    private val isLandscape: Boolean
        get() = activity?.isLandscape() ?: false

    @Inject
    lateinit var viewModel: CustomPositionGroupControllerViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit viewModel, which onCreateView reads. Reading it before this injection
        // would throw.
        managePositionsComponent().inject(this)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the sheet does not close it. The close icon and a successful save do
        // close it.
        dialog.setCanceledOnTouchOutside(false)
        // Null when the dialog is not a BottomSheetDialog. In that case the peek and state
        // settings are skipped, but the view height below is still set.
        val bottomSheetBehavior = (dialog as? BottomSheetDialog)?.behavior
        // Full screen height in landscape, half of it in portrait
        dialog.setOnShowListener {
            // Does nothing when the fragment is detached. Example: with a 2000 px screen, the peek
            // and view height are both 2000 px in landscape and 1000 px in portrait.
            activity?.let { activity ->
                val screenHeight = activity.getScreenHeight()

                val peekValue = if (isLandscape) {
                    screenHeight
                } else {
                    screenHeight / 2
                }

                bottomSheetBehavior?.peekHeight = peekValue
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

                // Gives the view the same height as the peek, and requestLayout applies the
                // changed layout params.
                view?.layoutParams?.height = if (isLandscape) {
                    screenHeight
                } else {
                    screenHeight / 2
                }
                view?.requestLayout()
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // On success, shows a success alert and then dismisses. On error, shows the
                // message in a failed alert and leaves the sheet open. dismissAllowingStateLoss
                // also works after the fragment's state has been saved.
                CustomPositionGroupView(viewModel = viewModel,
                        cancel = {
                            dismissAllowingStateLoss()
                        },
                        onSuccess = {
                            AlertsUtil.present(AlertsEvent(AlertType.Success, stringResourceForId(id = R.string.success), stringResourceForId(id = R.string.custom_group_success)))
                            dismissAllowingStateLoss()
                        },
                        onError = {
                            AlertsUtil.present(AlertsEvent(AlertType.Failed, stringResourceForId(id = R.string.failed), it))
                        })
            }
        }
    }

    companion object {
        /**
         * Fully qualified class name, usable as a fragment tag.
         */
        val TAG = CustomPositionGroupFragment::class.java.name

        /**
         * Uses an empty Bundle as arguments by default. This class never reads them.
         */
        @JvmStatic
        fun newInstance(args: Bundle = Bundle()) =
                CustomPositionGroupFragment().apply { arguments = args }
    }
}
