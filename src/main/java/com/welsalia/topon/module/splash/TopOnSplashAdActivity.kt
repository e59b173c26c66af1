/*
 * Base activity that starts a splash ad as soon as it is created. A subclass supplies the
 * placement, the layout that holds splashAdContainer, and the next screen. Each loadSplashAd call
 * builds a new SplashAdHelper with the timeout and skip info from the overridable getters.
 */
package com.welsalia.topon.module.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashSkipInfo
import com.bririvik.pfront.R

/**
 * 开屏广告页：创建时开始开屏流程，广告展示在 R.id.splashAdContainer 中（布局由子类设置），
 * 广告关闭、加载失败或超时后调用 navigateNext()。
 */
abstract class TopOnSplashAdActivity : AppCompatActivity() {

    abstract fun getSplashPlacementId(): String

    abstract fun navigateNext()

    open fun getSplashSkipInfo(): ATSplashSkipInfo? = null

    /** 广告加载超时时间，毫秒 */
    open fun getSplashTimeout(): Int = 5000

    open fun onSplashAdShow(adInfo: ATAdInfo?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs inside super.onCreate. A subclass must set its content view before calling
        // super.onCreate, or findViewById finds no container.
        loadSplashAd()
    }

    /**
     * 加载并展示开屏广告
     */
    open fun loadSplashAd() {
        val callback = object : SplashAdCallback {
            // Only a successful show is passed to the subclass hook. A successful load on its own
            // keeps its empty default and navigates nowhere.
            override fun onAdShow(adInfo: ATAdInfo?) = onSplashAdShow(adInfo)
            override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) = navigateNext()
            override fun onNoAdError(adError: AdError?) = navigateNext()
            override fun onAdLoadTimeout() = navigateNext()
        }
        SplashAdHelper(
            this, this, "", getSplashPlacementId(),
            mTimeout = getSplashTimeout(), callback = callback, mSkipInfo = getSplashSkipInfo()
        ).show(findViewById(R.id.splashAdContainer))
    }
}
