package com.bririvik.pfront.module.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

/**
 * Open, empty subclass of BaseViewModel with no added state or behaviour.
 */
open class MYBaseViewModel(app: Application) : BaseViewModel(app) {

}
