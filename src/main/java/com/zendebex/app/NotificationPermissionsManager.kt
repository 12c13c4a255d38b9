/*
 * Contract for asking the user to allow notifications from an activity, using an optional launcher
 * for the system prompt.
 */
package com.zendebex.app

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

interface NotificationPermissionsManager {
    companion object {
        val TAG = NotificationPermissionsManager::class.java.name
    }

    fun requestAuthorization(activity: FragmentActivity, launcher: ActivityResultLauncher<String>?)
}
