/*
 * Prepares the process once at start: after the base class's onCreate it stores itself as the
 * static context that getContext returns, installs a crash handler whose callback logs through
 * AdLogger.e, starts Koin with the view-model and network modules of both AppModules objects and
 * initialises the ad SDK with the app's id, key and debug flag.
 */
package com.bririvik.pfront

import android.content.Context
import app.crash.CrashHandler
import app.di.AppModules
import app.topon.AdSdkManager
import com.welsalia.common.AhzyApplication
import logging.AdLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** The application: Koin with the app's modules, the ad SDK, the crash handler. */
class App : AhzyApplication() {

    override fun onCreate() {
        super.onCreate()
        context = this
        CrashHandler().install { AdLogger.e(it) }
        startKoin {
            androidContext(this@App)
            modules(
                AppModules.viewModelModule, AppModules.networkModule,
                app.di.modules.AppModules.viewModelModule, app.di.modules.AppModules.networkModule
            )
        }
        AdSdkManager.init(this, AD_APP_ID, AD_APP_KEY, isDebug())
    }

    companion object {
        private const val AD_APP_ID = "a_pfront"
        private const val AD_APP_KEY = "k_pfront"
        /**
         * Null until onCreate has run.
         */
        private var context: Context? = null

        fun getContext(): Context? = context
    }
}
