/*
 * Builds the crypto tab screen with Jetpack Compose. CryptoView reads the header, list, news and
 * portfolio data from CryptoViewModel and its child view models, unwraps the `.value` fields, and
 * wires navigation through the header's HomeCoordinator. CryptoBodyView then lays these out in one
 * scrolling column: a portfolio or enable banner, the crypto quote list, news shown only behind a
 * feature toggle, education cards, and the futures and ETF lists. Header and defaultTextStyle give
 * each section the same themed title.
 */
package com.zendebex.app.scenes.crypto

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.crypto.lists.CryptoListRowItem
import com.zendebex.app.scenes.crypto.lists.CryptoRelatedListsView
import com.zendebex.app.scenes.crypto.lists.QuotePreviewListView
import com.zendebex.app.scenes.crypto.news.CryptoNewsItemModel
import com.zendebex.app.scenes.crypto.news.view.CryptoNewsListView
import com.zendebex.app.scenes.crypto.views.CryptoEducationCardsView
import com.zendebex.app.scenes.crypto.views.banner.CryptoEnableBannerView
import com.zendebex.app.scenes.crypto.views.banner.CryptoPortfolioBannerView
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.Log
import tasty.ui.boule.UiViewNumericDirectionAdapter

/**
 * Passed to CryptoHeaderView as the screen title.
 */
const val TITLE = "Crypto"

@Composable
fun CryptoView(viewModel: CryptoViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.theme.colorBackgroundGeneralBody),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header view model also owns the coordinator, so every navigation callback built
        // below goes through the same homeCoordinator.
        val headerViewModel = viewModel.headerViewModel
        val homeCoordinator = headerViewModel.homeCoordinator
        // Arguments are positional, so their order must match CryptoHeaderView's parameters. The
        // first lambda opens the side menu, and the second and third both route to symbol search.
        CryptoHeaderView(
            TITLE,
            headerViewModel.streamerState,
            headerViewModel.accountNameState,
            headerViewModel.accountIconState,
            headerViewModel.accountIconColorState,
            headerViewModel.accountNumberState,
            { homeCoordinator.trigger(HomeCoordinator.Route.SideMenu(true)) },
            { homeCoordinator.trigger(HomeCoordinator.Route.SymbolSearch) },
            { homeCoordinator.trigger(HomeCoordinator.Route.SymbolSearch) }
        )

        // Also positional. News clicks only write a log line here. cryptoPortfolioDataModel() is
        // called again on each recomposition of CryptoView. A quote row click opens
        // UnderlyingQuoteDetails for the tapped symbol.
        CryptoBodyView(
            viewModel.isCryptoScrollEnabled.value,
            viewModel.cryptoListViewModel.rowsModel.value, viewModel.futuresListViewModel.rowsModel.value,
            viewModel.etfListViewModel.rowsModel.value,
            viewModel.etfListViewModel.showMoreLessLabelId,
            viewModel.etfListViewModel::showMoreLessToggle,
            viewModel.cryptoNewsViewModel.cryptoNewsItems.value,
            { Log.d(">>> News item clicked!") },
            viewModel::onWhatIsCryptocurrencyClick,
            viewModel::onWhatIsBitcoinClick,
            viewModel::onWhatIsEthereumClick,
            viewModel.cryptoPortfolioDataModel(),
            { symbol -> homeCoordinator.trigger(HomeCoordinator.Route.UnderlyingQuoteDetails(true, symbol, null)) }
        )
    }
}


/**
 * Takes plain values and callbacks rather than the view model, which lets the preview below drive
 * it with sample data. onQuoteRowClick defaults to a no-op.
 */
