/*
 * Wraps the expiration date groups in Compose State, so readers see list replacements.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.State

data class OptionChainModel(
    val expirationDateGroups: State<List<OptionChainExpirationDateGroup>>
)
