/*
 * Shows a modal dialog that pages sideways through a list of feature release notes, each page
 * holding a demo image or looping video, a title, a summary and one or two buttons.
 * ReleaseNotesView builds the dialog and pager, and for each page it renders MediaAsset, then the
 * text, then ActionButtons. MediaAsset owns a loading flag that drives a fading spinner overlay.
 * The image callbacks update that flag, or VideoPlayerWithLoading updates it from player events.
 * The video player is built once per composition and released when it leaves composition, and the
 * dialog closes only through its buttons.
 */
package com.zendebex.app.scenes.releaseNotes

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.viewinterop.AndroidView
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.cylania.tw.contentstack.FeatureReleaseNote
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.toBrush
import com.zendebex.app.compose.reusable.general.BaseButton
import com.zendebex.app.compose.reusable.modifier.dropShadow
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * Renders one pager page per note, each with its own media, text and buttons. onDismiss is reached
 * only from the buttons. A null onHandleAction makes the action button do nothing when tapped.
 */
@Composable
fun ReleaseNotesView(
    notes: List<FeatureReleaseNote>,
    onDismiss: () -> Unit,
    onHandleAction: ((String) -> Unit)?
) {
    val localColors = LocalAppColors.current
    val theme = localColors.theme

    // Calculate 70% of screen height in dp
    val configuration = LocalConfiguration.current
    // Caps the scrollable media-and-text column, so a 800dp-tall screen gives 560dp. The buttons
    // sit below that column, outside the scroll, so they stay on screen however long the summary
    // is.
    val maxHeightDp = configuration.screenHeightDp.dp * 0.7f

    // Turning off back-press and outside-click dismissal means onDismissRequest is not fired by
    // those gestures, so the user must pick a button. Disabling the platform default width lets
    // the card span the screen minus its horizontal padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The border and the card share the same corner radius so the outline follows the clipped
        // card edges.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = ThemeDimensions.space300)
                .testTag(TestTagConstants.ReleaseNotes.container.tag)
                .border(
                    width = ThemeDimensions.borderWidth025,
                    color = theme.colorBorderGeneralNeutral01,
                    shape = RoundedCornerShape(ThemeDimensions.borderRadius200)
                ),
            shape = RoundedCornerShape(ThemeDimensions.borderRadius200)
        ) {
            // The page count comes from notes.size, and the notes[page] lookup below indexes the
            // same list.
            val pagerState = rememberPagerState { notes.size }

            // The pager wraps its height, so each page's content decides how tall the card is, up
            // to the media cap plus the buttons.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .wrapContentHeight()
                    .background(theme.colorBackgroundGeneralSurface01)
            ) { page ->
                val note = notes[page]

                // Stacks the scrollable media-and-text block above the fixed buttons for this
                // page's note.
                Column(
                    modifier = Modifier
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000)
                ) {
                    // Media Asset
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = maxHeightDp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // An aspect ratio of 1.25 makes height width/1.25, so a 320dp-wide card
                        // shows a 256dp-tall media area.
                        MediaAsset(
                            note = note,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.25f)
                        )


                        // Content Text Section (with drop shadow for overlap effect)
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .dropShadow(
                                    shape = RoundedCornerShape(0.dp),
                                    offsetY = (-3).dp
                                )
                                .padding(
                                    horizontal = ThemeDimensions.space300,
                                    vertical = ThemeDimensions.space400
                                ),
                            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000)
                        ) {
                            // Header with icon and title
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon carries no content description because the title text
                                // beside it conveys the same meaning.
                                Icon(
                                    painter = painterResource(R.drawable.whatsnew),
                                    contentDescription = null,
                                    tint = theme.colorTextIconGeneralSecondary
                                )
                                BasicText(
                                    text = stringResource(R.string.release_notes_title),
                                    style = AppTypography.Typography.small525.copy(
                                        color = theme.colorTextIconGeneralSecondary
                                    )
                                )
                            }

                            // Small gap between the header row and the feature title; the column's
                            // own spacing adds nothing here.
                            Spacer(modifier = Modifier.height(ThemeDimensions.space050))

                            // Title
                            BasicText(
                                text = note.featureTitle,
                                style = AppTypography.Typography.xLarge525.copy(
                                    color = theme.colorTextIconGeneralPrimary
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )

                            // Larger gap separating the title (capped at two lines with ellipsis)
                            // from the summary.
                            Spacer(modifier = Modifier.height(ThemeDimensions.space200))

                            // Description
                            BasicText(
                                text = note.featureSummary,
                                style = AppTypography.Typography.medium400.copy(
                                    color = theme.colorTextIconGeneralSecondary,
                                    lineHeight = 20.sp
                                )
                            )
                        }
                    }

                    // Action Buttons
                    ActionButtons(
                        note = note,
                        onDismiss = onDismiss,
                        onHandleAction = onHandleAction
                    )
                }
            }
        }
    }
}

