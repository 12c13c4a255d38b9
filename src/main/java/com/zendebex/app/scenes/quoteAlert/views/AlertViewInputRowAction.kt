/*
 * A (String) -> Unit callback that ignores its argument and does nothing.
 */
package com.zendebex.app.scenes.quoteAlert.views

internal object AlertViewInputRowAction : ((String) -> Unit) {
   override fun invoke(value: String) {
   }
}
