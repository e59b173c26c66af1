/*
 * Loads the emote categories once through getEmoteType. It publishes the whole response and its
 * url prefix through LiveData. It also splits each root into two lists, rootNames and
 * rootPackages, where the same index in both refers to the same root. The Listener is told whether
 * the load succeeded, and it is told to show an interstitial ad when a matching event arrives on
 * the main thread.
 */
package com.bririvik.pfront.module.emote

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bririvik.pfront.data.bean.EmoteChildModel
import com.bririvik.pfront.data.bean.EmoteParentModel
import com.bririvik.pfront.data.event.UpdateInterAdEvent
import com.bririvik.pfront.data.net.FontApi
import com.bririvik.pfront.module.base.MYBaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmoteViewModel(
    private val app: Application,
    private val fontApi: FontApi
) : MYBaseViewModel(app) {

    val parentLiveData: MutableLiveData<EmoteParentModel> = MutableLiveData<EmoteParentModel>()
    /**
     * Holds an empty string until the first successful load replaces it.
     */
    val urlPrefixLiveData: MutableLiveData<String> = MutableLiveData<String>("")
    val rootNames = ArrayList<String>()
    val rootPackages = ArrayList<List<EmoteChildModel>?>()

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    private var listener: Listener? = null
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onLoaded()
        fun onLoadError()

        fun onInterstitialAdShow()
    }

    fun loadEmoteParent() {
        execute { fontApi.getEmoteType() }
            .onSuccess {
                parentLiveData.value = it
                // A null response sets the prefix to null, replacing the empty starting value.
                urlPrefixLiveData.value = it?.urlPrefix
                // Entries are appended and never cleared, so each successful call adds the roots
                // again after any earlier ones.
                it?.appFaceRoots?.forEach { item ->
                    rootNames.add(item.name)
                    rootPackages.add(item.facePackages)
                }
                listener?.onLoaded()
            }
            .onError {
                listener?.onLoadError()
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInteritialAdEvent(event: UpdateInterAdEvent) {
        // Only an event whose index is 1 triggers the ad callback, and every other index is
        // ignored.
        if (event.index == 1) {
            listener?.onInterstitialAdShow()
        }
    }

}
