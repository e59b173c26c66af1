/*
 * Logs a warning carrying t only when autoRegisterResult is false, and otherwise does nothing.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.User
import com.welsalia.common.util.LogUtil
import logging.AdLogger

internal suspend fun autoLoginFailLambda(autoRegisterResult: Boolean, user: User?, t: String?) {
    if(!autoRegisterResult) LogUtil.warn(AdLogger, "autoLogin, deviceNumLogin fail: $t")
}
