/*
 * Holds a header subtitle as either styled or plain text in a State, so one subtitle view can take
 * both.
 */
package com.zendebex.app.view.homeheader

import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString

sealed class TextContent {
    data class Annotated(val content: State<AnnotatedString>) : TextContent()
    data class SimpleText(val content: State<String>) : TextContent()
}
