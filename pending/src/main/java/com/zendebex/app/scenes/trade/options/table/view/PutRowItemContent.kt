package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.e_2;
import androidx.compose.foundation.layout.h_2;
import androidx.compose.foundation.layout.j1_2;
import androidx.compose.foundation.layout.j_2;
import androidx.compose.foundation.layout.y0_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.m_2;
import androidx.compose.material.k3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.z3_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.f_2;
import androidx.compose.ui.node.g_2;
import androidx.compose.ui.unit.Dp;

import ba.n_2;

import com.zendebex.app.compose.colors.AppTheme;
import com.zendebex.app.scenes.trade.options.table.OptionsTableColumnCellModel;

/**
 * Draws one put cell of a lazy row: a clickable, shaded box with the cell text.
 */
private class PutRowItemContent(
    private val cells: List<OptionsTableColumnCellModel>,
    private val rowHeight: Float,
    private val itmPutState: State<Boolean>
) : n_2<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        idx: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller gave no change bits for idx, they are worked out here by asking the
        // composer whether idx changed.
        if (changed and 0b110000 == 0) {
            dirty = dirty or if (composer.e(idx)) 0b100000 else 0b010000
        }
        // Skips the whole cell only when nothing it depends on changed and the composer allows
        // skipping.
        if (dirty and 0b10010001 == 0b10010000 && composer.k()) {
            composer.N()
        } else {
            if (p_2.H())
                p_2.Q(
                    1636903142,
                    dirty,
                    -1,
                    "com.zendebex.app.scenes.trade.options.table.view.PutRow.<anonymous>.<anonymous>.<anonymous> (OptionsTableChainRowView.kt:680)"
                )
            // The cell is marked ready before its width is read and the layout is built.
            val cell = cells[idx]
            cell.onCellReady()
            val cellWidth = cell.width().value
            val modifierCompanion = Modifier.a_5
            val rowModifier = j1_2.d(j1_2.x(j1_2.k(modifierCompanion, rowHeight, 0f, 2, null), cellWidth), 0f, 1, null)
            // remembered click handler for this cell
            composer.X(190253602)
            // A new click handler is only made when idx or the cell changed, so recomposition
            // keeps the same lambda otherwise.
            val clickChanged = ((dirty and 0b1110000) == 0b100000) or composer.F(cell)
            var onClick = composer.D()
            if (clickChanged || onClick == Composer.a.a()) {
                onClick = PutRowCellClick(cell, idx)
                composer.u(onClick)
            }
            composer.R()
            // Cells whose put is in the money get the surface 03 background, others surface 02,
            // with 1 dp bottom padding.
            val boxModifier = y0_2.m(
                e_2.d(
                    m_2.d(rowModifier, false, null, null, onClick as () -> Unit, 7, null),
                    if (itmPutState.value) AppTheme.appColors.colorBackgroundGeneralSurface03 else AppTheme.appColors.colorBackgroundGeneralSurface02,
                    null,
                    2,
                    null
                ),
                0f,
                0f,
                0f,
                Dp(1f),
                7,
                null
            )
            // box layout node holding the cell text
            val alignment = Alignment.a
            val measurePolicy = h_2.h(alignment.o(), false)
            val compositeKeyHash = k_2.a(composer, 0)
            val localMap = composer.s()
            val materializedModifier = f_2.e(composer, boxModifier)
            val nodeCompanion = g_2.w0
            val factory = nodeCompanion.a()
            // Node creation needs the expected applier type; any other applier is reported as an
            // error.
            if (composer.l() !is androidx.compose.runtime.f_2<*>) {
                k_2.c()
            }
            composer.I()
            // A fresh node is created on first composition; later passes reuse the existing one.
            if (composer.h()) {
                composer.M(factory)
            } else {
                composer.t()
            }
            val updater = z3_2.a(composer)
            z3_2.c(updater, measurePolicy, nodeCompanion.e())
            z3_2.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // The key hash is written only when inserting or when it differs from the stored
            // value.
            if (updater.h() || updater.D() != compositeKeyHash) {
                updater.u(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            z3_2.c(updater, materializedModifier, nodeCompanion.f())
            val textModifier = j_2.a.a(j1_2.x(modifierCompanion, cell.width().value), alignment.f())
            k3_2.c(
                cell.textState.state.value,
                textModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                chainRowTextStyle(composer, 0),
                composer,
                0,
                0,
                131068
            )
            // Closes the box node opened above; text must be emitted before this.
            composer.w()
            val textState = cell.textState
            // remembered dispose effect for this cell
            composer.X(190279998)
            // The dispose effect is rebuilt only when the cell object changes.
            val effectChanged = composer.F(cell)
            var effect = composer.D()
            if (effectChanged || effect == Composer.a.a()) {
                effect = PutRowCellEffect(cell)
                composer.u(effect)
            }
            composer.R()
            // Keyed on the text state, so the cell is told it was disposed when that state changes
            // or the item leaves.
            p0_2.b(textState, effect as (DisposableEffectScope) -> DisposableEffectResult, composer, 0)
            if (p_2.H())
                p_2.P()
        }
    }
}
