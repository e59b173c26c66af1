/*
 * Holds the back-press web page limit that HomeTabActivity reads, and keeps a reference to its
 * action, whose interface declares no methods.
 */
package com.bririvik.pfront.module.main

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.util.AppSettingsManager
import com.bririvik.pfront.module.base.MYBaseViewModel

@SuppressLint("StaticFieldLeak")
class HomeTabViewModel(
    private val app: Application
) : MYBaseViewModel(app) {
    private var action: HomeTabAction? = null

    /**
     * Set once at construction from the home_back_webview setting. onBackPressed compares its back
     * press counter with this value.
     */
    private val _backWebViewCount = MutableLiveData<Int>(AppSettingsManager.getInt("home_back_webview"))
    val backWebViewCount:MutableLiveData<Int> get() = _backWebViewCount

    fun setAction(action: HomeTabAction) {
        this.action = action
    }

    interface HomeTabAction {

    }

    override fun shouldAutoLoad(): Boolean = false


}
