/*
 * Holds the personalized service flag for MineFragment, loaded from saved preferences. It also
 * turns EventBus tab events into ad requests on the fragment.
 */
package com.bririvik.pfront.module.mine

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bririvik.pfront.common.SharedPrefsHelper
import com.bririvik.pfront.data.event.UpdateInterAdEvent
import com.bririvik.pfront.module.base.MYBaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("StaticFieldLeak")
class MineViewModel(
    private val app: Application,
) : MYBaseViewModel(app) {
    private var action: MineAction? = null

    override fun shouldAutoLoad(): Boolean = true

    private var _personalizedEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val personalizedEnabled: MutableLiveData<Boolean> get() = _personalizedEnabled

    init {
        // Replaces the false default with the saved flag, so the toggle starts in its stored
        // state.
        _personalizedEnabled.value = SharedPrefsHelper.getGxFlag(app)
    }

    fun setAction(action: MineAction) {
        this.action = action
    }

    interface MineAction {
        fun onInterstitialAdRequested()
    }

    /**
     * Runs on the main thread. Only index 2 triggers a request, any other index is ignored, and
     * nothing happens while no action is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInteritialAdEvent(event: UpdateInterAdEvent) {
        when (event.index) {
            2 -> {
                action?.onInterstitialAdRequested()
            }
        }
    }
}
