/*
 * Holds the look of a complex order's overview header. The icon and background color are fixed
 * when the model is built, while the status icon, its color, the secondary-state flag and the
 * timestamps are MutableState fields that can change later.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

data class ComplexOrderOverviewHeaderModel(
    val icon: String? = null,
    val backgroundColor: Color? = null,
    val orderStatusStateIcon: MutableState<String>,
    val orderStatusStateIconColor: MutableState<Color>,
    val showSecondaryOrderStatusState: MutableState<Boolean> = mutableStateOf(false),
    val timeStamps: MutableState<AnnotatedString>
)
