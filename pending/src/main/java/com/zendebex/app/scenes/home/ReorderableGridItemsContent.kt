package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.k_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.y_2
import androidx.compose.runtime.z3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.f_2
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.node.g_2

import ba.n_2

import h0.c_2

import org.burnoutcrew.reorderable.ReorderableLazyGridState

class ReorderableGridItemsContent(
    private val items: List<Any>,
    private val state: ReorderableLazyGridState,
) : n_2 {
    override fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ): Unit {
        var changed = changed

        // Bits 1–2 track itemScope and bits 4–5 track index; each is compared only when the caller
        // left them unset.
        if (((changed and 6) == 0)) {
            changed = changed or if (composer.W(itemScope)) {
                4
            } else {
                2
            }
        }

        if (((changed and 0x30) == 0)) {
            changed = changed or if (composer.e(index)) {
                0x20
            } else {
                0x10
            }
        }

        // 0x93 masks both parameter slots and bit 0; 0x92 means neither changed, so the body may
        // be skipped.
        if (((changed and 0x93) == 0x92) && composer.k()) {
            composer.N()
            return
        }

        if (p_2.H()) {
            p_2.Q(
                699646206,
                changed,
                -1,
                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)",
            )
        }

        // Throws if the list holds anything other than HomeNavigationItem.
        val item = items[index] as HomeNavigationItem
        // This outer group must be closed by the final R call, after whichever branch runs.
        composer.X(-1702020441)

        if (item.isConfigurable().not()) {
            // Non-configurable items are shown in a plain column and cannot be dragged
            composer.X(-1702000819)

            val columnModifier = j1_2.h(
                Modifier.a_5,
                0.0f,
                1,
                null,
            )

            val alignment = d_2.a.h()
            val alignmentVertical = Alignment.a.k()

            val columnMeasurePolicy: f0_2 = m_2.a(
                alignment,
                alignmentVertical,
                composer,
                0,
            )

            val compositeKeyHash = k_2.a(composer, 0)
            val localMap: y_2 = composer.s()
            val modifier = f_2.e(composer, columnModifier)
            val layoutNodeFactory = g_2.w0
            val factory = layoutNodeFactory.a()

            // A layout node can only be emitted with an applier of the expected type; otherwise
            // this reports an error.
            if (composer.l() !is androidx.compose.runtime.f_2) {
                k_2.c()
            }

            composer.I()

            // While inserting, a new node is created from the factory; on recomposition the
            // existing node is reused.
            if (composer.h()) {
                composer.M(factory)
            } else {
                composer.t()
            }

            val composer2 = z3_2.a(composer)
            z3_2.c(composer2, columnMeasurePolicy, layoutNodeFactory.e())
            z3_2.c(composer2, localMap, layoutNodeFactory.g())

            val materializedFactory = layoutNodeFactory.b()

            // The key hash is written when inserting or when it differs from the stored one,
            // keeping the node tied to this position.
            if (composer2.h() || (composer2.D() != Integer.valueOf(compositeKeyHash))) {
                composer2.u(compositeKeyHash)
                composer2.o(compositeKeyHash, materializedFactory)
            }

            z3_2.c(composer2, modifier, layoutNodeFactory.f())

            val columnScope = o_2.a

            // isSelected is passed as constant false, and 0x180 declares that argument static so
            // it is never compared.
            ReorderableSingleItem(
                item,
                state,
                false,
                composer,
                ((ReorderableLazyGridState.t shl 3) or 0x180),
            )

            // Closes the node opened above before the branch group ends.
            composer.w()

            composer.R()
        } else {
            composer.X(-1701778270)

            // Configurable items are wrapped as drag targets keyed by title, so titles must be
            // unique among items. The itemScope bits (changed and 0xe) are passed through to it.
            org.burnoutcrew.reorderable.d_2.a(
                itemScope,
                state,
                item.title,
                null,
                null,
                c_2.e(
                    1745598632,
                    true,
                    ReorderableSingleItemContentAlt(item, state),
                    composer,
                    54,
                ),
                composer,
                (changed and 0xe) or 0x30000 or (ReorderableLazyGridState.t shl 3),
                12,
            )
            composer.R()
        }

        composer.R()

        if (p_2.H()) {
            p_2.P()
        }
    }
}
