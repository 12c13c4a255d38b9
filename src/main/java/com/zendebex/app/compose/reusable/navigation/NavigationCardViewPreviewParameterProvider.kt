/*
 * Supplies navigation card preview inputs as every pairing of an optional icon resource id with an
 * arrow flag.
 */
package com.zendebex.app.compose.reusable.navigation

import com.zendebex.app.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class NavigationCardViewPreviewParameterProvider :
    PreviewParameterProvider<NavigationCardViewPreviewParameterProvider.TestObject> {

    data class TestObject(val icon: Int?, val showArrow: Boolean)

    override val values: Sequence<TestObject>
        get() = sequence {
            /**
             * Icon is the outer loop, so the values come in this order: deposit icon with arrow,
             * deposit icon without, no icon with arrow, no icon without.
             */
            listOf(R.drawable.ic_deposit, null).forEach { icon ->
                listOf(true, false).forEach { showArrow ->
                    yield(TestObject(icon, showArrow))
                }
            }
        }
}
