/*
 * Shows settings as a full-screen dialog fragment whose whole UI is a Compose tree inside a
 * ComposeView. Dependencies are injected in onAttach, and the injected view model goes to
 * ScaffoldWithAppBar with callbacks for posting alerts and for closing. onResume logs the screen
 * view, and onDestroy tears the view model down.
 */
package com.zendebex.app.scenes.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zendebex.app.App
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.databinding.FragmentSettingsBinding
import com.zendebex.app.scenes.settings.models.SettingsViewModel
import com.zendebex.app.scenes.settings.views.ScaffoldWithAppBar
import com.zendebex.app.view.FullScreenDialogFragment
import javax.inject.Inject

class SettingsFragment : FullScreenDialogFragment() {

    companion object {
        @JvmField
        val TAG: String = SettingsFragment::class.java.simpleName
    }

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    private lateinit var fragmentSettingsBinding: FragmentSettingsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreateView, so settingsViewModel is already set when the
        // composable content captures it.
        App.instance.twComponent.settingsComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentSettingsBinding =
            FragmentSettingsBinding.inflate(layoutInflater, container, false).apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, so the
                // Compose tree goes away with the fragment's view.
                settingsComposeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                settingsComposeView.setContent {
                    AppTheme {
                        // Each callback is remembered with the fragment as key, so recompositions
                        // pass the same lambda instances.
                        ScaffoldWithAppBar(
                            settingsViewModel,
                            postAlert = remember(this@SettingsFragment) { { alertEvent: AlertsEvent -> postAlert(alertEvent) } },
                            finishSettings = remember(this@SettingsFragment) {
                                {
                                    // Closing removes this fragment through the activity's
                                    // fragment manager. If the fragment is no longer attached to
                                    // an activity, the safe calls make this do nothing.
                                    activity?.supportFragmentManager?.beginTransaction()?.remove(this@SettingsFragment)
                                        ?.commit()
                                }
                            }
                        )
                    }
                }
            }

        return fragmentSettingsBinding.root
    }

    override fun onDestroy() {
        // The check avoids an UninitializedPropertyAccessException if the fragment is destroyed
        // before injection has run.
        if (::settingsViewModel.isInitialized) { settingsViewModel.tearDown() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        settingsViewModel.logScreenDidAppear()
    }
}
