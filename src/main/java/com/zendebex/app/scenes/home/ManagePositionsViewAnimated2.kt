package com.zendebex.app.scenes.home

/**
 * Returns its argument unchanged; no state is read or written.
 */
fun ManagePositionsViewAnimated2(it: Int): Int { return it }
