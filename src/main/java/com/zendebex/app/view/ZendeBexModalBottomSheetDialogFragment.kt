/*
 * A bottom sheet dialog fragment that passes itself to setModal whenever it starts.
 */
package com.zendebex.app.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ZendeBexModalBottomSheetDialogFragment: BottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        setModal(this)
    }
}
