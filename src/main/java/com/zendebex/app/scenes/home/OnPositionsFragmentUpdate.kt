/*
 * Takes a fragment but has an empty body, so calling it has no effect.
 */
package com.zendebex.app.scenes.home

import androidx.fragment.app.Fragment

fun onPositionsFragmentUpdate(fragment: Fragment) { }
