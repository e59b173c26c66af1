/*
 * Handles a track id result by saving the id only when success is true. When settings ask for a
 * track update, it notifies AhzySdkManager in a GlobalScope coroutine.
 */
package com.welsalia.common

import com.welsalia.common.util.AppSettingsManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object TrackIdCallback : (Boolean, Long?) -> Unit {
    override fun invoke(
        success: Boolean,
        trackId: Long?
    ) {
        val shouldUpdateAdTrack = AppSettingsManager.shouldUpdateTrack()
        if (success) {
            AppSettingsManager.saveTrackId(trackId)
        }
        // This runs even when success is false, so trackId is passed as given and may be null.
        if (shouldUpdateAdTrack) {
            GlobalScope.launch {
                AhzySdkManager.notifyTrackId(trackId)
            }
        }
    }
}
