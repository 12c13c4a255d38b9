/*
 * Hosts the FX Compose screen: on attach the fragment injects its ViewModelFactory through
 * fxComponent, builds FxViewModel from that factory lazily, and renders FxView inside AppTheme.
 * Resume calls on() on the view model and logs the screen appearance; pause calls off().
 */
package com.zendebex.app.scenes.fx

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

import javax.inject.Inject

class FxFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    companion object {
        @JvmField
        val TAG: String = FxFragment::class.java.simpleName
    }

    private val viewModel: FxViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read, because the viewModels delegate needs the
        // injected factory.
        fxComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            AppTheme {
                FxView(viewModel)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
        viewModel.logScreenDidAppear()
    }
}
