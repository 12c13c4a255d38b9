/*
 * Extension shorthand that wraps a BouleObject and a key in a BouleLiveData that computes values
 * with backingValue.
 */
@file:JvmName("BouleLiveDataKt")

package com.zendebex.app.util

import com.cylania.boule.BouleObject
import com.cylania.boule.Key

fun <T> BouleObject.asLiveData(keyToObserve: Key, backingValue: () -> T): BouleLiveData<T> {
    return BouleLiveData(this, keyToObserve, backingValue)
}
