package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState

import com.zendebex.app.view.AppDialogViewModel

/**
 * Pairs the dialog content with the acceptance state, so callers can choose whether to show the
 * dialog.
 */
data class FollowDisclaimerModel(
    /**
     * A [MutableState] telling whether the user has accepted the disclaimer.
     */
    val hasAcceptedDisclaimerMutableState: MutableState<Boolean>,

    val appDialogViewModel: AppDialogViewModel
)
