/*
 * Builds the trade settings screen in Jetpack Compose: a fixed header bar above a scrollable
 * column holding display switches, an overlay mode picker and a card of order-default rows.
 * TradeSettings reads each setting through `.value` on the state holders and writes changes back
 * through the trade settings state's setter methods. The order-default rows edit nothing
 * themselves. Tapping one hands a path from SettingsNavigationPathUtils to onNavigateToSubScreen,
 * which does the navigating. The trade settings state is tied to this composable's lifecycle
 * through LifecycleAware.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.settings.models.FuturesOrderSettingsState
import com.zendebex.app.scenes.settings.models.GeneralOrderSettingsState
import com.zendebex.app.scenes.settings.models.OptionsOrderSettingsState
import com.zendebex.app.scenes.settings.models.StockOrderSettingsState
import com.zendebex.app.scenes.settings.models.TradeSettingsState
import com.zendebex.app.util.extensions.capitalizeWords
import com.zendebex.app.util.settingutils.SettingsNavigationPathUtils
import com.zendebex.app.util.settingutils.getTradeDefaultsMaxQuantityStringRepresentation
import com.zendebex.app.view.TopHeaderBar

@Composable
fun TradeSettings(settingsState: TradeSettingsState,
                  generalOrderState: GeneralOrderSettingsState,
                  stockOrderState: StockOrderSettingsState,
                  optionsOrderState: OptionsOrderSettingsState,
                  futuresOrderState: FuturesOrderSettingsState,
                  onHomeUpClicked: () -> Unit,
                  onNavigateToSubScreen:(path:String) -> Unit) {
    // Remembered, so the scroll position survives recomposition instead of resetting to the top on
    // every redraw.
    val scrollState = rememberScrollState()
    // The state's on and off are handed over as the create and destroy callbacks; nothing else in
    // this screen calls them.
    LifecycleAware(
        settingsState,
        onCreate = settingsState::on,
        onDestroy = settingsState::off
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralBody)
    ) {
        // The header sits outside the scrolling column, so it stays in place while the settings
        // below it scroll.
        TopHeaderBar(
            onHomeUpClicked = onHomeUpClicked,
            titleResource = R.string.settings_trade
        )
        HeaderSpacer()
        // Only this inner column scrolls. Padding is applied before verticalScroll, so the padding
        // frames the scroll area rather than scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 7.dp, vertical = 5.dp)
                .verticalScroll(scrollState)
        ) {
            TitleAndSubtitle(
                titleResource = R.string.settings_show_positions_orders,
                subtitleResource = R.string.settings_show_positions_orders_subtitle
            )
            HeaderSpacer()
            // The switch shows whatever showPosition currently holds. A toggle is only forwarded
            // to setPositions, so the displayed position follows the state rather than the tap
            // itself.
            SettingsSwitchContainer(
                titleResource = R.string.settings_show_positions,
                switchState = settingsState.showPosition.value,
                onSwitchChangedState = { state -> settingsState.setPositions(state) }
            )
            ItemSpacer()
            // Same pattern as the positions switch, backed by showWorkingOrders and
            // setWorkingOrders.
            SettingsSwitchContainer(
                titleResource = R.string.settings_show_working_orders,
                switchState = settingsState.showWorkingOrders.value,
                onSwitchChangedState = { state -> settingsState.setWorkingOrders(state) }
            )
            HeaderSpacer()
            TitleAndSubtitle(
                titleResource = R.string.settings_price_range_overlay
            )
            HeaderSpacer()
            // itemsList supplies the choices and displayText the current mode. Whichever item is
            // picked is passed unchanged to setPriceRangeOverlayMode.
            SettingsSelectableContainer(
                titleResource = R.string.settings_overlay,
                itemsList = settingsState.priceRangeOverlayModeList,
                displayText = settingsState.priceRangeOverlayMode.value,
                onSelect = {settingsItem ->
                    settingsState.setPriceRangeOverlayMode(settingsItem)
                }
            )
            HeaderSpacer()
            TitleAndSubtitle(
                titleResource = R.string.settings_trade_defaults,
                subtitleResource = R.string.settings_trade_defaults_subtitle
            )

            HeaderSpacer()
            
            // The four order state holders and the navigation callback are passed through
            // untouched; this screen only reads them inside TradeDefaults.
            TradeDefaults(
                generalOrderState = generalOrderState,
                stockOrderState = stockOrderState,
                optionsOrderState = optionsOrderState,
                futuresOrderState = futuresOrderState,
                onNavigateToSubScreen = onNavigateToSubScreen
            )
            ItemSpacer()
        }
    }
}


/**
 * Renders a rounded card of summary rows, one per order category. Each row's subtitle is built
 * from that category's current values, and a tap navigates by the category's path.
 */
