/*
 * Hosts a full-screen live video fragment and manages picture-in-picture (PIP) around it. onCreate
 * injects the view model and hands that same instance to the fragment, so both share disclaimer
 * state. PIP is entered from the pip_mode button or when the user leaves the app, but not while
 * the view model says the disclaimer should show. A back press, or leaving PIP while not STARTED,
 * finishes and removes the task.
 */
package com.zendebex.app.scenes.tastylive

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.zendebex.app.R
import com.zendebex.app.util.ContextUtils
import javax.inject.Inject

class TastyliveLiveVideoActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModel: TastyliveLiveVideoViewModel

    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Removes the whole task, not just this activity.
                finishAndRemoveTask()
            }
        }
    }

    private fun enterPipMode(params: PictureInPictureParams = PictureInPictureParams.Builder().build()) {
        if (viewModel.shouldShowDisclaimer) {
            return // Don't trigger entering PIP mode if the disclaimer is showing.
        }

        enterPictureInPictureMode(params)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextUtils.updateLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so viewModel is ready when the fragment is built below.
        tastyliveComponent().inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        findViewById<View?>(R.id.pip_mode)?.setOnClickListener { enterPipMode() }

        // replace drops whatever fragment sits in R.id.content, and commitAllowingStateLoss lets
        // the commit run even after state was saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, TastyliveLiveVideoFragment.newInstance(viewModel))
            .commitAllowingStateLoss()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        findViewById<View?>(R.id.pip_mode)?.visibility =
            if (isInPictureInPictureMode) View.GONE else View.VISIBLE

        // Ensure the activity is destroyed to let the fragment know it should be destroyed
        if (!isInPictureInPictureMode && lifecycle.currentState != Lifecycle.State.STARTED) {
            finishAndRemoveTask()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // Leaving the app, for example with Home, tries PIP, subject to the disclaimer check.
        enterPipMode()
    }
}
