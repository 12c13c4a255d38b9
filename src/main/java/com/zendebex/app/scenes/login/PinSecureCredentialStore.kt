/*
 * Saves a username as plain text and a password encrypted with AES-GCM, under a key stretched from
 * a pin by PBKDF2, all as strings in one private preferences file. storeCredentials draws a fresh
 * salt and IV, derives the key, encrypts, and only then writes all four values in one committed
 * edit. retrieveCredentials reads the same four values back, derives the key again from the given
 * pin and the stored salt, and decrypts. Both paths go through deriveKey, so the algorithm,
 * iteration count and key size must stay the same between a store and a later retrieve, or every
 * stored password stops decrypting.
 */
package com.zendebex.app.scenes.login

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import com.cylania.net.BasicCredentials
import com.zendebex.app.App
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Stores the username and a password encrypted with a key derived from the user's pin, in the
 * app's private preferences. The pin itself is never stored: a wrong pin fails the authenticated
 * decryption, so retrieveCredentials returns null.
 */
class PinSecureCredentialStore {

    /**
     * Opened on first access, so App.instance must already be set by then.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        App.instance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * edit without commit applies the removal asynchronously, though reads through this
     * preferences object see it at once.
     */
    fun clearEncryptedCredentials() {
        sharedPreferences.edit {
            remove(KEY_USERNAME)
            remove(KEY_PASSWORD)
            remove(KEY_SALT)
            remove(KEY_IV)
        }
    }

    /**
     * storeCredentials writes all four entries in one edit, so the password entry alone stands for
     * the whole set.
     */
    fun hasStoredCredentials(): Boolean = sharedPreferences.contains(KEY_PASSWORD)

    /**
     * Any missing entry gives null before the pin is tried; after clearEncryptedCredentials the
     * first lookup already returns null.
     */
    fun retrieveCredentials(pin: String): BasicCredentials? {
        val username = sharedPreferences.getString(KEY_USERNAME, null) ?: return null
        val password = sharedPreferences.getString(KEY_PASSWORD, null) ?: return null
        val salt = sharedPreferences.getString(KEY_SALT, null) ?: return null
        val iv = sharedPreferences.getString(KEY_IV, null) ?: return null

        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION).apply {
                init(Cipher.DECRYPT_MODE, deriveKey(pin, decode(salt)), GCMParameterSpec(TAG_LENGTH, decode(iv)))
            }
            // doFinal both decrypts and checks the 128-bit tag at the end of the stored bytes, and
            // throws when the key or IV does not match the ones used to encrypt.
            BasicCredentials(username, String(cipher.doFinal(decode(password)), Charsets.UTF_8))
        } catch (error: Exception) {
            // A wrong pin lands here, as the tag check of the decryption fails.
            logException("Error decrypting password with pin", error)
            null
        }
    }

    fun storeCredentials(pin: String, credentials: BasicCredentials): Boolean {
        return try {
            // A new salt and IV on every store, so the same pin never gives the same ciphertext.
            val random = SecureRandom()
            // A 16-byte salt for the key derivation and a 12-byte IV, the usual GCM nonce length,
            // both fresh for every call.
            val salt = ByteArray(SALT_LENGTH).also { random.nextBytes(it) }
            val iv = ByteArray(IV_LENGTH).also { random.nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION).apply {
                init(Cipher.ENCRYPT_MODE, deriveKey(pin, salt), GCMParameterSpec(TAG_LENGTH, iv))
            }
            // The GCM output is the ciphertext followed by the 16-byte tag; an 8-byte password
            // encrypts to 24 bytes.
            val encryptedPassword = cipher.doFinal(credentials.password.toByteArray(Charsets.UTF_8))

            // Written only after doFinal succeeds, so a failed encryption never leaves a half-written
            // set.
            sharedPreferences.edit(commit = true) {
                putString(KEY_USERNAME, credentials.username)
                putString(KEY_PASSWORD, encode(encryptedPassword))
                putString(KEY_SALT, encode(salt))
                putString(KEY_IV, encode(iv))
            }
            true
        } catch (error: Exception) {
            logException("Error encrypting password with pin", error)
            // This also wipes any set stored earlier, so a failed store leaves no pin credentials
            // at all instead of the old ones.
            clearEncryptedCredentials()
            false
        }
    }

    private fun deriveKey(pin: String, salt: ByteArray): SecretKeySpec {
        // The length is in bits, so 256 gives a 32-byte key, which makes this AES-256.
        val keySpec = PBEKeySpec(pin.toCharArray(), salt, KEY_ITERATIONS, KEY_SIZE)
        val keyBytes = SecretKeyFactory.getInstance(KEY_DERIVATION_ALGORITHM).generateSecret(keySpec).encoded
        // Clears the spec's copy of the pin characters once the key bytes have been taken out.
        keySpec.clearPassword()
        return SecretKeySpec(keyBytes, "AES")
    }

    private fun decode(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)

    /**
     * NO_WRAP keeps each encoded value on a single line with no line breaks.
     */
    private fun encode(value: ByteArray): String = Base64.encodeToString(value, Base64.NO_WRAP)

    companion object {
        private const val PREFERENCES_NAME = "PinSecureCredentialStore"
        private const val KEY_USERNAME = "username"
        private const val KEY_PASSWORD = "password"
        private const val KEY_SALT = "salt"
        private const val KEY_IV = "iv"

        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_DERIVATION_ALGORITHM = "PBKDF2WithHmacSHA256"
        private const val KEY_ITERATIONS = 10000
        /**
         * AES key size in bits.
         */
        private const val KEY_SIZE = 256
        private const val SALT_LENGTH = 16
        private const val IV_LENGTH = 12
        /**
         * GCM authentication tag length in bits.
         */
        private const val TAG_LENGTH = 128
    }
}
