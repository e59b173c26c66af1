/*
 * Holds the application and a Bundle, and adds no methods of its own.
 */
package com.welsalia.common.module.wechatlogin

import android.app.Application
import android.os.Bundle
import com.welsalia.common.module.base.AhzyViewModel

class WeChatLoginViewModel(app: Application, val savedStateHandle: Bundle) : AhzyViewModel(app)
