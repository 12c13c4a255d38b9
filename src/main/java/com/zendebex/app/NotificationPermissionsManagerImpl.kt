/*
 * Asks for the POST_NOTIFICATIONS runtime permission only when it can matter. It does nothing
 * under test or below API 33, and it logs when the permission is already held. Otherwise it either
 * shows a rationale dialog or launches the system request directly. The dialog's OK button leads
 * to the same launch, so both paths end at the caller's launcher. Every launch goes through a
 * nullable launcher, so passing null turns each request into a no-op.
 */
package com.zendebex.app

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zendebex.app.util.Log
import com.zendebex.app.util.ZendeBexDialogFragment
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named

/**
 * Dagger may reuse one instance, and the class holds no mutable state beyond the injected test
 * flag.
 */
@Reusable
class NotificationPermissionsManagerImpl @Inject constructor(
    @param:Named("isUnderTest")
    private val isUnderTest: Boolean
) : NotificationPermissionsManager {

    private fun isPermissionGranted(activity: FragmentActivity): Boolean =
        ContextCompat.checkSelfPermission(
            activity,
            POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

    private fun launchPermission(activityResultLauncher: ActivityResultLauncher<String>?) {
        activityResultLauncher?.launch(POST_NOTIFICATIONS)
    }

    private fun requestOrShowRationale(
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<String>?
    ) {
        // True when the platform judges that an explanation should come before the prompt,
        // typically after an earlier denial.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, POST_NOTIFICATIONS)) {
            showRationaleDialog(activity, activityResultLauncher)
        } else {
            launchPermission(activityResultLauncher)
        }
    }

    private fun showRationaleDialog(
        activity: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<String>?
    ) {
        ZendeBexDialogFragment.newInstance()
            .setTitle(R.string.notifications_permission_rationale_title)
            .setMessage(R.string.notifications_permission_rationale_message)
            .setPositiveButtonText(R.string.ok)
            .onPositiveButtonClick { launchPermission(activityResultLauncher) }
            .setNegativeButtonText(R.string.empty_string)
            .displayNow(activity.supportFragmentManager)
    }

    override fun requestAuthorization(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<String>?
    ) {
        if (isUnderTest) return
        // Notifications need no runtime grant before API 33 (TIRAMISU), so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (isPermissionGranted(activity)) {
            Log.d(
                NotificationPermissionsManager.TAG,
                "$POST_NOTIFICATIONS permission already granted"
            )
        } else {
            requestOrShowRationale(activity, launcher)
        }
    }
}
