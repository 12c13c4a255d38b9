/*
 * Compose access to the app's accent color resource; because the getter is composable, it can only
 * be read from composable code.
 */
package com.zendebex.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.zendebex.app.R

/**
 * The material accent of the resources, for compose code; read from R.color so both stay one value.
 */
val materialAccentColor: Color
    @Composable get() = colorResource(R.color.materialAccentColor)
