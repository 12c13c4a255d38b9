/*
 * Previews CryptoRelatedListsView with empty futures and ETF lists and the ETF show-more label,
 * under UiModePreviews and DevicePreviews.
 */
package com.zendebex.app.scenes.crypto.lists

import androidx.compose.runtime.Composable
import com.zendebex.app.R

@Composable
@UiModePreviews
@DevicePreviews
fun CryptoRelatedListsPreview() {
    CryptoRelatedListsView(
            futuresList = emptyList(),
            etfList = emptyList(),
            etfShowMoreLessLabelId = R.string.crypto_etf_show_more
    )
}
