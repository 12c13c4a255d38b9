/*
 * Describes what the strategy selector controller needs from its screen: host access, a title
 * click hook, result posting, adapter binding and a UI-state check.
 */
package com.zendebex.app.scenes.trade.strategyselector

import android.app.Activity
import android.content.Context
import android.view.View
import com.zendebex.app.util.CompleteListenerUtil
import kotlin.Pair

interface StrategySelectorView {
    fun activity(): Activity?

    fun addOnTitleClickListener(listener: View.OnClickListener)

    fun context(): Context?

    fun setResult(key: String, vararg pairs: Pair<String, Any?>)

    fun setupAdapter(adapter: StrategySelectorAdapter)

    fun uiState(): CompleteListenerUtil.UiState
}