@Composable
private fun TradeDefaults(
    generalOrderState: GeneralOrderSettingsState,
    stockOrderState: StockOrderSettingsState,
    optionsOrderState: OptionsOrderSettingsState,
    futuresOrderState: FuturesOrderSettingsState,
    onNavigateToSubScreen: (path:String) -> Unit,
) {

    Column(
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .clip(shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // The three general defaults go through capitalizeWords for display only; the stored
        // values are not changed.
        SettingsRootTableItem(
            titleResource = R.string.settings_general_order_defaults,
            subtitleResource = R.string.settings_general_order_defaults_subtitle,
            onClick =  { onNavigateToSubScreen( SettingsNavigationPathUtils.GeneralOrderDefaultSettings.path) },
            subtitleArgs =  arrayOf(
                generalOrderState.singleLegDefaultPrice.value.capitalizeWords(),
                generalOrderState.orderType.value.capitalizeWords(),
                generalOrderState.timeInForce.value.capitalizeWords())
        )

        Divider()
        ItemSpacer()

        // Quantity and increment are passed as read. Only the maximum goes through
        // getTradeDefaultsMaxQuantityStringRepresentation before display. The options and futures
        // rows follow the same order: default, increment, maximum.
        SettingsRootTableItem(
            titleResource = R.string.settings_stock_orders,
            subtitleResource = R.string.settings_stock_orders_subtitle,
            onClick =  { onNavigateToSubScreen( SettingsNavigationPathUtils.StockOrderDefaultSettings.path) },
            subtitleArgs =  arrayOf(
                stockOrderState.defaultStockQuantity.value,
                stockOrderState.quantityStockIncrement.value,
                getTradeDefaultsMaxQuantityStringRepresentation(stockOrderState.maxStockShares.value)
            )
        )

        Divider()
        ItemSpacer()

        SettingsRootTableItem(
            titleResource = R.string.settings_options_orders,
            subtitleResource = R.string.settings_options_orders_subtitle,
            onClick =  { onNavigateToSubScreen( SettingsNavigationPathUtils.OptionsOrderDefaultSettings.path) },
            subtitleArgs =  arrayOf(
                optionsOrderState.defaultOptionsQuantity.value,
                optionsOrderState.quantityOptionsIncrement.value,
                getTradeDefaultsMaxQuantityStringRepresentation(optionsOrderState.maxOptionsShares.value),
            )
        )

        // The futures row appears only when futures are enabled. Its divider and spacer sit inside
        // this check, so no separator is left trailing after the options row when the row is
        // hidden.
        if (futuresOrderState.isFuturesEnabled) {
            Divider()
            ItemSpacer()

            SettingsRootTableItem(
                titleResource = R.string.settings_futures_orders,
                subtitleResource = R.string.settings_futures_orders_subtitle,
                onClick =  { onNavigateToSubScreen( SettingsNavigationPathUtils.FuturesOrderDefaultSettings.path) },
                subtitleArgs =  arrayOf(
                    futuresOrderState.defaultFutureQuantity.value,
                    futuresOrderState.quantityFutureIncrement.value,
                    getTradeDefaultsMaxQuantityStringRepresentation(futuresOrderState.maxFutureShares.value),
                )
            )
        }
    }
}
