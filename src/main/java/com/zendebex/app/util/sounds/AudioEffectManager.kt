/*
 * Plays short sound clips bundled under the app's audio assets with notification audio attributes,
 * loading and preparing the player on the IO dispatcher. Each call replaces the held player, and
 * its completion listener releases it.
 */
package com.zendebex.app.util.sounds

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.zendebex.app.App
import com.zendebex.app.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioEffectManager {

    /**
     * Holds only the most recently created player, and is cleared when that clip finishes.
     */
    private var mediaPlayer : MediaPlayer? = null

    private fun buildNotificationAudioAttributes() : AudioAttributes{
        return AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
    }

    /**
     * @param fileName -> name of file without extension
     * @param fileType -> type of file sound eg mp3, wav, ogg, flac e.t.c
     */
    suspend fun playClipFromAssets(fileName : String, fileType : String = "wav") {
        // A blank name returns before any player is created.
        if (fileName.isBlank()) return
        withContext(Dispatchers.IO){
            try {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setAudioAttributes(buildNotificationAudioAttributes())
                // With fileName "ding" and the default type, this opens "audio/ding.wav".
                mediaPlayer?.setDataSource(
                    App.instance.assets
                        .openFd("audio/${fileName}.${fileType}")
                )
                // prepare blocks until the clip is ready, which is why this runs off the main
                // thread.
                mediaPlayer?.prepare()
                // Releasing on completion frees the player's native resources once the clip ends.
                mediaPlayer?.setOnCompletionListener {
                    it.release()
                    mediaPlayer = null
                }
                mediaPlayer?.start()
            }catch (e: Exception){
                // Failures in opening, preparing or starting are logged here and not passed on to
                // the caller.
                Log.e("AudioEffectManager","Error opening audio file",e)
            }

        }
    }
}