@Composable
private fun CryptoBodyView(
    isScrollEnabled: Boolean,
    cryptoList: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    futuresList: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    etfList: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    @StringRes showMoreLessLabelId: Int,
    onShowMoreLessClick: () -> Unit,
    news: List<CryptoNewsItemModel>,
    onNewsItemClick: (CryptoNewsItemModel) -> Unit,
    onWhatIsCryptocurrencyClick: () -> Unit,
    onWhatIsBitcoinClick: () -> Unit,
    onWhatIsEthereumClick: () -> Unit,
    cryptoPortfolioDataModel: CryptoPortfolioDataModel,
    onQuoteRowClick: (symbol: Security) -> Unit = {}
) {
    // Scrolling can be switched off through isScrollEnabled while the remembered scroll state
    // keeps its position. The background comes before the padding, so the padded margin is filled
    // with the body color too.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState(), enabled = isScrollEnabled)
            .background(LocalAppColors.current.theme.colorBackgroundGeneralBody)
            .padding(
                horizontal = ThemeDimensions.size300,
                vertical = ThemeDimensions.size200
            ),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.size400),
        horizontalAlignment = Alignment.Start
    ) {
        // Exactly one banner is shown. A user with crypto enabled sees the portfolio summary, and
        // anyone else gets the enable prompt wired to onEnableCryptoClick.
        if (cryptoPortfolioDataModel.isCryptoEnabled) {
            CryptoPortfolioBannerView(cryptoPortfolioDataModel)
        } else {
            CryptoEnableBannerView(onEnableCryptoClick = cryptoPortfolioDataModel.onEnableCryptoClick)
        }
        Column {
            Header(R.string.crypto_trade_header)
            // showLogos is true only for this main crypto list.
            QuotePreviewListView(
                cryptoList, onQuoteRowClick = onQuoteRowClick, showLogos = true
            )
        }
        // The toggle is checked on every recomposition. When it is off, the news section is left
        // out and the news list is not used.
        if (FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.CRYPTO_TAB_V2_ENABLED)) {
            Column {
                Header(R.string.crypto_news_header)
                CryptoNewsListView(news, onNewsItemClick)
            }
        }
        Column {
            Header(R.string.crypto_education_header)
            CryptoEducationCardsView(
                onWhatIsCryptocurrencyClick,
                onWhatIsBitcoinClick,
                onWhatIsEthereumClick
            )
        }
        // The futures and ETF lists share the same row click handler as the crypto list. The ETF
        // list's show more or less label and toggle are passed along from the ETF view model.
        CryptoRelatedListsView(
            futuresList,
            etfList,
            showMoreLessLabelId,
            onShowMoreLessClick,
            onQuoteRowClick
        )
    }
}

/**
 * Sample lists come from CryptoContentPreviewProvider. Because isCryptoEnabled is false in this
 * model, the preview shows the enable banner rather than the portfolio banner.
 */
@Composable
@Preview
private fun CryptoBodyViewPreview(@PreviewParameter(CryptoContentPreviewProvider::class) data: CryptoContentPreviewData) {
    AppTheme {
        CryptoBodyView(
            isScrollEnabled = true,
            cryptoList = data.cryptoList,
            futuresList = data.futuresList,
            etfList = data.etfList,
            showMoreLessLabelId = R.string.crypto_etf_show_more,
            onShowMoreLessClick = { },
            news = data.news,
            onNewsItemClick = { },
            onWhatIsCryptocurrencyClick = { },
            onWhatIsBitcoinClick = { },
            onWhatIsEthereumClick = { },
            cryptoPortfolioDataModel = CryptoPortfolioDataModel(
                formattedBalance = "0.00",
                formattedDailyBalancePercentChange = "0.0",
                numericDirection = NumericDirection.SAME,
                isCryptoEnabled = false,
                onBannerClick = { },
                onTransferClick = { },
                onEnableCryptoClick = { },
                hasZeroBalance = true
            )
        )
    }
}

/**
 * Renders a section title from a string resource across the full width, with vertical padding to
 * separate it from the content below.
 */
@Composable
fun Header(
    @StringRes labelId: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = ThemeDimensions.size200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BasicText(
            text = stringResource(labelId),
            style = defaultTextStyle(AppTypography.Typography.large525)
        )
    }
}

/**
 * Copies the given style and swaps in the theme's primary text color and start alignment. It is
 * marked Composable because it reads LocalAppColors.current.
 */
@Composable
private fun defaultTextStyle(style: TextStyle) = style.copy(
    color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
    textAlign = TextAlign.Start
)
