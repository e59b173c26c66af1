package com.bririvik.pfront.module.base

import android.app.Application
import com.welsalia.base.arch.list.BaseListViewModel

/**
 * Empty list view-model base for item type T, adding nothing to BaseListViewModel.
 */
abstract class MYBaseListViewModel<T>(app: Application) : BaseListViewModel<T>(app) {

}
