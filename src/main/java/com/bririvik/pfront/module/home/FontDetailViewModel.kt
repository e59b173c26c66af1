/*
 * Holds the font detail state read from the screen's arguments Bundle: the title and family name
 * to show and apply, and an unlocked flag. The flag starts false, and FontDetailFragment sets it
 * after the unlock reward.
 */
package com.bririvik.pfront.module.home

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.bririvik.pfront.module.base.MYBaseViewModel

class FontDetailViewModel(app: Application, bundle: Bundle) : MYBaseViewModel(app) {

    private val application: Application = app;
    private val bundle: Bundle = bundle
    private val fontIndex = bundle.getInt("intent_font_list_index", 0)
    val title = bundle.getString("intent_font_list_title", "")
    val familyName = bundle.getString("intent_font_family_name")
    val unlocked = MutableLiveData(false);
}
