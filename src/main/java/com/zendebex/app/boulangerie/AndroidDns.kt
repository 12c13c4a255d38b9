/*
 * Wraps another Dns and retries lookups that fail with UnknownHostException, up to ten attempts
 * with a linearly growing pause between them. lookup drives the loop,
 * pauseBeforeNextAttemptIfNeeded computes and waits out each delay, and sleep is the one
 * overridable wait. The call blocks its thread for the whole retry sequence.
 */
package com.zendebex.app.boulangerie

import com.zendebex.app.util.Log
import dagger.Reusable
import java.net.InetAddress
import java.net.UnknownHostException
import javax.inject.Inject
import okhttp3.Dns

/**
 * Wraps a [Dns] and retries failed lookups with an increasing delay between attempts.
 */
@Reusable
open class AndroidDns @Inject constructor(
    private val dns: Dns
) : Dns {

    companion object {
        private const val DNS_RETRY_DELAY_MS = 300L
        private const val MAX_DNS_RETRIES = 10

        private val TAG = AndroidDns::class.java.name
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        Log.d(TAG, "Lookup hostname: $hostname")

        // Holds the most recent failure so it can be rethrown once every attempt has failed.
        var lastException: UnknownHostException? = null
        var attempt = 0

        while (attempt < MAX_DNS_RETRIES) {
            try {
                val addresses = dns.lookup(hostname)
                if (attempt > 0) {
                    Log.d(TAG, "DNS lookup succeeded for $hostname after ${attempt + 1} attempts")
                }
                return addresses
            } catch (e: UnknownHostException) {
                lastException = e
                val attemptNumber = attempt + 1
                Log.d(TAG, "DNS lookup failed for $hostname, attempt $attemptNumber/$MAX_DNS_RETRIES, error: ${e.message}")
                pauseBeforeNextAttemptIfNeeded(attempt)
            }
            attempt++
        }

        Log.d(TAG, "DNS lookup failed for $hostname after all retries")
        // The loop runs at least once and leaves only by returning or after a caught failure, so
        // lastException is set here.
        throw lastException!!
    }

    @Throws(UnknownHostException::class)
    private fun pauseBeforeNextAttemptIfNeeded(attempt: Int) {
        // No pause after the final attempt, since nothing follows it.
        if (attempt >= MAX_DNS_RETRIES - 1) {
            return
        }

        // Delay is 300 ms times the attempt count: 300, 600, up to 2700 ms before the tenth
        // attempt, 13500 ms in total.
        val delay = DNS_RETRY_DELAY_MS * (attempt + 1)
        try {
            sleep(delay)
        } catch (interruptedException: InterruptedException) {
            // Restores the interrupt flag and ends the retries with the type lookup declares.
            Thread.currentThread().interrupt()
            throw UnknownHostException("DNS lookup interrupted")
        }
    }

    @Throws(InterruptedException::class)
    protected open fun sleep(millis: Long) {
        Thread.sleep(millis)
    }
}
