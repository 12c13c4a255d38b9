package com.zendebex.app.scenes.home

/**
 * Returns its argument unchanged; no state is read or written.
 */
fun AnimatedBottomSheetContent1(it: Int): Int { return it }
