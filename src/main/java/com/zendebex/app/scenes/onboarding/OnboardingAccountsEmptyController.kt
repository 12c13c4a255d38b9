/*
 * Controller contract for the empty-accounts onboarding screen that receives Android lifecycle
 * callbacks.
 */
package com.zendebex.app.scenes.onboarding

import androidx.lifecycle.DefaultLifecycleObserver

interface OnboardingAccountsEmptyController :
    DefaultLifecycleObserver {
}
