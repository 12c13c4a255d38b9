/*
 * When the owning DisposableEffect is disposed, the view model's dismissKeyboard is set to null,
 * so it no longer holds that reference.
 */
package com.zendebex.app.scenes.search.views

import androidx.compose.runtime.DisposableEffectResult

import com.zendebex.app.scenes.search.viewModels.SearchHeaderViewModel

class SearchHeaderViewDisposable(private val viewModel: SearchHeaderViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.dismissKeyboard = null
    }
}
