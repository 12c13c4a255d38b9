package com.zendebex.app.scenes.transfermoney.fundingV2.views

/**
 * Namespace for the title and subtitle pair shown in a transaction detail group.
 */
object TransactionDetailGroupView {
    data class Item(
        val title: String,
        val subtitle: String
    )
}
