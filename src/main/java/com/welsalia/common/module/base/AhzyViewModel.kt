package com.welsalia.common.module.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

/** The view model of the app's own SDK screens; app is the application they report through. */
open class AhzyViewModel(val app: Application) : BaseViewModel(app)