/**
 * Shows the note's demo as a video or an image with a spinner overlay. isLoading starts true so
 * the spinner is visible before any load callback or player event arrives.
 */
@Composable
private fun MediaAsset(
    note: FeatureReleaseNote,
    modifier: Modifier = Modifier
) {
    // Loading state
    val isLoading = remember { mutableStateOf(true) }

    // Centers the media and lets the overlay stack on top of it, since later children draw above
    // earlier ones.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // Determine if it's a video or image
        val isVideo = note.featureDemo?.type?.contains("video") == true

        // isVideo is true only when featureDemo is non-null and its type contains "video" (for
        // example "video/mp4"), so the !! below only runs on a non-null value. A null featureDemo
        // takes the image branch with null data, which shows the fallback drawable.
        if (isVideo) {
            // Video asset - use ExoPlayer WithOut Controls
            VideoPlayerWithLoading(
                videoUrl = note.featureDemo!!.url,
                isLoading = isLoading,
                looping = true
            )
        } else {
            // Coil requests with allowHardware(false) decode to software bitmaps. A failed load
            // shows the default drawable via error, and null data shows it via fallback. The
            // callbacks clear the spinner on both success and error, so it never stays up after a
            // finished request.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(note.featureDemo?.url)
                    .allowHardware(false)
                    .build(),
                contentDescription = "Release Notes Demo Image ${note.featureTitle}",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                placeholder = null,
                error = painterResource(R.drawable.release_notes_default),
                fallback = painterResource(R.drawable.release_notes_default),
                onLoading = {
                    // Show loading when image starts loading
                    isLoading.value = true
                },
                onSuccess = {
                    isLoading.value = false
                },
                onError = {
                    isLoading.value = false
                }
            )
        }

        // Loading overlay, faded in and out
        androidx.compose.animation.AnimatedVisibility(
            visible = isLoading.value,
            enter = fadeIn(
                animationSpec = tween(durationMillis = 300),
                initialAlpha = 0f
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 300),
                targetAlpha = 0f
            )
        ) {
            // Re-reads the theme inside the animation scope for the overlay's blanket and spinner
            // colors.
            val theme = LocalAppColors.current.theme
            // Fills the whole media box so the blanket dims everything while loading, fading over
            // 300ms each way.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(theme.colorBackgroundGeneralBlanket),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(ThemeDimensions.largeSpacerSize),
                    color = theme.colorBackgroundGeneralSurfaceStrong,
                    strokeWidth = ThemeDimensions.borderWidth200
                )
            }
        }
    }
}

/**
 * Builds the button column for one note over a bottom gradient. Either one or two buttons are
 * shown depending on whether the note has an action.
 */
@Composable
private fun ActionButtons(
    note: FeatureReleaseNote,
    onDismiss: () -> Unit,
    onHandleAction: ((String) -> Unit)?
) {
    val localColors = LocalAppColors.current
    val theme = localColors.theme

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(theme.gradientOverflowOnBodyBottom.toBrush())
            .padding(
                start = ThemeDimensions.space300,
                top = ThemeDimensions.space000,
                end = ThemeDimensions.space300,
                bottom = ThemeDimensions.space400
            ),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200)
    ) {
        // isNullOrBlank treats null, "" and whitespace such as "  " alike, so all three hide the
        // action button.
        val hasAction = !note.actionUrl.isNullOrBlank()

        // Action Button (only shown if actionUrl exists)
        if (hasAction) {
            // Tapping hands the URL to onHandleAction and does not call onDismiss here, so closing
            // the dialog is left to the caller.
            BaseButton(
                onClick = { onHandleAction?.invoke(note.actionUrl) },
                text = stringResource(R.string.release_notes_action_button_title),
                contentColor = theme.colorTextIconGeneralInverted,
                backgroundColor = theme.colorBackgroundButtonInverted
            )
        }


        // The dismiss button is always shown. It reads as a cancel label next to an action button,
        // and as the default label when it is the only button.
        BaseButton(
            onClick = onDismiss,
            text = if (hasAction) {
                stringResource(R.string.release_notes_cancel_button_title)
            } else {
                stringResource(R.string.release_notes_default_button_title)
            },
            contentColor = theme.colorTextIconGeneralPrimary,
            backgroundColor = theme.colorBackgroundButtonPrimary,
            testTag = TestTagConstants.ReleaseNotes.releaseNotesDismissButton
        )
    }
}

