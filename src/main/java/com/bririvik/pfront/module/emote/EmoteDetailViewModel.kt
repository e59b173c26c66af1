/*
 * Holds the emote's download URL, read once from the Bundle that Koin supplies.
 */
package com.bririvik.pfront.module.emote

import android.app.Application
import android.os.Bundle
import com.bririvik.pfront.module.base.MYBaseViewModel

class EmoteDetailViewModel(
    private val app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {

    /**
     * Null when the key is missing.
     */
    val emoteItemUrl = bundle.getString("intent_emote_item_url")

}
