/*
 * Holds the signed-in user; setUserInfo posts the value, so any thread may call it.
 */
package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

/** App-wide observable state. */
object AhzyGlobalLiveData {
    val oAhzyUserLiveData = UserLiveData()

    class UserLiveData : MutableLiveData<User?>() {
        fun setUserInfo(user: User?) = postValue(user)
    }
}
