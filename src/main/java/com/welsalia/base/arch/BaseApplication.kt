package com.welsalia.base.arch

import android.app.Application

/** The application every app of this framework extends; view models reach it through getApplication. */
open class BaseApplication : Application()
