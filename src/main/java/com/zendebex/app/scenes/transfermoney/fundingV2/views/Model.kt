/*
 * Holds a Variant together with the origin and destination transfer lines.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

data class Model(
    val variant: Variant,
    val originModel: TransferLineModel,
    val destinationModel: TransferLineModel
)
