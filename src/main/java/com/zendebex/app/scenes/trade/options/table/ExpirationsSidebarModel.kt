/*
 * Holds styled expiration and indicator text, a plain IV string and a click callback.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.ui.text.AnnotatedString

data class ExpirationsSidebarModel(
    val expiration: AnnotatedString,
    val iv: String,
    val indicator: AnnotatedString,
    val onClick: () -> Unit
)
