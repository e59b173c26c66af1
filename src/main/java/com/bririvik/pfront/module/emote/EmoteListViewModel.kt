/*
 * Supplies the emote list for one screen. The list first comes from the Bundle, and loadEmotes can
 * later replace it from the network. On both paths, each emote's url gets urlPrefix in front
 * before the list reaches emoteListLiveData. After a network load, the Listener hears whether it
 * succeeded or failed. updateListData runs that reload on the main thread when an
 * UpdateEmoteListData event arrives.
 */
package com.bririvik.pfront.module.emote

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.bririvik.pfront.data.bean.EmoteChildModel
import com.bririvik.pfront.data.event.UpdateEmoteListData
import com.bririvik.pfront.data.net.FontApi
import com.bririvik.pfront.module.base.MYBaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmoteListViewModel(
    private val app: Application,
    private val fontApi: FontApi,
    bundle: Bundle,
) : MYBaseViewModel(app) {

    private val emoteList: ArrayList<EmoteChildModel>
    var urlPrefix: String?
    val emoteListLiveData: MutableLiveData<ArrayList<EmoteChildModel>> =
        MutableLiveData<ArrayList<EmoteChildModel>>()

    init {
        // The Bundle must carry this key, because a missing entry would return null and the cast
        // to a non-null list would throw.
        emoteList = bundle.getSerializable("intent_emote_list_data") as ArrayList<EmoteChildModel>
        urlPrefix = bundle.getString("intent_emote_url_prefix")
        // Turn the relative emote urls into full ones
        emoteList.forEach {
            // The url is rewritten in place on the shared objects, so each emote must be prefixed
            // only once, or the prefix would appear twice.
            it.faceContents.forEach { emote -> emote.url = urlPrefix + emote.url }
        }
        emoteListLiveData.value = emoteList
    }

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
    }

    fun loadEmotes(typeId: Int) {
        execute { fontApi.getEmotePackage(typeId) }
            .onSuccess {
                urlPrefix = it?.urlPrefix
                // A null response sets the LiveData to null, and then the prefixing loop below
                // does nothing.
                emoteListLiveData.value = it?.facePackages as ArrayList<EmoteChildModel>?
                emoteListLiveData.value?.forEach {
                    it.faceContents.forEach { emote -> emote.url = urlPrefix + emote.url }
                }
                listener?.onLoaded()
            }
            .onError {
                listener?.onLoadError()
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateListData(updateEmoteListData: UpdateEmoteListData) {
        // The event's typeId picks which package the reload fetches.
        loadEmotes(updateEmoteListData.typeId)
    }
}
