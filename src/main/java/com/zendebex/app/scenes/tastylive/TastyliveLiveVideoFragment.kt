/*
 * Plays a live HLS stream in a full-screen dialog, gated by a disclaimer. The player follows
 * onStart and onStop: onStart asks the view model for the stream URL and builds an ExoPlayer, and
 * onStop releases it along with the media session. onResume and onPause switch the view model on
 * and off and register a disclaimer callback that pauses playback and hides the PIP button. In
 * PIP, pausing keeps the player but hides its controls. Playback starts only once the disclaimer
 * is not shown or has been accepted.
 */
package com.zendebex.app.scenes.tastylive

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.material.snackbar.Snackbar
import com.zendebex.app.R
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeNavigationItem
import com.zendebex.app.util.Log
import com.zendebex.app.util.launchUrl
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.AppDialogView
import com.zendebex.app.view.AppDialogViewModel
import com.zendebex.app.view.FullScreenDialogFragment
import javax.inject.Inject

class TastyliveLiveVideoFragment : FullScreenDialogFragment() {

    @Inject
    lateinit var viewModel: TastyliveLiveVideoViewModel

    /**
     * Null until the stream URL arrives in onStart and again after releasePlayer, so every use
     * goes through ?.
     */
    var player: Player? = null

    /**
     * Created in onStart and released in onStop, so it exists only while the fragment is started.
     */
    private var activeMediaSession: MediaSessionCompat? = null

