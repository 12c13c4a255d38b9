/*
 * Shows the crypto screen as Compose content backed by a CryptoViewModel from an injected factory.
 * Each resume switches the view model on and logs that the screen appeared, and each pause
 * switches it off.
 */
package com.zendebex.app.scenes.crypto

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

class CryptoFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: CryptoViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateView or onResume first reads the lazy
        // viewModel, because the lateinit factory is still unset until then.
        cryptoComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        AppTheme {
            CryptoView(viewModel)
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

    companion object {
        @JvmField
        val TAG: String = CryptoFragment::class.java.simpleName
    }
}
