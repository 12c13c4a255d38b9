/*
 * Adds no behavior to MediatorLiveData; filterNotNull returns it as its result type.
 */
package com.zendebex.app.extension

import androidx.lifecycle.MediatorLiveData

class NonNullMediatorLiveData<T> : MediatorLiveData<T>()
