/*
 * Holds the drawable resource IDs and avatar variants for both sides of a transfer, with a default
 * arrow between them.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import com.zendebex.app.R
import com.zendebex.app.compose.reusable.general.AvatarView

data class TransferIconsModel(
    val fromIcon: Int,
    val toIcon: Int,
    val arrowIcon: Int = R.drawable.ic_arrow_narrow_right,
    val fromVariant: AvatarView.Variant,
    val toVariant: AvatarView.Variant,
)
