/*
 * One quote overview section, together with whether it is shown expanded.
 */
package com.zendebex.app.scenes.quoteoverview

import tasty.mobile.QuoteOverviewSection

data class QuoteOverviewSectionItem(
    val section: QuoteOverviewSection,
    val isExpanded: Boolean
)
