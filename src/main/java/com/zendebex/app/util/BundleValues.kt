/*
 * Enumerates bundle values; NewDialogType is its only value.
 */
package com.zendebex.app.util

enum class BundleValues {
    NewDialogType,
}
