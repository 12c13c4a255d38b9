/*
 * Holds what one line of a transfer path shows: a title, a subtitle, an avatar icon and variant,
 * and a button model.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import com.zendebex.app.compose.reusable.general.AvatarView

data class TransferLineModel(
    val titleText: String,
    val subtitleText: String,
    val icon: Int,
    val avatarVariant: AvatarView.Variant,
    val button: ButtonModel
)
