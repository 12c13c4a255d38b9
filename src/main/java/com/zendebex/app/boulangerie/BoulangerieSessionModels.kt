/*
 * Bundles eight session, account, storage and configuration dependencies into a single
 * constructor-injected holder. Building the holder creates none of them. Each is created on its
 * first get(), and later get() calls on the same Lazy return that instance.
 */
package com.zendebex.app.boulangerie

import com.cylania.net.AppSession
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.trade.model.TradeSession
import com.cylania.tw.net.AppTwSession
import com.cylania.ui.manager.SelectedAccountsManager
import com.zendebex.app.scenes.login.SecureStore
import dagger.Lazy
import javax.inject.Inject
import tasty.mobile.MobileAppSession
import tasty.mobile.tw.TwMobileSessionManager

/**
 * copy() reuses the same Lazy wrappers, so a copy shares any instance already created.
 */
data class BoulangerieSessionModels @Inject constructor(
    val appSession: Lazy<AppSession>,
    val appTwSession: Lazy<AppTwSession>,
    val mobileAppSession: Lazy<MobileAppSession>,
    val twMobileSessionManager: Lazy<TwMobileSessionManager>,
    val tradeSession: Lazy<TradeSession>,
    val secureStore: Lazy<SecureStore>,
    val selectedAccountsManager: Lazy<SelectedAccountsManager>,
    val configurationManager: Lazy<PlatformConfigurationManager>,
)
