/*
 * Returns its input unchanged: a fullHeight of 1200 gives an offset of 1200.
 */
package com.zendebex.app.scenes.home

fun managePositionsInitialOffsetY(fullHeight: Int): Int { return fullHeight }
