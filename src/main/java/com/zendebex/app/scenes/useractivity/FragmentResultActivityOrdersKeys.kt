/*
 * Declares three plain enum constants and no other members or state.
 */
package com.zendebex.app.scenes.useractivity

enum class FragmentResultActivityOrdersKeys { ActivityOrdersSearchSymbolSelected, CloseActivityOrdersFilterPanel, CloseHistoryTransactionFilterPanel }
