/*
 * Switches a bottom sheet dialog between modal and non-modal by flipping two window flags in
 * opposite directions.
 */
package com.zendebex.app.view

import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Modal sheet: the screen behind is dimmed and every touch outside the sheet goes to the dialog,
 * which dismisses it. Call once the dialog exists (onStart or later).
 */
fun setModal(fragment: BottomSheetDialogFragment) {
    // Returns silently when the dialog or its window is not there.
    val window = fragment.dialog?.window ?: return
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}

/**
 * Non-modal sheet: nothing is dimmed and touches outside the dialog window reach the screen
 * behind, so it stays usable while the sheet is open. Call once the dialog exists.
 */
fun setNonModal(fragment: BottomSheetDialogFragment) {
    val window = fragment.dialog?.window ?: return
    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}
