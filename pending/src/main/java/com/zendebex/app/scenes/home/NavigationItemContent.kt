package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.p_2

internal class NavigationItemContent(
    private val item: HomeNavigationItem,
    private val isSelected: Boolean,
    private val viewModel: HomeViewModel,
    private val onItemSelected: () -> Unit,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int): Unit {
        var changed = changed

        // When bits 1–2 of changed are clear, the caller gave no stability info for boxScope, so
        // it is compared here: 4 if it changed, 2 if not.
        if (((changed and 6) == 0)) {
            changed = changed or if (composer.W(boxScope)) 4 else 2
        }

        // Masking 19 keeps the boxScope bits plus bit 0; a value of 18 means nothing changed, so
        // composition can skip this body if the composer allows.
        if (((changed and 19) == 18) && composer.k()) {
            composer.N()
            return
        }

        if (p_2.H()) {
            p_2.Q(
                -19243137,
                changed,
                -1,
                "com.zendebex.app.scenes.home.NavigationItemsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeBottomBarConfigurationSheet.kt:153)",
            )
        }

        val maxWidth = boxScope.c()

        val isNotConfigurable = item.isConfigurable().not()

        // The group wrapping the remembered callback must be closed by the R call below, on every
        // path that opens it.
        composer.X(131585321)

        // Any change to item, viewModel or onItemSelected invalidates the cached action.
        // Evaluation is non-short-circuit, so each is compared and recorded every time.
        val rememberedOnItemSelected = composer.W(item) or
            composer.F(viewModel) or
            composer.W(onItemSelected)

        var localOnItemSelected = composer.D()

        // The empty sentinel means nothing is stored yet on first composition.
        if (rememberedOnItemSelected || localOnItemSelected == Composer.a.a()) {
            val newIt = NavigationItemSelectAction(item, viewModel, onItemSelected)

            composer.u(newIt)

            localOnItemSelected = newIt
        }

        @Suppress("UNCHECKED_CAST")
        val itemSelectAction = localOnItemSelected as (HomeNavigationItem) -> Unit

        composer.R()

        // Disabled exactly when the item is not configurable; changed 0 forces the child to
        // compare all its inputs.
        HomeNavigationItemWithBox(
            item = item,
            isSelected = isSelected,
            maxWidth = maxWidth,
            isDisabled = isNotConfigurable,
            itemSelectAction = itemSelectAction,
            composer = composer,
            changed = 0,
        )

        if (p_2.H()) {
            p_2.P()
        }
    }
}
