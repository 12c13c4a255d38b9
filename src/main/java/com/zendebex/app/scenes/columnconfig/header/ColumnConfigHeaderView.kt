/*
 * Header operations the controller drives without depending on the fragment class itself.
 */
package com.zendebex.app.scenes.columnconfig.header

import android.view.View

interface ColumnConfigHeaderView {
    fun addBackButtonClickListener(listener: View.OnClickListener)
    fun setTitle(title: String)
    fun entryFragment(): String?
    fun finishActivity()
}
