/*
 * Contract for holders of boule-rendered Compose text: a stable id, the text state, the key name
 * of the current field, and setters for the field and the source.
 */
package com.zendebex.app.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString


import com.cylania.boule.Bouleable

import java.util.UUID

import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiViewAdapter

interface BouleUiState<T: UiViewAdapter, B: Bouleable> {
    val id: UUID
    val state: MutableState<AnnotatedString>
    fun fieldKeyName(): String?
    fun setBouleField(bouleField: UiBouleBaseField<in T, in B>)
    fun setBouleSource(bouleSource: Bouleable?)
}
