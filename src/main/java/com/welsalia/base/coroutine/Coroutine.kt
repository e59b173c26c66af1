/*
 * Launches one coroutine on the main dispatcher as soon as create or createWithPageState returns.
 * onSuccess and onError only store callbacks, which are read when block ends. Because the launch
 * is dispatched through Dispatchers.Main, callbacks chained right after create on the main thread
 * are set before block runs.
 */
package com.welsalia.base.coroutine

import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.PageState
import com.welsalia.base.arch.PageStateType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs block in context and reports on the main thread: onSuccess with its value, onError with what
 * it threw. With a pageState, the page shows LOADING while it runs, then NORMAL or ERROR.
 */
class Coroutine<T> private constructor(
    scope: CoroutineScope,
    context: CoroutineContext,
    private val pageState: MutableLiveData<PageState>?,
    block: suspend CoroutineScope.() -> T
) {
    /**
     * Null until onSuccess is called; a result that arrives with none set is dropped.
     */
    private var success: ((T) -> Unit)? = null
    private var error: ((Throwable) -> Unit)? = null

    init {
        scope.launch(Dispatchers.Main) {
            pageState?.value = PageState(PageStateType.LOADING)
            try {
                // Only block runs in context (e.g. Dispatchers.IO); page-state writes and
                // callbacks stay on Main, as LiveData.setValue requires.
                val value = withContext(context, block)
                pageState?.value = PageState(PageStateType.NORMAL)
                success?.invoke(value)
            } catch (e: CancellationException) {
                // Cancellation is passed on, so the scope sees it and neither callback runs.
                throw e
            } catch (e: Throwable) {
                // Also reached when the success callback throws, since that callback is called
                // inside the try.
                pageState?.value = PageState(PageStateType.ERROR).withMessage(e.message)
                error?.invoke(e)
            }
        }
    }

    fun onSuccess(block: (T) -> Unit): Coroutine<T> {
        success = block
        return this
    }

    fun onError(block: (Throwable) -> Unit): Coroutine<T> {
        error = block
        return this
    }

    companion object {
        fun <T> create(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> T) =
            Coroutine(scope, context, null, block)

        fun <T> createWithPageState(
            scope: CoroutineScope, context: CoroutineContext, pageState: MutableLiveData<PageState>,
            block: suspend CoroutineScope.() -> T
        ) = Coroutine(scope, context, pageState, block)
    }
}
