/*
 * Asks Google Play for update info on a background task and turns availability and priority into
 * one AppUpdate value, which it hands to the caller's callback. The flexible case also reads and
 * writes a stored version code in AppPrefs, so the same flexible update is offered only once. A
 * failed lookup is reported as NONE, so callers never need a separate error path.
 */
package com.zendebex.app.boulangerie

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.zendebex.app.AppPrefs
import com.zendebex.app.util.Log
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named

/***
 * Use this class to check for app updates.
 * When an update is available, the update type depends upon update.priority code:
 * 0 - NONE
 * 1 - FLEXIBLE (only once per available version)
 * 2-5 - IMMEDIATE
 */
@Reusable
open class TwAppUpdateManager @Inject constructor(
  private val appPrefs: AppPrefs,
  @Named("application") private val applicationContext: Context,
) {

  enum class AppUpdate {
    NONE,
    FLEXIBLE,
    IMMEDIATE,
  }

  /**
   * The callback is not called before this method returns; it runs later from the success or
   * failure listener.
   */
  fun checkForUpdate(onAppUpdate: (AppUpdate) -> Unit) {
    getAppUpdateManager().appUpdateInfo
      .addOnSuccessListener { appUpdateInfo ->
        val result = when (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE) {
          true -> when (appUpdateInfo.updatePriority()) {
            0 -> AppUpdate.NONE // no update requested
            1 -> { // flexible update available
              val availableVersionCode: String = appUpdateInfo.availableVersionCode().toString()
              // Example: stored "41" and available 42 give "42", which differs, so "42" is saved
              // and FLEXIBLE is returned. The next check with 42 returns NONE. The value is saved
              // before the callback runs, so a dismissed prompt is not shown again.
              when (appPrefs.shownVersionForFlexibleUpdate != availableVersionCode) {
                true -> {
                  appPrefs.shownVersionForFlexibleUpdate = availableVersionCode
                  AppUpdate.FLEXIBLE
                }

                else -> AppUpdate.NONE
              }
            }

            in 2..5 -> AppUpdate.IMMEDIATE // immediate update available
            else -> AppUpdate.NONE
          }

          else -> AppUpdate.NONE // update not available
        }
        onAppUpdate(result)
      }
      .addOnFailureListener { error ->
        onAppUpdate(AppUpdate.NONE)
        Log.e(TAG, "appUpdateInfoTask failed $error")
      }
  }

  /**
   * Protected and open so a subclass can supply its own AppUpdateManager; each check creates a new
   * one.
   */
  protected open fun getAppUpdateManager(): AppUpdateManager {
    return AppUpdateManagerFactory.create(applicationContext)
  }

  companion object {
    val TAG: String = TwAppUpdateManager::class.java.simpleName
  }
}
