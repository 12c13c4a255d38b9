/*
 * Renders news items as a centred vertical column with themed spacing between rows, one row per
 * model, showing its headline, source and a relative time; tapping a row hands that model back to
 * the caller.
 */
package com.zendebex.app.scenes.crypto.news.view

import android.text.format.DateUtils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.scenes.crypto.news.CryptoNewsContentPreviewProvider
import com.zendebex.app.scenes.crypto.news.CryptoNewsItemModel
import com.zendebex.app.test.TestTagConstants

@Composable
fun CryptoNewsListView(
    news: List<CryptoNewsItemModel>,
    onNewsClick: (CryptoNewsItemModel) -> Unit
) {
    Column(
        modifier = Modifier.testTag(TestTagConstants.Crypto.News.list.tag),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space100)
    ) {
        // Rows follow list order, and an empty list leaves an empty column.
        news.forEach {
            CryptoNewsItemView(
                title = it.headline,
                source = it.sourceAttribution,
                time = DateUtils.getRelativeTimeSpanString(it.occurredAt.time).toString(),
                onClick = { onNewsClick(it) }
            )
        }
    }
}

@Composable
@Preview
private fun CryptoNewsListViewPreview(@PreviewParameter(CryptoNewsContentPreviewProvider::class) news: List<CryptoNewsItemModel>) {
    CryptoNewsListView(news = news, onNewsClick = { })
}
