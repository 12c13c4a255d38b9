/*
 * Returns fullHeight as is, so an input of 600 yields 600.
 */
package com.zendebex.app.scenes.home

fun bottomSheetTargetOffsetY(fullHeight: Int): Int { return fullHeight }
