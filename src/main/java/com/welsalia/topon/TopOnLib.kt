package com.welsalia.topon

import app.topon.AdSdkManager

object TopOnLib {

    /**
     * Reports a show started by a helper that has no show callback of its own to the global callback.
     */
    fun adShow(adType: TopOnGlobalCallBack.AdType) {
        AdSdkManager.getCallBack()?.onAdShow(adType, null)
    }
}
