/*
 * Gives screens a view model that is its own coroutine scope, backed by a MainScope that is
 * cancelled when the view model is cleared. A page-state LiveData, created on first use, is the
 * channel that BaseFragment observes. setStateLoading and resetState write LOADING and NORMAL into
 * it on the main thread, and post there when called from another thread. The two execute helpers
 * start work through Coroutine factories and pass each result to a hook. EventBus registration
 * made through registerEventBus is removed in onCleared.
 */
package com.welsalia.base.arch

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.coroutine.Coroutine
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

    private val mainScope: CoroutineScope = MainScope()
    /**
     * Delegating to mainScope means work launched with this as scope uses the main dispatcher by
     * default and stops when onCleared calls cancel().
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * 页面数据的状态
     */
    private val pageStateLazy = lazy { MutableLiveData<PageState>() }
    /**
     * The LiveData is built on the first call, and every later call returns that same instance, so
     * observers and writers share it.
     */
    fun getPageState(): MutableLiveData<PageState> = pageStateLazy.value

    /**
     * 获得当前的APP的一些数据
     */
    private val appLazy = lazy {
        getApplication<Application>() as BaseApplication
    }

    /**
     * This hook is called once for each Coroutine that execute or executeWithPageState creates,
     * before that Coroutine is returned. By default it does nothing.
     */
    open fun <T> onCoroutineCreated(coroutine: Coroutine<T>) {}

    /**
     * The block runs on Dispatchers.IO unless another context is given, and is tied to this view
     * model's scope by default.
     */
    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {

        return Coroutine.create(
            scope, context, block = { block() }
        )
            .apply {
                onCoroutineCreated(this)
            }
    }

    /**
     * Loading容器状态更新
     */
    fun <T> executeWithPageState(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        pageState: MutableLiveData<PageState> = getPageState(),//默认值
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {

        // The state LiveData defaults to getPageState(), the same one BaseFragment observes.
        return Coroutine.createWithPageState(
            scope, context, pageState, block = { block() }
        )
            .apply {
                onCoroutineCreated(this)
            }
    }

    open fun shouldAutoLoad(): Boolean {

        return false
    }

    open fun reload() {
        //默认刷新
    }

    open fun onArgumentsReceived(bundle: Bundle?) {
    }

    open fun setStateLoading(msg: String? = null) {
        // LiveData.value may only be set on the main thread. From any other thread the update is
        // launched on a fresh MainScope, so it happens later and not before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyLoadingState(msg)
        } else {
            MainScope().launch {
                applyLoadingState(msg)
            }
        }
    }

    fun registerEventBus() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun resetState() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyNormalState()
        } else {
            MainScope().launch { applyNormalState() }
        }
    }

    private fun applyLoadingState(msg: String?) {
        getPageState().value = PageState(type = PageStateType.LOADING).withMessage(msg)
    }

    private fun applyNormalState() {
        getPageState().value = PageState(type = PageStateType.NORMAL)
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // This cancels the mainScope job, ending coroutines started with the default scope.
        cancel()

        // This undoes the registration made by registerEventBus.
        EventBus.getDefault().unregister(this)
    }
}
