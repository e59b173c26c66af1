/*
 * Checks the app's network-facing code against a local stub server that starts per test instance
 * and is published through the "app.server" property. A switch set on the server must be seen as
 * on through AppSettingsManager once configuration has loaded, while an unset switch reads as off.
 * A saved statistics event must be uploaded only once across two upload calls. An error response
 * must fail the API call with the server's message.
 */
package com.welsalia.common

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.net.AhzyApiClient
import com.welsalia.common.util.AppSettingsManager
import com.welsalia.statistics.StatisticsManager
import com.welsalia.statistics.db.entity.StatisticsEntity
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class AppServerTest {

    private val server = AppServer.start(0, Paths.get("stubs/server/data"))
        .also { System.setProperty("app.server", "http://127.0.0.1:${it.port()}") }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun switchSetOnServerIsOnOnceConfigLoaded() {
        server.setSwitch("reward_ad", "1")
        // Stays null until the callback runs, which lets the loop below tell "not loaded yet" from
        // false.
        var rewardAd: Boolean? = null
        ApplicationProvider.getApplicationContext<AhzyApplication>()
            .runAfterConfigLoaded { rewardAd = AppSettingsManager.isEnabled("reward_ad") }

        // Polls for up to 10 s of real time, running the main looper each round; if configuration
        // never loads, the assertion sees null.
        val end = System.currentTimeMillis() + 10_000
        while (rewardAd == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, rewardAd)
        // A switch the test did not set reads as off.
        assertFalse(AppSettingsManager.isEnabled("splash_ad"))
    }

    @Test
    fun savedEventIsUploadedOnce() = runBlocking {
        val entity = StatisticsEntity().apply { name = "system"; action = "feedback" }
        StatisticsManager.fillCommonInfo(entity)
        // The second upload must find nothing left to send, so the server records exactly one
        // event.
        StatisticsManager.saveEvent(entity, true)
        StatisticsManager.uploadEvents()
        StatisticsManager.uploadEvents()

        assertEquals(1, server.statistics().size)
        assertTrue(server.statistics()[0].contains("\"action\":\"feedback\""))
    }

    @Test
    fun errorCodeFailsTheCallWithTheServersMessage() = runBlocking {
        // runCatching captures the thrown exception; with these field values the stub answers with
        // an error, and the call fails with the server's message text.
        val error = runCatching { AhzyApiClient().mainApi.feedback(Feedback("id", "", " ", "d", 1, null)) }.exceptionOrNull()
        assertEquals("content is missing or empty", error?.message)
    }
}
