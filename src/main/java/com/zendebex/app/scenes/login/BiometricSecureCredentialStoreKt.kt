/*
 * Provides AES/CBC/PKCS7 ciphers bound to a 256-bit Android Keystore key that only works after
 * user authentication. Each helper call asks for the key by alias, generates it on first use, and
 * initializes a new cipher for encryption or for decryption with a given IV. These helpers are
 * internal and are used by the credential store class.
 */
@file:JvmName("BiometricSecureCredentialStoreKt")

package com.zendebex.app.scenes.login

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.zendebex.app.util.Log
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Each read of this property builds a new Cipher for the transformation "AES/CBC/PKCS7Padding". If
 * the provider lacks it, the property logs the error and returns null.
 */
private val cipher: Cipher?
    get() {
        return try {
            Cipher.getInstance("$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING")
        } catch (error: Exception) {
            logException("Error getting cipher instance", error)
            null
        }
    }

// Returns the key stored under keyName, generating a biometric-bound AES key if none exists yet.
private fun getOrCreateSecretKey(keyName: String): SecretKey = KeyStore.getInstance(KEYSTORE).apply { load(null) }
    .let { keyStore ->
        val key = keyStore.getKey(keyName, null)

        if (key != null) {
            key as SecretKey
        } else {
            val keyGenParams = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).apply {
                setBlockModes(ENCRYPTION_BLOCK_MODE)
                setEncryptionPaddings(ENCRYPTION_PADDING)
                setKeySize(KEY_SIZE)
                // The key can only be used through an authenticated CryptoObject, which is why
                // callers must run a biometric prompt.
                setUserAuthenticationRequired(true)
                // Enrolling a new biometric makes this key unusable, and cipher initialization
                // then throws KeyPermanentlyInvalidatedException.
                setInvalidatedByBiometricEnrollment(true)
            }.build()

            val keyGenerator = KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, KEYSTORE).apply {
                init(keyGenParams)
            }

            keyGenerator.generateKey()
        }
    }

/**
 * CBC decryption needs the exact IV that was produced when the data was encrypted.
 */
internal fun getInitializedCipherForDecryption(
    keyName: String,
    initializationVector: ByteArray
): Cipher? {
    // The key is loaded or generated even when no cipher instance exists; in that case null is
    // returned.
    return cipher.let { cipherInstance ->
        getOrCreateSecretKey(keyName).let { secretKey ->
            cipherInstance?.apply {
                init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(initializationVector))
            }
        }
    }
}

/**
 * No IV is passed here, so the Keystore generates a random one, which callers read back from
 * cipher.iv.
 */
internal fun getInitializedCipherForEncryption(keyName: String): Cipher? {
    return cipher.let { cipherInstance ->
        getOrCreateSecretKey(keyName).let { secretKey ->
            cipherInstance?.apply {
                init(Cipher.ENCRYPT_MODE, secretKey)
            }
        }
    }
}

/**
 * Sends all crypto errors from this file and the store class to the app's error log.
 */
internal fun logException(message: String, throwable: Throwable) = Log.e(message, throwable)

private const val KEYSTORE = "AndroidKeyStore"
private const val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
private const val ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
private const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
private const val KEY_ALIAS = "KEY_ALIAS"
private const val KEY_SIZE = 256
