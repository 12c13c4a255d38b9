package com.zendebex.app.scenes.onboarding

import androidx.lifecycle.e_2

interface OnboardingAccountsEmptyController :
    e_2 {
}
