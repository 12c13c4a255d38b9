/*
 * Returns the first fragment of the given class, checking this manager's fragments first, then
 * recursing depth-first into each added fragment's child manager.
 */
package com.zendebex.app.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun <T: Fragment> FragmentManager.findChildFragment(cls: Class<T>): T? {
    val frag = this.fragments.firstOrNull { cls.isInstance(it) }
    return frag?.let { cls.cast(it) }
        ?: this.fragments.firstNotNullOfOrNull { if (it.isAdded) it.childFragmentManager.findChildFragment(cls) else null }
}
