/*
 * Stores login credentials protected by an Android Keystore key that needs biometric
 * authentication to use. The order of calls is: buildCryptoObject makes an encrypt- or
 * decrypt-mode cipher, the caller unlocks it through a biometric prompt, and then the
 * authenticated cipher is passed to encryptCredentials or decryptCredentials. The username, the
 * Base64 ciphertext of the password and the cipher IV are all kept in AppPrefs. Any crypto failure
 * during a save or a read wipes those three values and deletes the key.
 */
package com.zendebex.app.scenes.login

import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import androidx.biometric.BiometricPrompt
import com.cylania.net.BasicCredentials
import com.zendebex.app.AppPrefs
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher

class BiometricSecureCredentialStore(private val appPrefs: AppPrefs) {
    /**
     * Encrypt mode saves the IV of the new cipher to prefs. Every other mode decrypts with the IV
     * saved from the last encryption. Failure returns null instead of throwing.
     */
    fun buildCryptoObject(mode: Int): BiometricPrompt.CryptoObject? {
        return try {
            val cipher = if (mode == Cipher.ENCRYPT_MODE) {
                // This literal has the same value as the private KEY_ALIAS constant in the helper
                // file.
                getInitializedCipherForEncryption("KEY_ALIAS")
                    ?.also { cipher -> appPrefs.keyIv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP) }
            } else {
                getInitializedCipherForDecryption("KEY_ALIAS", Base64.decode(appPrefs.keyIv, Base64.NO_WRAP))
            }

            cipher?.let { BiometricPrompt.CryptoObject(it) }
        } catch (error: Exception) {
            logException("Error initializing cipher", error)
            // The key is invalidated when a new biometric is enrolled. The stored ciphertext can
            // then never be decrypted, so it is discarded.
            if (error is KeyPermanentlyInvalidatedException) {
                clearStoredCredentials()
            }
            null
        }
    }

    /**
     * Clears the prefs first, then deletes the key, so the next encryption generates a new key.
     */
    fun clearStoredCredentials() {
        appPrefs.username = null
        appPrefs.password = null
        appPrefs.keyIv = null

        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.also { keyStore ->
            try {
                keyStore.deleteEntry("KEY_ALIAS")
            } catch (error: KeyStoreException) {
                logException("Error clearing key", error)
            } ?: logException("Unable to clear stored credentials, keystore is null", RuntimeException("Keystore is null"))
        }
    }

    /**
     * The cipher must be the decrypt-mode one that the biometric prompt authenticated. Any error,
     * such as a bad padding result, clears all stored credentials and returns null.
     */
    fun decryptCredentials(cipher: Cipher?): BasicCredentials? {
        if (cipher == null) {
            return null
        }

        return try {
            // A missing password is decoded as an empty string.
            val passwordBytes = Base64.decode(appPrefs.password.orEmpty(), Base64.NO_WRAP)

            String(
                cipher.doFinal(passwordBytes),
                Charsets.UTF_8
            ).let { decodedPassword ->
                BasicCredentials(
                    appPrefs.username,
                    decodedPassword
                )
            }
        } catch (error: Exception) {
            logException("Error decrypting password", error)
            clearStoredCredentials()
            null
        }
    }

    /**
     * Only the password is encrypted; the username is stored as it is. The method returns true
     * only after both are written to prefs.
     */
    fun encryptCredentials(cipher: Cipher?, basicCredentials: BasicCredentials?): Boolean {
        if (cipher == null || basicCredentials == null) {
            return false
        }

        return try {
            val passwordBytes = basicCredentials.password.toByteArray(Charsets.UTF_8)

            val encodedPassword = Base64.encodeToString(cipher.doFinal(passwordBytes), Base64.NO_WRAP)
            appPrefs.apply {
                username = basicCredentials.username
                password = encodedPassword
            }

            true
        } catch (error: Exception) {
            logException("Error encrypting password", error)
            clearStoredCredentials()
            false
        }
    }
}
