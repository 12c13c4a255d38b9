/*
 * Builds the dashboard screen in Jetpack Compose from one DashboardViewModel. A fixed header sits
 * above a scrolling body. The body stacks the market timeline chart, an optional funding card, a
 * top news preview and market data, 24dp apart inside 12dp padding. Values are read from the view
 * model during composition, and user actions go back to the view model or to its coordinators for
 * navigation.
 */
package com.zendebex.app.scenes.dashboard.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.FundingCTACardView
import com.zendebex.app.scenes.dashboard.DashboardCoordinator
import com.zendebex.app.scenes.dashboard.DashboardViewModel
import com.zendebex.app.scenes.dashboard.marketData.DashboardMarketDataView
import com.zendebex.app.scenes.dashboard.marketTimeline.DashboardMarketTimelineView
import com.zendebex.app.scenes.dashboard.topNews.views.TopNewsPreviewView
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate
import com.zendebex.app.util.stringResourceForId

/**
 * The chart delegate is passed through unchanged to the timeline chart in the body, while the
 * header receives only the header sub-model.
 */
@Composable
fun DashboardView(
    viewModel: DashboardViewModel,
    delegate: ChartDelegate
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.appColors.colorBackgroundGeneralBody),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        DashboardHeaderView(viewModel = viewModel.headerViewModel)
        // The body sits outside the header and takes the height left below it, so only the body
        // scrolls and the header stays in place.
        DashboardBodyView(
            model = viewModel,
            chartDelegate = delegate
        )
    }
}

@Composable
private fun DashboardBodyView(model: DashboardViewModel, chartDelegate: ChartDelegate) {
    val themes = LocalAppColors.current.theme
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(
                state = rememberScrollState(),
                enabled = model.isDashboardScrollEnabled.value
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        DashboardMarketTimelineView(
            timelineChartViewModel = model.timelineChartViewModel,
            chartDelegate = chartDelegate
        )
        // This value has three states, and null means the funding status is unknown, so no card is
        // shown.
        val isCurrentAccountFunded = model.isCurrentAccountFunded.value

        // The card appears only for owner accounts whose funding status is known.
        if (isCurrentAccountFunded != null && model.isOwnerAccount.value) {

            // A funded account gets the add-funds text with primary button colors, and an unfunded
            // one gets the fund-account text with inverted colors. For example, false selects
            // fund_account_card_title and colorBackgroundButtonInverted.
            val title =
                if (isCurrentAccountFunded) {
                    stringResourceForId(id = R.string.add_funds_card_title)
                } else {
                    stringResourceForId(id = R.string.fund_account_card_title)
                }

            val description =
                if (isCurrentAccountFunded) {
                    stringResourceForId(id = R.string.add_funds_card_description)
                } else {
                    stringResourceForId(id = R.string.fund_account_card_description)
                }

            val buttonBackgroundColor =
                if (isCurrentAccountFunded) {
                    themes.colorBackgroundButtonPrimary
                } else {
                    themes.colorBackgroundButtonInverted
                }

            val buttonTextColor =
                if (isCurrentAccountFunded) {
                    themes.colorTextIconGeneralPrimary
                } else {
                    themes.colorTextIconGeneralInverted
                }

            FundingCTACardView(
                title = title,
                description = description,
                buttonBackgroundColor = buttonBackgroundColor,
                buttonContentColor = buttonTextColor,
                buttonText = stringResource(id = if (model.isIG()) R.string.fund_button_ig else R.string.fund_button),
                onFundClicked = { model.onFundAccountClicked() }
            )
        }
        // Opening a story goes through the home coordinator's NewsStory route, while more articles
        // uses the dashboard coordinator's route, and refresh reloads through the top news view
        // model.
        TopNewsPreviewView(
            isLoading = model.topNewsViewModel.isNewsLoading.value,
            newsModel = model.topNewsPreviewItems.value,
            onTopNewsPreviewClicked = { model.coordinator.homeCoordinator.trigger(HomeCoordinator.Route.NewsStory(it)) },
            onViewMoreArticlesClicked = { model.coordinator.trigger(DashboardCoordinator.Route.MoreArticles) },
            onRefreshClicked = { model.topNewsViewModel.refreshTopNews() }
        )
        // This view receives the whole dashboard view model rather than a sub-model.
        DashboardMarketDataView(viewModel = model)
    }
}
