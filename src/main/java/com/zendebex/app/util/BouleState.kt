/*
 * A UiBouleRenderer that is also a BouleUiState: it pairs the renderer with a Compose text state
 * and a random UUID. The factory functions pass adapters that write the rendered text into that
 * same state, so the renderer's output reaches composables.
 */
package com.zendebex.app.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString


import com.cylania.boule.Bouleable
import com.zendebex.app.boulangerie.AndroidRunLoop

import java.util.UUID

import tasty.runloop.RunLoop
import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiBouleRenderer
import tasty.ui.boule.UiViewAdapter

open class BouleState<T: UiViewAdapter, B: Bouleable>(
    override val state: MutableState<AnnotatedString> = mutableStateOf(AnnotatedString.Builder().apply { append("--") }.toAnnotatedString()),
    runLoop: RunLoop = AndroidRunLoop,
    adapter: T
) : UiBouleRenderer<T, Bouleable>(runLoop, adapter), BouleUiState<T, B>{

    override val id: UUID = UUID.randomUUID()

    override fun fieldKeyName(): String? {
        // Null when no field has been set.
        return field?.key?.name()
    }

    override fun setBouleField(bouleField: UiBouleBaseField<in T, in B>) {
        // The renderer is declared over Bouleable rather than B, so the field is cast to that
        // type; the cast is unchecked.
        field = bouleField as UiBouleBaseField<in T, in Bouleable>
    }

    override fun setBouleSource(bouleSource: Bouleable?) {
        source = bouleSource
    }

}
