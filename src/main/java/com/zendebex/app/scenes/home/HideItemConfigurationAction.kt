/*
 * Callback that clears the view model's item configuration modal visibility flag.
 */
package com.zendebex.app.scenes.home

internal class HideItemConfigurationAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke(): Unit {
        viewModel.isItemConfigurationModalVisible.value = false
    }
}
