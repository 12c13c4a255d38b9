/*
 * Shows a news story in a bottom sheet that fills the screen height, with its content drawn by a
 * Compose view from the view model's story model. Injection in onAttach has to come before the
 * first read of viewModel, because the delegate's factory is lateinit. On each start, the news
 * item is taken from an activity-scoped holder and passed to the view model. The close callback
 * set in onViewCreated dismisses the sheet.
 */
package com.zendebex.app.scenes.quoteoverview.news.story

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import com.zendebex.app.util.getScreenHeight
import javax.inject.Inject

class NewsStoryFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: NewsStoryViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the sheet no longer close it.
        dialog.setCanceledOnTouchOutside(false)

        // Behavior is null for any other dialog type, so only the view height below is applied.
        val behavior = (dialog as? BottomSheetDialog)?.behavior
        // Sizing waits until the dialog is shown. If there is no activity, nothing is resized.
        dialog.setOnShowListener { _ ->
            val screenHeight = activity?.getScreenHeight() ?: return@setOnShowListener
            // A peek height equal to the screen keeps the sheet full-height, and with hiding off
            // it cannot be dragged away.
            behavior?.peekHeight = screenHeight
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            behavior?.isHideable = false
            view?.layoutParams?.height = screenHeight
            view?.requestLayout()
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ComposeView(requireContext()).apply {
            setContent {
                // The lazy viewModel is first read here, after injection in onAttach.
                NewsStoryView(viewModel.newsStoryModel)
            }
        }

    override fun onStart() {
        super.onStart()
        // The item comes from an activity-scoped holder. A null item leaves the view model
        // unchanged.
        ViewModelProvider(requireActivity()).get(NewsItemViewModel::class.java).newsItem?.let {
            viewModel.setNewsItem(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Allowing state loss avoids an exception if a close tap arrives after state is saved.
        viewModel.onCloseTapped = {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        val TAG: String = NewsStoryFragment::class.java.name

        /**
         * Stores the bundle as arguments, which defaults to an empty bundle.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()): NewsStoryFragment {
            val fragment = NewsStoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
