/*
 * Wraps a nullable LiveData so observers only ever receive non-null values.
 */
package com.zendebex.app.extension

import android.os.Looper
import androidx.lifecycle.LiveData

fun <T> LiveData<T?>.filterNotNull(): NonNullMediatorLiveData<T> {
    val data = NonNullMediatorLiveData<T>()
    // The thread is checked once, at creation: when created on the main thread values are set
    // directly, otherwise they are posted.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        data.addSource(this) { value -> if (value != null) data.value = value }
    } else {
        data.addSource(this) { value -> if (value != null) data.postValue(value) }
    }
    return data
}
