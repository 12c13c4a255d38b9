/*
 * Hosts two Compose views from the fragment_follow_feed layout: a header and the follow feed, both
 * driven by the injected controller and header view model. Injection in onAttach must come before
 * anything else touches the lateinit fields. The controller then follows the fragment lifecycle as
 * an observer. As the FollowView, the fragment lets the controller post and listen for fragment
 * results, check orientation and reach fragment managers and the activity. The header view model
 * is switched on only while the fragment is resumed.
 */
package com.zendebex.app.scenes.tastylive

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.scenes.home.HomeHeaderViewModel
import com.zendebex.app.scenes.tastylive.view.FollowView
import com.zendebex.app.util.isPortrait
import javax.inject.Inject

class FollowFragment : Fragment(), FollowView {
    @Inject
    lateinit var controller: FollowController

    @Inject
    lateinit var headerViewModel: HomeHeaderViewModel

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()) = FollowFragment().apply { arguments = bundle }
    }

    override fun parentFragmentManager(): FragmentManager? {
        return this.activity?.supportFragmentManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before addObserver, because reading the lateinit controller earlier
        // throws.
        tastyliveComponent().inject(this)
        lifecycle.addObserver(controller)

    }

    override fun onPause() {
        super.onPause()
        headerViewModel.off()
    }

    override fun onResume() {
        super.onResume()
        headerViewModel.on()
    }

    override fun onStart() {
        super.onStart()
        // The callback is set again on each start, so the controller always hides the keyboard
        // through this fragment.
        controller.hideKeyboard = {
            this.hideKeyboard()
        }
    }

    override fun setResults(key: String, vararg pairs: Pair<String, Any?>) {
        // When the fragment is detached, nothing is sent. Results go through the activity's
        // manager, so a listener registered there by any fragment receives them.
        activity?.let { context ->
            context.supportFragmentManager.setFragmentResult(key, bundleOf(*pairs))
        }
    }

    override fun setResultListener(
        key: String,
        callback: (requestKey: String, result: Bundle) -> Unit
    ) {
        // The listener belongs to the activity's manager but is tied to this fragment's lifecycle,
        // so results reach it only while the fragment is started and the listener is removed once
        // the fragment is destroyed.
        activity?.let { context ->
            context.supportFragmentManager.setFragmentResultListener(
                key,
                this
            ) { requestKey, result ->
                callback(requestKey, result)
            }
        }
    }

    override fun isPortrait(): Boolean {
        // With no activity attached, the comparison with true gives false.
        @Suppress("DEPRECATION")
        return activity?.isPortrait() == true
    }

    /**
     * This returns the child manager, while parentFragmentManager returns the activity's manager.
     */
    override fun fragmentManager(): FragmentManager {
        return this.childFragmentManager
    }

    override fun activity(): Activity? {
        return this.activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_follow_feed, container, false).also { view ->
            view.findViewById<ComposeView>(R.id.home_header)?.apply {
                // The composition is disposed when the view leaves the window, so it does not
                // outlive the fragment's view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
                setContent {
                    TastyliveHeaderView(
                        viewModel = headerViewModel,
                        selectedTab = remember { controller.selectedTabState },
                        onFilterButtonSelectedCallback = controller.onFilterButtonSelectedCallback,
                    )
                }
            }


            view.findViewById<ComposeView>(R.id.follow_view)?.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
                setContent {
                    // Only the feed is wrapped in AppTheme; the header composes outside it.
                    AppTheme {
                        // The bottom sheet starts collapsed. The filter-panel flag and the tab
                        // come straight from the controller's state holders.
                        FollowView(
                            controller = controller,
                            bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
                                bottomSheetState = BottomSheetState(
                                    BottomSheetValue.Collapsed,
                                    LocalDensity.current
                                )
                            ),
                            showFilterPanel = remember { controller.showFilterPanelState },
                            selectedTab = remember { controller.selectedTabState },
                            isDisplayTastylive = controller.isDisplayTastylive
                        )
                    }
                }
            }
        }
}
