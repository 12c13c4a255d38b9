/*
 * Exposes one key of a BouleObject as LiveData: while the LiveData has active observers, each
 * change event for that key republishes backingValue(), and the registration is removed once it
 * becomes inactive.
 */
package com.zendebex.app.util

import androidx.lifecycle.LiveData

import com.cylania.boule.BouleObject
import com.cylania.boule.ChangeEvent
import com.cylania.boule.Key
import com.cylania.boule.Observer

class BouleLiveData<T>(
    private val bouleObject: BouleObject,
    private val keyToObserve: Key,
    private val backingValue: () -> T
) : LiveData<T>() {
    val observer = Observer() {
        _: ChangeEvent -> value = backingValue()
    }

    override fun onActive() {
        // Publishing the current value first means a new observer sees it without waiting for a
        // change.
        value = backingValue()
        bouleObject.addObserver(keyToObserve, observer)
    }

    override fun onInactive() {
        bouleObject.removeObserver(keyToObserve, observer)
    }
}
