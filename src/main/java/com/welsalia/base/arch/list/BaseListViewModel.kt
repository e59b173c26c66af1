package com.welsalia.base.arch.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel

/** A view model whose page is one list, loaded whole by loadList. */
abstract class BaseListViewModel<T>(app: Application) : BaseViewModel(app) {

    val listData = MutableLiveData<List<T>>()

    abstract suspend fun loadList(): List<T>

    fun refresh() {
        executeWithPageState { loadList() }.onSuccess { listData.value = it }
    }
}
