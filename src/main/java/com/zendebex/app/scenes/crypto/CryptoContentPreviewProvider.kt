/*
 * Supplies Compose previews with a single CryptoContentPreviewData. Its three row lists are
 * separate empty lists, and its news comes from the news preview provider's first value.
 */
package com.zendebex.app.scenes.crypto

import com.zendebex.app.scenes.crypto.lists.CryptoListRowItem
import com.zendebex.app.scenes.crypto.news.CryptoNewsContentPreviewProvider
import com.zendebex.app.scenes.crypto.news.CryptoNewsItemModel
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import tasty.ui.boule.UiViewNumericDirectionAdapter

internal class CryptoContentPreviewProvider :
    PreviewParameterProvider<CryptoContentPreviewData> {
    /**
     * Declared before values, which reads it during construction; swapping the order would put
     * null into the sequence.
     */
    private val defaultItem: CryptoContentPreviewData =
        CryptoContentPreviewData(
            cryptoList = cryptoList(),
            futuresList = cryptoList(),
            etfList = cryptoList(),
            news = news(),
        )

    override val values: Sequence<CryptoContentPreviewData> =
        sequenceOf(defaultItem)

    private fun cryptoList() :
            List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>> {
        return ArrayList()
    }

    private fun news(): List<CryptoNewsItemModel> {
        // first() throws NoSuchElementException if that provider yields no values.
        return CryptoNewsContentPreviewProvider().values.first()
    }
}
