/*
 * Builds the model for the tastylive disclaimer dialog. Each followDisclaimerModel call reloads
 * the acceptance flag from boulangerieDelegate into a single MutableState. It then pairs that
 * state with a dialog whose link clicks go to onExternalLinkedClicked. Both lateinit properties
 * must be assigned before the first call, or it throws. The companion builds the dialog text with
 * a styled, annotated link span.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.cylania.ui.util.Disclaimer
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.AppDialogViewModel

import androidx.compose.ui.text.style.TextDecoration

/**
 * This delegate implementation allows calling code to create a [FollowDisclaimerModel] via
 * [FollowDisclaimerDelegate.followDisclaimerModel] for displaying the tastylive disclaimer dialog.
 */
class FollowDisclaimerDelegateImpl : FollowDisclaimerDelegate {

    /**
     * The same instance goes into every returned model, so a model built earlier still sees later
     * updates.
     */
    private val hasAcceptedDisclaimerMutableState: MutableState<Boolean> = mutableStateOf(false)
    override lateinit var boulangerieDelegate: FollowBoulangerieDelegate
    override lateinit var onExternalLinkedClicked: (String) -> Unit

    override fun followDisclaimerModel(): FollowDisclaimerModel {

        // Refreshed on every call, so the state follows the persisted acceptance rather than a
        // value left from an earlier call.
        hasAcceptedDisclaimerMutableState.value = boulangerieDelegate.hasAcceptedFollowDisclaimer()

        // The negative button acts as the accept action: it persists the acceptance date, then
        // sets the shared state to true.
        val appDialogViewModel = AppDialogViewModel(
            title = stringResourceForId(id = R.string.disclaimer),
            clickableMessage = disclaimer(),
            negativeButtonText = stringResourceForId(id = R.string.accept),
            onNegativeButtonClick = {
                boulangerieDelegate.updateFollowDisclaimerAcceptedDate()
                hasAcceptedDisclaimerMutableState.value = true
            },
            onMessageClicked = { _, externalLink ->
                onExternalLinkedClicked(externalLink)
            }
        )

        return FollowDisclaimerModel(
            appDialogViewModel = appDialogViewModel,
            hasAcceptedDisclaimerMutableState = hasAcceptedDisclaimerMutableState
        )
    }

    companion object {

        /**
         * @return An [AnnotatedString] with the disclaimer text followed by a styled "here" link
         * annotated with the disclaimer's external link.
         */
        fun disclaimer(): AnnotatedString {
            // The link span starts where the disclaimer text ends. For a 100-character text and a
            // 4-character link word, the style and the LINK annotation both cover offsets 100 to
            // 104. The trailing period stays outside the link.
            return buildAnnotatedString {
                val disclaimer = Disclaimer.tastylive
                val disclaimerText = Disclaimer.getText(disclaimer)
                val hereText = stringResourceForId(id = R.string.here)
                val hereStart = disclaimerText.length
                val hereEnd = disclaimerText.length + hereText.length
                addStyle(style = SpanStyle(color = AppTheme.appColors.colorTextIconSemanticLink, fontSize = AppTypography.FontSize.medium, textDecoration = TextDecoration.Underline), start = hereStart, end = hereEnd)
                append("$disclaimerText$hereText.")
                addStringAnnotation(
                    tag = "LINK",
                    annotation = Disclaimer.getExternalLink(disclaimer),
                    start = hereStart,
                    end = hereEnd
                )
            }
        }
    }
}
