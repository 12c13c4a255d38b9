/*
 * When the crypto tab v2 toggle is on, loads news for all crypto securities once, at construction,
 * into a Compose state list, and exposes the five newest items mapped to display models.
 */
package com.zendebex.app.scenes.crypto.news

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.cylania.news.NewsItem
import com.cylania.tw.refinitiv.RefinitivNewsService
import com.cylania.util.WrappedRequestState
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import javax.inject.Inject
import tasty.ui.orderentry.CryptoInstrumentsManager

private const val CRYPTO_NEWS_PREVIEW_COUNT = 5

class CryptoNewsViewModel @Inject constructor(
  private val newsService: RefinitivNewsService,
  private val cryptoInstrumentsManager: CryptoInstrumentsManager,
  val homeCoordinator: HomeCoordinator,
) {
  private var news = mutableStateOf<List<NewsItem>>(emptyList())

  init {
    loadNews()
  }

  private fun loadNews() {
    // The toggle is checked only once, at construction; when it is off, no request is made and
    // news stays empty.
    if (!FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.CRYPTO_TAB_V2_ENABLED)) {
      return
    }

    val cryptoSecurities = cryptoInstrumentsManager.cryptoSecurities

    // With no securities there is no request, and the list is cleared.
    if (cryptoSecurities.isEmpty()) {
      news.value = emptyList()
      return
    }

    newsService.fetchNewsForMultipleSecurities(cryptoSecurities)
      .addCompleteListener { state ->
        news.value = (state as? WrappedRequestState<*>)?.value as? List<NewsItem> ?: return@addCompleteListener
      }
  }

  private fun NewsItem.toCryptoNews(): CryptoNewsItemModel {
    return CryptoNewsItemModel(
      headline = headline,
      occurredAt = occurredAt,
      sourceAttribution = sourceAttribution
    )
  }

  val cryptoNewsItems: State<List<CryptoNewsItemModel>>
    get() = derivedStateOf {
      news.value
        .sortedByDescending { it.occurredAt }
        .take(CRYPTO_NEWS_PREVIEW_COUNT)
        .map { it.toCryptoNews() }
    }
}
