/*
 * Loads the contents of one emote package inside a category and turns each relative url into a
 * full one. The type id, package index and title are read from the bundle once, at construction.
 */
package com.bririvik.pfront.module.emote

import android.app.Application
import android.os.Bundle
import com.bririvik.pfront.data.bean.EmoteModel
import com.bririvik.pfront.data.net.FontApi
import com.bririvik.pfront.module.base.MYBaseListViewModel

class EmoteClassifyListViewModel(
    private val app: Application,
    private val api: FontApi,
    bundle: Bundle
) : MYBaseListViewModel<EmoteModel>(app) {

    /**
     * A missing key gives 0 for the ints and null for the title.
     */
    private val typeId: Int = bundle.getInt("intent_emote_classify_typeid")
    private val mIndex: Int = bundle.getInt("intent_emote_classify_index")
    private val title: String? = bundle.getString("intent_emote_classify_title")

    fun getTitle(): String? {
        return title
    }

    override suspend fun loadList(): List<EmoteModel> {
        // A null response yields an empty list instead of an error.
        val data = api.getEmotePackage(typeId) ?: return emptyList()
        val urlPrefix = data.urlPrefix
        val emoteModelArrayList = data.facePackages[mIndex].faceContents
        // Edits the response objects in place, e.g. prefix "p/" with url "a.gif" gives "p/a.gif";
        // the returned list is this same edited list.
        for (bean in emoteModelArrayList) {
            bean.url = urlPrefix + bean.url
        }
        return data.facePackages[mIndex].faceContents
    }
}
