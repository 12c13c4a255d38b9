/*
 * Contract that the custom-group sheet reads: an editable name, leg rows, a title, and a save call
 * that reports through optional callbacks.
 */
package com.zendebex.app.scenes.positions.manage.customgroup

import androidx.compose.runtime.MutableState
import com.zendebex.app.scenes.tastylive.PublicOrderLegModel

interface CustomPositionGroupControllerViewModel {

    val textFieldMutableState: MutableState<String>

    val legModels: List<PublicOrderLegModel>

    val title: MutableState<String>

    fun createGroup(name: String, onSuccess: (() -> Unit)?, onError: ((String) -> Unit)?)
}
