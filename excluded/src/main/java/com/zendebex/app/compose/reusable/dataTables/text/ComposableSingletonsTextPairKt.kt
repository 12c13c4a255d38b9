/*
 * Holds fixed composable lambdas as fields of one object, so each is built once when the object
 * loads and the same instance is passed on every use. The twelve text lambdas feed lambda13, which
 * stacks six TextPair variants in a 200 dp column, one for each combination of alignment and line
 * mode.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsTextPairKt {
    /**
     * Odd-numbered lambdas render the label text and even-numbered ones the value text, and each
     * adjacent pair is passed together to one TextPair call in lambda13.
     */
    @JvmField
    internal val lambda1: @Composable () -> Unit = {
        TextInline("labelText")
    }

    @JvmField
    internal val lambda2: @Composable () -> Unit = {
        TextInline("valueText")
    }

    @JvmField
    internal val lambda3: @Composable () -> Unit = {
        TextInline("labelText")
    }

    @JvmField
    internal val lambda4: @Composable () -> Unit = {
        TextInline("valueText")
    }

    @JvmField
    internal val lambda5: @Composable () -> Unit = {
        TextInline("labelText")
    }

    @JvmField
    internal val lambda6: @Composable () -> Unit = {
        TextInline("valueText")
    }

    @JvmField
    internal val lambda7: @Composable () -> Unit = {
        TextInline("labelText")
    }

    @JvmField
    internal val lambda8: @Composable () -> Unit = {
        TextInline("valueText")
    }

    @JvmField
    internal val lambda9: @Composable () -> Unit = {
        TextInline("labelText")
    }

    @JvmField
    internal val lambda10: @Composable () -> Unit = {
        TextInline("valueText")
    }

    @JvmField
    internal val lambda11: @Composable () -> Unit = {
        TextInline("labelText")
    }

    @JvmField
    internal val lambda12: @Composable () -> Unit = {
        TextInline("valueText")
    }

    @JvmField
    internal val lambda13: @Composable () -> Unit = {
        Column(modifier = Modifier.width(200.dp)) {
            // The first row keeps TextPair's default alignment and line mode; each later pair of
            // rows switches the alignment, and the second row of each pair adds
            // combineOnSingleLine = true.
            TextPair(label = lambda1, value = lambda2)
            TextPair(label = lambda3, value = lambda4, combineOnSingleLine = true)
            TextPair(label = lambda5, value = lambda6, alignment = TextComponent.TextPair.Alignment.Center)
            TextPair(label = lambda7, value = lambda8, alignment = TextComponent.TextPair.Alignment.Center, combineOnSingleLine = true)
            TextPair(label = lambda9, value = lambda10, alignment = TextComponent.TextPair.Alignment.Right)
            TextPair(label = lambda11, value = lambda12, alignment = TextComponent.TextPair.Alignment.Right, combineOnSingleLine = true)
        }
    }
}