// MARK: - Preview

@Preview(name = "Light Mode")
@Composable
fun ReleaseNotesViewPreview() {
    AppTheme {

    }
}

/**
 * Video player that reports its loading state through [isLoading].
 */
@Composable
private fun VideoPlayerWithLoading(
    videoUrl: String,
    isLoading: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    autoPlay: Boolean = true,
    looping: Boolean = false,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT
) {
    // The player is remembered without keys, so it is built once with the first videoUrl, looping,
    // and autoPlay values. Later changes to those parameters do not rebuild it.
    val context = LocalContext.current
    // Latches true on the first READY and is never reset, so a later IDLE will not bring the
    // spinner back.
    val isPlayerReady = remember { mutableStateOf(false) }
    // Latches true on the first error; it switches the box to the fallback image and keeps IDLE
    // from showing the spinner.
    val hasPlayerError = remember { mutableStateOf(false) } // Track player errors

    // Create ExoPlayer instance
    val player = remember {
        // prepare() starts loading at once, and with playWhenReady set from autoPlay, playback
        // begins as soon as enough is buffered.
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setMediaItem(MediaItem.fromUri(videoUrl))
                // With looping true, REPEAT_MODE_ALL replays the single media item endlessly, so
                // STATE_ENDED is not expected in that case.
                repeatMode = if (looping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
                playWhenReady = autoPlay
                prepare()
            }
    }

    // Setup player listener
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so the listener is attached once on entry. The same
        // disposal detaches it and releases the player when the composable leaves composition.
        val listener = object : Player.Listener {
            // Loading progress is ignored here; the spinner follows playback state and errors
            // only.
            override fun onIsLoadingChanged(isLoadingState: Boolean) {
                // Handled by onPlaybackStateChanged
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // Evaluates to false once either flag is set. Only a player that has neither
                    // errored nor ever been ready keeps the spinner during IDLE.
                    Player.STATE_IDLE -> {
                        // IDLE should keep loading ONLY if there is no player error and not ready.
                        // If error occurred or player is ready, we must NOT show the loading spinner.
                        isLoading.value = !hasPlayerError.value && !isPlayerReady.value
                    }

                    // Buffering shows the spinner again even after the first READY, for example on
                    // a rebuffer mid-loop.
                    Player.STATE_BUFFERING -> {
                        isLoading.value = true
                    }

                    // Marks readiness before hiding the spinner so a subsequent IDLE computes
                    // false.
                    Player.STATE_READY -> {
                        isPlayerReady.value = true
                        isLoading.value = false // Hide spinner once ready
                    }

                    // Reached only when looping is off; the last frame stays without a spinner.
                    Player.STATE_ENDED -> {
                        isLoading.value = false
                    }
                }
            }

            // Clears the spinner and sets the error flag, which makes the next recomposition draw
            // the fallback image instead of the PlayerView.
            override fun onPlayerError(error: PlaybackException) {
                isLoading.value = false
                hasPlayerError.value = true
            }
        }

        player.addListener(listener)

        // Removes the listener before release() so no callback writes state from a released
        // player; the player must not be used afterwards.
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }

    // Holds either the fallback image or the player surface, sized by the caller's modifier.
    Box(
        modifier = modifier
    ) {
        // If we have a player error, show a simple fallback asset and avoid AndroidView
        if (hasPlayerError.value) {
            // On error the fallback drawable fills the box, stretched by FillBounds like the image
            // path.
            Image(
                painter = painterResource(R.drawable.release_notes_default),
                contentDescription = "Video unavailable",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        } else {
            // The factory runs once per AndroidView creation and binds it to the remembered
            // player. With the default RESIZE_MODE_FIT, video of a different aspect is letterboxed
            // inside the 1.25 box.
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        this.player = player
                        useController =
                            false // Hide default controls (play/pause button, timeline, etc.)
                        // useController=false already disables the controls; hideController() also
                        // hides any that were showing.
                        hideController() // Ensure controls are fully hidden
                        this.resizeMode = resizeMode
                    }
                }
            )

        }

    }
}
