package com.zendebex.app.config

import javax.inject.Qualifier

/**
 * The coroutine Scope used for custom scoping in Android context and any Coroutine start that needs to belong to a CoroutineScope
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DaggerCoroutineMainScope
