/*
 * Stores the signed-in user, the auth token, lifetime-value totals and one-shot flags in a private
 * SharedPreferences file named after the app package. The user and the token are saved as JSON
 * strings through a Moshi instance taken from Koin on each use. Saving or clearing the user also
 * updates an in-memory cache and the global user live data. The ad and pay totals each add their
 * amount into a combined total. The consume flags read true once, then stay false.
 */
package app.user

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.User
import com.squareup.moshi.Moshi
import java.util.Calendar
import java.util.Locale
import org.koin.java.KoinJavaComponent

object UserPreferences {
    /**
     * Set on the first successful read or on save, and reset on clear; saveAuthTokenInfo leaves it
     * alone.
     */
    private var cachedUser: User? = null
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getUser(context: Context): User? {
        // When sp_user is absent the cache stays null, so storage is read again on every call.
        if (cachedUser == null) {
            cachedUser = getPreferences(context).getString("sp_user", null)?.let {
                KoinJavaComponent.inject<Moshi>(Moshi::class.java).value.adapter(User::class.java).fromJson(it)
            }
        }
        return cachedUser
    }

    fun saveUser(context: Context, user: User, authTokenInfo: AuthTokenInfo? = null) {
        AhzyGlobalLiveData.oAhzyUserLiveData.setUserInfo(user)
        cachedUser = user
        val moshi: Moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
        // With commit = true the write runs synchronously on the calling thread; an existing token
        // is kept when authTokenInfo is null.
        getPreferences(context).edit(commit = true) {
            putString("sp_user", moshi.adapter(User::class.java).toJson(user))
            if (authTokenInfo != null) {
                putString("sp_auth_token_info", moshi.adapter(AuthTokenInfo::class.java).toJson(authTokenInfo))
            }
        }
    }

    fun clearUser(context: Context) {
        AhzyGlobalLiveData.oAhzyUserLiveData.setUserInfo(null)
        cachedUser = null
        // The user and the token are removed together, so getAuthTokenInfo returns null
        // afterwards.
        getPreferences(context).edit(commit = true) {
            remove("sp_user")
            remove("sp_auth_token_info")
        }
    }

    /**
     * Not cached: the stored JSON is parsed on every call.
     */
    fun getAuthTokenInfo(context: Context): AuthTokenInfo? =
        getPreferences(context).getString("sp_auth_token_info", null)?.let {
            KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
                .adapter(AuthTokenInfo::class.java).fromJson(it)
        }

    fun saveAuthTokenInfo(context: Context, authTokenInfo: AuthTokenInfo) {
        val moshi: Moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
        getPreferences(context).edit(commit = true) {
            putString(
                "sp_auth_token_info",
                moshi.adapter(AuthTokenInfo::class.java).toJson(authTokenInfo)
            )
        }
    }

    /////////////////////////////////////////
    //// LTV
    /////////////////////////////////////////
    fun addAdLtv(context: Context, adLtv: Float): Float {
        // Example: a stored value of 1.5 plus an adLtv of 0.25 saves and returns 1.75, and the
        // total also rises by 0.25.
        val allAdLtv = getPreferences(context).getFloat("sp_ad_ltv", 0f) + adLtv
        // With commit = false the disk write is asynchronous, but the in-memory value changes at
        // once, so the next read already sees it.
        getPreferences(context).edit(commit = false) {
            putFloat("sp_ad_ltv", allAdLtv)
        }
        addToTotalLtv(context, adLtv)
        return allAdLtv
    }

    fun addPayLtv(context: Context, payLtv: Float): Float {
        val allPayLtv = getPreferences(context).getFloat("sp_pay_ltv", 0f) + payLtv
        getPreferences(context).edit(commit = false) {
            putFloat("sp_pay_ltv", allPayLtv)
        }
        addToTotalLtv(context, payLtv)
        return allPayLtv
    }

    private fun addToTotalLtv(context: Context, ltv: Float) {
        // this may be slow. should run on io thread
        val totalLtv = getTotalLtv(context) + ltv
        // Unlike the per-source totals, this write is synchronous.
        getPreferences(context).edit(commit = true) {
            putFloat("sp_total_ltv", totalLtv)
        }
    }

    fun getTotalLtv(context: Context) = getPreferences(context).getFloat("sp_total_ltv", 0f)

    fun isAgreementAccepted(context: Context) = getPreferences(context).getBoolean("sp_is_agreement", false)
    fun acceptAgreement(context: Context) {
        getPreferences(context).edit(commit = false) {
            putBoolean("sp_is_agreement", true)
        }
    }

    fun consumeFirstPay(context: Context): Boolean {
        // The value defaults to true while the key is absent, so only the first call returns true
        // and every later call returns false.
        val value = getPreferences(context).getBoolean("sp_is_first_pay", true)
        if (value) {
            getPreferences(context).edit(commit = false) {
                putBoolean("sp_is_first_pay", false)
            }
        }
        return value
    }

    fun consumeFirstLogin(context: Context): Boolean {
        val value = getPreferences(context).getBoolean("sp_is_first_login", true)
        if (value) {
            getPreferences(context).edit(commit = false) {
                putBoolean("sp_is_first_login", false)
            }
        }
        return value
    }

    /**
     * Returns true until tipTimesEveryday shows are counted. After that it stays false until more
     * than 86,400,000 ms (24 h) have passed since the last true, and then the count starts again
     * with that show.
     */
    fun shouldShowUpdateTip(context: Context, tipTimesEveryday: Int): Boolean {
        val preferences = getPreferences(context)
        val editor = preferences.edit()

        val tipTimes = preferences.getInt("sp_update_dialog_tip_times", 0)
        val tipLastTimeStamp = preferences.getLong("sp_update_dialog_tip_last_time", 0L)

        // Example with tipTimesEveryday = 2: the first two calls return true and raise the count
        // to 2. A third call within 24 h of the last true returns false. If tipTimesEveryday is
        // zero or less, every call takes the time check.
        if (tipTimes < tipTimesEveryday) {
            editor.putInt("sp_update_dialog_tip_times", tipTimes + 1).apply()
        } else {
            val currentTimeStamp = Calendar.getInstance(Locale.CHINA).timeInMillis

            // A gap of exactly 86,400,000 ms still counts as too soon.
            if (currentTimeStamp - tipLastTimeStamp <= 1000 * 60 * 60 * 24) {
                return false
            }

            editor.putInt("sp_update_dialog_tip_times", 1)
        }
        // Reached only when the result is true, so the stored timestamp always marks the last
        // show.
        editor.putLong("sp_update_dialog_tip_last_time", Calendar.getInstance(Locale.CHINA).timeInMillis).apply()
        return true
    }

}
