/*
 * Gives Compose previews one list of five sample news items.
 */
package com.zendebex.app.scenes.crypto.news

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.Instant
import java.util.Date

class CryptoNewsContentPreviewProvider : PreviewParameterProvider<List<CryptoNewsItemModel>> {
  /**
   * Timestamps step back index × 60000 seconds, so item 1 is about 16.7 hours old and item 4 about
   * 66.7 hours old.
   */
  private var defaultItem = List(5) { index ->
    CryptoNewsItemModel(
      headline = "Headline $index",
      occurredAt = Date.from(Instant.now().minusSeconds(index * 60000L)),
      sourceAttribution = "Source $index",
    )
  }

  override val values: Sequence<List<CryptoNewsItemModel>> = sequenceOf(defaultItem)
}
