/*
 * Stores a font path string and a boolean flag in the app's private SharedPreferences file, named
 * after the package; setters write asynchronously with apply() and getters return defaults when
 * unset.
 */
package com.bririvik.pfront.common

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsHelper {

    private val SP_FONT_PATH = "sp_font_path"
    private val SP_GX_FLAG = "sp_gx_flag"



    private fun getSp(context: Context): SharedPreferences {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun setFontPath(context: Context, fontPath: String) {
        getSp(context).edit().putString(SP_FONT_PATH, fontPath).apply()
    }

    /**
     * Returns an empty string, not null, when no path was stored.
     */
    fun getFontPath(context: Context): String? {
        return getSp(context).getString(SP_FONT_PATH, "")
    }
    fun setGxFlag(context: Context,flag:Boolean){
        getSp(context).edit().putBoolean(SP_GX_FLAG,flag).apply()
    }

    fun getGxFlag(context: Context): Boolean {
        return getSp(context).getBoolean(SP_GX_FLAG,false)
    }
}
