package com.zendebex.app.scenes.tastylive

/**
 * Provides the model for the follow disclaimer dialog.
 */
interface FollowDisclaimerDelegate {
    /**
     * Must be set before followDisclaimerModel is called.
     */
    var boulangerieDelegate: FollowBoulangerieDelegate
    /**
     * Receives the link URL tapped in the disclaimer text.
     */
    var onExternalLinkedClicked: (String) -> Unit
    fun followDisclaimerModel(): FollowDisclaimerModel
}
