/*
 * Adds no state or behaviour to AhzyViewModel; only its type differs.
 */
package com.welsalia.common.module.mine.accountsetting

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

class AccountSettingViewModel(app: Application) : AhzyViewModel(app)
