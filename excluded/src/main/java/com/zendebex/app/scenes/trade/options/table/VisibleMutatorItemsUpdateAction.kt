/*
 * Refreshes two state holders from the mutator helper, first the visible mutators and then the
 * pageable mutators map.
 */
package com.zendebex.app.scenes.trade.options.table

internal class VisibleMutatorItemsUpdateAction(val impl: OptionsTableTradePanelDelegateImpl) : () -> Unit {
    override fun invoke() {
        impl.visibleMutatorItemsState.value = impl.proTableOrderFormMutatorHelper.getVisibleMutators()
        impl.pageableMutatorsMapState.value = impl.proTableOrderFormMutatorHelper.getPageableMutatorsMap()
    }
}
