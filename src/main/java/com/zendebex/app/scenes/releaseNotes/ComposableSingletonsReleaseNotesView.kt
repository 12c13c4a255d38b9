/*
 * Holds two composable lambdas: a spinner tinted with the app's primary text and icon colour, for
 * use inside an animated-visibility scope, and a preview that renders ReleaseNotesView with one
 * hand-built note. The preview passes a no-op onDismiss and null for onHandleAction, so it only
 * draws the view.
 */
package com.zendebex.app.scenes.releaseNotes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.cylania.tw.contentstack.ContentStackFile
import com.cylania.tw.contentstack.FeatureReleaseNote
import com.zendebex.app.compose.colors.LocalAppColors

/**
 * As vals of an object, each lambda is created once, and every access returns that same instance
 * instead of building a new lambda.
 */
internal object ComposableSingletonsReleaseNotesView {
    // Loading indicator shown while the release notes are animated in
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            color = LocalAppColors.current.theme.colorTextIconGeneralPrimary
        )
    }

    // Preview content with a single sample release note
    val preview: @Composable () -> Unit = {
        val contentStackFile = ContentStackFile(
            "123",
            "Feature Title",
            "",
            "image/gif"
        )
        val sampleReleaseNote = FeatureReleaseNote(
            "Feature Title",
            "Feature Summary",
            contentStackFile,
            "/crypto"
        )

        ReleaseNotesView(
            notes = listOf(sampleReleaseNote),
            onDismiss = {},
            onHandleAction = null
        )
    }
}
