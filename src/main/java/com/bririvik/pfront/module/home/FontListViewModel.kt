/*
 * Supplies FontListFragment's single list load from one FontCatalog home-font group, chosen by the
 * index in the arguments, and exposes the header title.
 */
package com.bririvik.pfront.module.home

import android.app.Application
import android.os.Bundle

import app.util.FontCatalog

import com.bririvik.pfront.data.bean.FontItemModel
import com.bririvik.pfront.module.base.MYBaseListViewModel

class FontListViewModel(private val app: Application, bundle: Bundle) :
    MYBaseListViewModel<FontItemModel>(app) {
    private val paramIndex = bundle.getInt("intent_font_list_index", 0)
    /**
     * Falls back to 字体列表 when no title is given.
     */
    val title = bundle.getString("intent_font_list_title", "字体列表")
    override suspend fun loadList(): List<FontItemModel> {
        // A missing index selects the first entry; an index outside getHomeFonts() throws.
        return FontCatalog.getHomeFonts()[paramIndex].data
    }
}
