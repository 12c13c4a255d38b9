/*
 * Edits a copy of a fragment's arguments and sets it back, keeping earlier entries.
 */
package com.zendebex.app.util.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment

fun <T : Fragment> T.withArgs(block: Bundle.() -> Unit): T {
    val args = Bundle(arguments ?: Bundle.EMPTY)
    args.block()
    arguments = args
    return this
}
