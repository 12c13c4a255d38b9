/*
 * Holds the three display fields of one crypto news headline.
 */
package com.zendebex.app.scenes.crypto.news

import java.util.Date

data class CryptoNewsItemModel(
  val headline: String,
  val occurredAt: Date,
  val sourceAttribution: String,
)
