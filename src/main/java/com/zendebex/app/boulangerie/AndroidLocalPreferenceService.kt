/*
 * Stores local preferences in a private SharedPreferences file, saving every type as its string
 * form and parsing it back on read.
 */
package com.zendebex.app.boulangerie

import android.content.Context
import android.content.SharedPreferences
import com.zendebex.app.App
import dagger.Reusable
import javax.inject.Inject
import tasty.mobile.preference.LocalPreferenceService

@Reusable
class AndroidLocalPreferenceService @Inject constructor() : LocalPreferenceService {

    /**
     * The file is not opened until the first read or write.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        App.instance.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
    }

    override fun set(key: String, value: Boolean?) {
        save(key, value)
    }

    override fun set(key: String, value: Int?) {
        save(key, value)
    }

    override fun set(key: String, value: Long?) {
        save(key, value)
    }

    override fun set(key: String, value: String?) {
        save(key, value)
    }

    private fun getValue(key: String): String? {
        return runCatching {
            // A stored value that is not a string makes getString throw; runCatching turns that
            // into null.
            sharedPreferences.getString(key, null)
        }.getOrNull()
    }

    private fun <T : Any> save(key: String, value: T?) {
        val editor = sharedPreferences.edit()
        // A null value writes null, which SharedPreferences treats as removing the key.
        editor.putString(key, value?.toString())
        editor.apply()
        editor.apply()
    }

    override fun clearAll() {
        sharedPreferences.edit()
            .clear()
            .apply()
    }

    override fun getBoolean(key: String): Boolean? {
        // Any string other than "true", ignoring case, reads as false.
        return getValue(key)?.toBoolean()
    }

    override fun getInteger(key: String): Int? {
        // A stored string that is not a valid number throws NumberFormatException here; it is not
        // caught.
        return getValue(key)?.toInt()
    }

    override fun getLong(key: String): Long? {
        return getValue(key)?.toLong()
    }

    override fun getString(key: String): String? {
        return getValue(key)
    }

    override fun remove(key: String) {
        sharedPreferences.edit()
            .remove(key)
            .apply()
    }
}
