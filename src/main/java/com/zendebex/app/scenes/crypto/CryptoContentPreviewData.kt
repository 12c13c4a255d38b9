/*
 * Preview input that bundles three crypto row lists with news items. Every row uses
 * UiViewNumericDirectionAdapter for both type parameters, and the data class gives value equality
 * and copy.
 */
package com.zendebex.app.scenes.crypto

import com.zendebex.app.scenes.crypto.lists.CryptoListRowItem
import com.zendebex.app.scenes.crypto.news.CryptoNewsItemModel
import tasty.ui.boule.UiViewNumericDirectionAdapter

internal data class CryptoContentPreviewData(
    val cryptoList: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    val futuresList: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    val etfList: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    val news: List<CryptoNewsItemModel>
)
