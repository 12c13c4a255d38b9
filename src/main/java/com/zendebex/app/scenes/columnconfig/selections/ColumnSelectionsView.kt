/*
 * Screen contract implemented by ColumnSelectionsFragment. Callers read the host activity, entry
 * argument and fragment manager, attach button listeners and the list adapter, and trigger the
 * close or save results.
 */
package com.zendebex.app.scenes.columnconfig.selections

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager

interface ColumnSelectionsView {

    fun activity(): Activity?

    fun addCloseButtonClickListener(listener: View.OnClickListener)

    fun addResetToDefaultButtonClickListener(listener: View.OnClickListener)

    fun addSaveButtonClickListener(listener: View.OnClickListener)

    fun dismiss()

    fun entryFragment(): String?

    fun fragmentManager(): FragmentManager

    fun setAdapter(adapter: ColumnSelectionsAdapter)

    fun setSaveChangesResult(key: String)
}
