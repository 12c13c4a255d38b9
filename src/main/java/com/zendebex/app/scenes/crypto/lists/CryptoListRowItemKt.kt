/*
 * Maps each asset type to the icon shown beside a list row; stock rows use the ETF icon.
 */
@file:JvmName("CryptoListRowItemKt")

package com.zendebex.app.scenes.crypto.lists

import com.cylania.trade.model.AssetType
import com.cylania.util.ImmutableMap

import tasty.icon.FontIcon
import tasty.icon.TastyworksIcon

/**
 * The first two arguments are the key and value classes, followed by alternating key and value
 * pairs.
 */
internal val ASSET_TO_ICON_MAP = ImmutableMap.create(
    AssetType::class.java,
    FontIcon::class.java,
    AssetType.STOCK,
    TastyworksIcon.ETF,
    AssetType.FUTURES,
    TastyworksIcon.STRATEGY_FUTURES,
    AssetType.CRYPTO,
    TastyworksIcon.STRATEGY_CRYPTO)
