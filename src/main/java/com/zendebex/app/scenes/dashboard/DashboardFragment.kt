/*
 * Hosts the dashboard tab as a Compose screen inside a fragment. Dependencies are injected on
 * attach and the view model comes from the injected factory. The chart delegate's gesture
 * callbacks drive the view model's scroll flag, and resume and pause switch the view model's work
 * on and off.
 */
package com.zendebex.app.scenes.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.dashboard.views.DashboardView
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate

import javax.inject.Inject

class DashboardFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var chartDelegate: ChartDelegate

    /**
     * viewModels is lazy, so the factory is read only on first access; injection in onAttach must
     * happen before onCreateView or onResume touch viewModel.
     */
    private val viewModel: DashboardViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must stay ahead of any viewModel access, because reading the lateinit fields before
        // injection throws.
        dashboardComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // While the timeline chart is dragged, the dashboard stops scrolling so the two gestures
        // don't fight.
        chartDelegate.setOnChartInteractionDidBegin { viewModel.isDashboardScrollEnabled.value = false }
        chartDelegate.setOnChartInteractionDidEnd { viewModel.isDashboardScrollEnabled.value = true }

        // content returns a ComposeView for the fragment; AppTheme gives DashboardView the app's
        // colors.
        return content {
            AppTheme {
                DashboardView(viewModel, chartDelegate)
            }
        }
    }

    /**
     * on() in onResume and off() in onPause pair up, so the view model runs only while the screen
     * is resumed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
        // Logged on every resume, so each return to the tab counts as a new screen view.
        viewModel.logScreenDidAppear()
    }

    companion object {
        @JvmField
        val TAG: String = DashboardFragment::class.java.simpleName
    }
}
