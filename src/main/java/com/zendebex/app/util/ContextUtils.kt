/*
 * Forces the app to US English: updateLocale sets the process-wide default Locale and LocaleList,
 * writes US into the context's configuration, and returns a ContextUtils wrapping a context built
 * from that configuration.
 */
package com.zendebex.app.util

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList
import java.util.Locale

/**
 * Allows us to override the default locale for the application.
 */
class ContextUtils(base: Context): ContextWrapper(base) {

    companion object {
        fun updateLocale(context: Context): ContextWrapper {
            // Shadowing the parameter with a var lets the same name be reassigned below.
            var context = context
            val locale = Locale.US

            Locale.setDefault(locale)

            val configuration = context.resources.configuration
            val localeList: LocaleList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            // Layout direction follows the locale, so US gives left-to-right.
            configuration.setLayoutDirection(locale)

            context = context.createConfigurationContext(configuration)

            return ContextUtils(context)
        }
    }
}
