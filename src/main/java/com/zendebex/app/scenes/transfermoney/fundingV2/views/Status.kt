/*
 * Maps each funding status to the drawable, the string resource and the text colour variant used
 * to display it.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import com.zendebex.app.R
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent

enum class Status {
    PENDING, COMPLETED, REJECTED, CANCELED;

    /**
     * Each when covers every enum constant, so adding a constant fails compilation until all three
     * mappings handle it.
     */
    fun getIcon(): Int = when(this) {
        PENDING -> R.drawable.funding_pending
        COMPLETED -> R.drawable.funding_completed
        REJECTED -> R.drawable.funding_rejected
        CANCELED -> R.drawable.funding_canceled
    }

    fun getText(): Int = when(this) {
        PENDING -> R.string.funding_pending
        COMPLETED -> R.string.funding_completed
        REJECTED -> R.string.funding_rejected
        CANCELED -> R.string.funding_canceled
    }

    fun getVariant(): TextComponent.TextInline.Variant {
        return when(this) {
            // PENDING and CANCELED share the Secondary variant, so on screen they differ only by
            // icon and text.
            PENDING -> TextComponent.TextInline.Variant.Secondary
            COMPLETED -> TextComponent.TextInline.Variant.Positive
            REJECTED -> TextComponent.TextInline.Variant.Negative
            CANCELED -> TextComponent.TextInline.Variant.Secondary
        }
    }
}
