/*
 * Constants visible only in this file, used for timing and layout.
 */
@file:JvmName("PositionsContentControllerKt")

package com.zendebex.app.scenes.positions.content

private const val EXPAND_COLLAPSE_DELAY = 300L

private const val GUIDELINE_CONSTRAINT_PERCENTAGE_UNGROUPED = .5

/**
 * Guideline fraction used in grouped mode; ungrouped uses .5.
 */
private const val GUIDELINE_CONSTRAINT_PERCENTAGE_GROUPED = .33
