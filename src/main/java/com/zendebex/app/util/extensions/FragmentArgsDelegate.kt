package com.zendebex.app.util.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate for handling fragment arguments.
 *
 * @param argumentGetter lambda to extract value from [Bundle]
 */
class FragmentArgsDelegate<T : Any>(
    val argumentGetter: (args: Bundle) -> T
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Holds the first extracted value; T is non-null because lateinit cannot hold null.
     */
    lateinit var value: T

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The getter runs once per delegate instance; later reads return the cached value even if
        // arguments change.
        if (!::value.isInitialized) {
            // Reading before arguments are attached throws IllegalStateException with "No args
            // set".
            val args = checkNotNull(thisRef.arguments) { "No args set" }
            value = argumentGetter(args)
        }
        return value
    }

    companion object {
        /**
         * Creates a new instance of [FragmentArgsDelegate] for handling fragment arguments.
         *
         * @param argumentGetter lambda to extract argument value from [Bundle]
         * @return [FragmentArgsDelegate] instance for argument handling
         */
        fun <T : Any> args(argumentGetter: (args: Bundle) -> T) =
            FragmentArgsDelegate(argumentGetter)
    }
}
