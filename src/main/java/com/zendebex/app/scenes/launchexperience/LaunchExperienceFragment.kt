/*
 * Fragment that receives an injected view-model factory on attach, then draws LaunchExperienceView
 * under AppTheme with Compose. It passes the view model's pages plus three click callbacks bound
 * to view-model methods, and it locks the screen to portrait on every resume.
 */
package com.zendebex.app.scenes.launchexperience

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.util.lockToPortraitOrientation
import javax.inject.Inject

class LaunchExperienceFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy delegate, so viewModelFactory is read only on first access, which comes after onAttach
     * has injected it.
     */
    private val viewModel by viewModels<LaunchExperienceViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        launchExperienceComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        AppTheme {
            // Keying remember on viewModel keeps the same function references across
            // recompositions, and makes new ones only if the view model instance changes.
            val onClose = remember(viewModel) {
                viewModel::onClickOpenAccount
            }
            val onSignIn = remember(viewModel) {
                viewModel::onClickSignIn
            }
            val onPageLinkClick = remember(viewModel) {
                viewModel::onClickLink
            }
            LaunchExperienceView(
                viewModel.pages,
                onClose,
                onSignIn,
                onPageLinkClick,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the lock is applied again when returning from other screens.
        activity.lockToPortraitOrientation()
    }

}
