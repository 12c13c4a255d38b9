/*
 * Builds a tab title from the enum name. For example, ORDER_CHAINS becomes "order chains", which
 * is then passed to capitalize.
 */
@file:JvmName("UnderlyingQuoteDetailsPagersAdapterKt")

package com.zendebex.app.scenes.underlyingQuoteDetails

import tasty.common.util.capitalize

fun UnderlyingQuoteDetailsTabFragmentName.getTitle(): String =
    capitalize(this.name.replace("_", " ").lowercase())
