/*
 * Stacks the quote header above the tab row in a full-width column that is only as tall as its
 * content. Both models are passed straight to their views, so this composable holds no state of
 * its own. The test tag on the column lets UI tests find the whole block.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsHeaderModel
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsTabViewModel
import com.zendebex.app.test.TestTagConstants

@Composable
fun UnderlyingQuoteDetailsTopView(
    headerModel: UnderlyingQuoteDetailsHeaderModel,
    tabModel: UnderlyingQuoteDetailsTabViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(TestTagConstants.QuoteDetails.TopView.container.tag),
        verticalArrangement = Arrangement.Top
    ) {
        // The header is emitted first, so with Arrangement.Top it sits directly above the tabs.
        UnderlyingQuoteDetailsHeader(
            model = headerModel
        )

        UnderlyingQuoteDetailsTabView(viewModel = tabModel)
    }
}
