/*
 * A bottom sheet dialog fragment that passes itself to setNonModal each time it starts.
 */
package com.zendebex.app.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ZendeBexNonModalBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        setNonModal(this)
    }
}
