/*
 * Holds the loading flag as Compose state, so composables that read isLoading, such as
 * AppProgressDialogView, recompose when show() changes it.
 */
package com.zendebex.app

import androidx.compose.runtime.mutableStateOf
import dagger.Reusable
import javax.inject.Inject

@Reusable
class AppProgressDialogViewModel @Inject constructor() {

    private val _isLoading = mutableStateOf(false)
    val isLoading: Boolean
        get() = _isLoading.value

    /**
     * Sets progress bar on/off based on param [isLoading].
     */
    fun show(isLoading: Boolean = true) {
        _isLoading.value = isLoading
    }
}
