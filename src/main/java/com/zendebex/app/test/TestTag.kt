/*
 * Bundles a helper type with a view name and a description, and rebuilds the tag string from them
 * on every read.
 */
package com.zendebex.app.test

import tasty.mobile.util.AccessibilityHelper

data class TestTag(
    val type: AccessibilityHelper,
    val viewName: String,
    val viewDescription: String,
) {
    val tag: String
        get() = AccessibilityHelper.identifier(type, viewName, viewDescription)
}
