/*
 * Sets out what the controller may ask of its screen: the host activity, button click handlers,
 * the progress texts and the coloured status badge.
 */
package com.zendebex.app.scenes.onboarding

import android.app.Activity

interface OnboardingAccountsEmptyView {

    fun activity(): Activity?

    fun setLogoutClickListener(listener: (activity: Activity?) -> Unit)
    fun setContinueClickListener(listener: (activity: Activity?) -> Unit)

    fun updateApplicationProgressView(isApplicationActive: Boolean, bodyMessage: String, continueText: String)
    fun updateApplicationStatus(status: String, textColor: Int, backgroundColor: Int)
}
