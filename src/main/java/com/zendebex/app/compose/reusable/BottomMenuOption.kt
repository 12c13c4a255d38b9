/*
 * Pairs a menu value with its display title, subtitle and abbreviation.
 */
package com.zendebex.app.compose.reusable

data class BottomMenuOption<T>(val value: T, val title: String, val subTitle: String, val abbreviatedTitle: String = "")