    private fun createNewExoPlayerAndPlay(context: Context, mediaSource: MediaSource, closeOnComplete: Boolean = true) {
        val newInstance = ExoPlayer.Builder(context).build()
            .apply {
                // Starts paused while the disclaimer shows; accepting it, or the
                // onShouldShowDisclaimer callback, flips playWhenReady later.
                playWhenReady = !viewModel.shouldShowDisclaimer
                getPlayerView()?.player = this
                addListener(
                    object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            super.onPlaybackStateChanged(playbackState)
                            // With the default closeOnComplete of true, the end of the stream
                            // dismisses the dialog.
                            if (closeOnComplete && playbackState == Player.STATE_ENDED)
                                dismiss()
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            Log.e(error, "Error playing video stream")
                            // The snackbar needs the player view, so without a view the error is
                            // only logged.
                            getPlayerView()?.let { playerView ->
                                Snackbar.make(
                                    playerView,
                                    getString(R.string.error_playing_video_stream),
                                    Snackbar.LENGTH_LONG,
                                ).show()
                            }
                        }
                    },
                )
            }

        // The false argument is resetPosition; prepare must follow before the player loads
        // anything.
        newInstance.setMediaSource(mediaSource, false)
        newInstance.prepare()
        // Assigned after prepare, so the disclaimer button and the callbacks reach the prepared
        // instance.
        player = newInstance
    }

    private fun getPlayerView(): PlayerView? = view?.findViewById(R.id.player_view)

    /**
     * Chunkless preparation lets HLS prepare from the playlist where possible, without first
     * downloading media segments.
     */
    private fun hlsMediaSource(context: Context, uri: Uri) =
        HlsMediaSource
            .Factory(DefaultDataSource.Factory(context))
            .setAllowChunklessPreparation(true)
            .createMediaSource(MediaItem.fromUri(uri))

    /**
     * Nulling after release keeps later ?. calls away from a released player.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A fragment built by newInstance keeps the activity's view model; one the system restores
        // gets its own from injection.
        val givenViewModel = if (::viewModel.isInitialized) viewModel else null
        // Injection overwrites viewModel, so the given instance is saved first and put back
        // afterwards.
        tastyliveComponent().inject(this)
        givenViewModel?.let { viewModel = it }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses a black full-screen theme without a title bar for the dialog window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_simple_video_player, container, false)

        // The dialog is built only when the view model delivers the text, so the ComposeView stays
        // empty until then.
        viewModel.getDisclaimerText { disclaimerText ->
            val disclaimerViewModel =
                AppDialogViewModel(
                    title = stringResourceForId(id = R.string.disclaimer),
                    negativeButtonText = stringResourceForId(id = R.string.not_now),
                    positiveButtonText = stringResourceForId(id = R.string.accept),
                    onNegativeButtonClick = { activity?.finishAndRemoveTask() },
                    onPositiveButtonClick = {
                        viewModel.acceptDisclaimer()
                        player?.playWhenReady = true
                    },
                    clickableMessage = disclaimerText,
                    onMessageClicked = { _, externalLink ->
                        activity?.let { it.launchUrl(externalLink) }
                    },
                )

            view.findViewById<ComposeView>(R.id.tastylive_disclaimer)?.apply {
                setContent {
                    // Disposes the composition when the view tree's lifecycle owner is destroyed.
                    this@apply.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // Checked during composition; AppDialogView is drawn only while
                    // shouldShowDisclaimer is true.
                    if (viewModel.shouldShowDisclaimer) {
                        AppDialogView(disclaimerViewModel)
                    }
                }
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // tearDown runs on every destroy; the navigation reset runs only when isIG() is true.
        viewModel.tearDown()
        if (viewModel.isIG()) {
            viewModel.trigger(HomeCoordinator.Route.SelectedNavigationItem(HomeNavigationItem.DEFAULT_SELECTED_ITEM))
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
        // Cleared so the callback cannot touch the player or activity views while paused; onResume
        // sets it again.
        viewModel.onShouldShowDisclaimer = null
        if (activity?.isInPictureInPictureMode == true) {
            // On PIP mode, do not release the player but still hide its controls.
            getPlayerView()?.hideController()
            // The listener hides the controls again whenever they become visible, so they never
            // stay up in the PIP window.
            getPlayerView()?.setControllerVisibilityListener(
                PlayerControlView.VisibilityListener { visibility ->
                    if (visibility == View.VISIBLE) {
                        getPlayerView()?.hideController()
                    }
                },
            )
        } else {
            // Outside PIP, pausing stops and releases the player.
            player?.playWhenReady = false
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
        viewModel.logScreenEvent()

        viewModel.onShouldShowDisclaimer = {
            activity?.findViewById<View>(R.id.pip_mode)?.apply {
                // For example, true hides the PIP button (INVISIBLE keeps its space) and pauses
                // playback, while false shows the button and resumes.
                visibility = if (it) View.INVISIBLE else View.VISIBLE
            }
            player?.playWhenReady = !it
        }

        // Comparing with false also skips this block when there is no activity, since null is not
        // false.
        if (activity?.isInPictureInPictureMode == false) {
            // Only display controls when not in PIP mode
            getPlayerView()?.showController()
            getPlayerView()?.setControllerVisibilityListener(
                PlayerControlView.VisibilityListener { visibility ->
                    if (visibility == View.VISIBLE) {
                        getPlayerView()?.showController()
                    }
                },
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        // The player is built inside the callback, so it exists only once the view model delivers
        // the URL.
        viewModel.getLiveHls {
            val uri = Uri.parse(it)
            createNewExoPlayerAndPlay(context, hlsMediaSource(context, uri))
        }
        activeMediaSession = MediaSessionCompat(context, TAG).also { mediaSession ->
            MediaSessionConnector(mediaSession).also { mediaSessionConnector ->
                mediaSessionConnector.setPlayer(player)
            }
            mediaSession.isActive = true
        }
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
        // The session is deactivated, released and cleared, so the next onStart creates a fresh
        // one.
        activeMediaSession?.isActive = false
        activeMediaSession?.release()
        activeMediaSession = null
    }

    companion object {
        @JvmStatic
        val TAG: String = TastyliveLiveVideoFragment::class.java.name

        @JvmStatic
        fun newInstance(viewModel: TastyliveLiveVideoViewModel) = TastyliveLiveVideoFragment().apply {
            this.viewModel = viewModel
        }
    }
}
