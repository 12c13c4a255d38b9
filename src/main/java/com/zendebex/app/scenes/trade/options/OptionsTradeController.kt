/*
 * Controller contract combining lifecycle observation and table-view callbacks, plus a Compose
 * State flag for showing the table view.
 */
package com.zendebex.app.scenes.trade.options

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import com.zendebex.app.scenes.trade.options.table.OptionsTableViewDelegate

interface OptionsTradeController : DefaultLifecycleObserver, OptionsTableViewDelegate {
    val showTableView: State<Boolean>
}
