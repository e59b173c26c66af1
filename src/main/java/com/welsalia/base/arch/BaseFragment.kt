/*
 * Ties a view-binding fragment to its view model so that each page state the view model publishes
 * is shown on a StateView or handled as an error. The fragment subscribes to the state LiveData
 * when its view is created. In onActivityCreated it hands the fragment arguments to the view
 * model, builds mStateView and sets the host activity's finish animation before calling super.
 * initView registers the view model with EventBus only when it asks for auto-loading.
 */
package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import logging.AdLogger
import stateview.StateView

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseBindingFragment<VB>() {

    abstract val viewModel: VM

    lateinit var mStateView: StateView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {

        val view = super.onCreateView(inflater, container)

        //页面状态改变
        // Bound to the view, so a view made again after the back stack adds no second observer.
        viewModel.getPageState().observe(viewLifecycleOwner) {
            handlePageState(it)
        }
        return view
    }

    @CallSuper
    override fun initView(view: View, savedInstanceState: Bundle?) {

        // shouldAutoLoad defaults to false, so most view models are not registered unless they
        // override it.
        if (viewModel.shouldAutoLoad()) {
            viewModel.registerEventBus()
        }
    }

    /**
     * A null state is only logged. An ERROR state goes to showError. By default, showError sets
     * the state to NORMAL, which arrives here again and is passed to mStateView.
     */
    open fun handlePageState(pageState: PageState?) {

        AdLogger.e("[${pageState}]")

        pageState?.let {

            when (it.type) {

                PageStateType.ERROR -> {

                    showError(it)
                }
                else -> {

                    mStateView.show(it)
                }
            }
        }
    }

    open fun showError(pageState: PageState) {

        viewModel.resetState()
    }

    /**
     * The default reload in BaseViewModel does nothing, so retry has no effect until the view
     * model overrides it.
     */
    open fun getRetryListener(): View.OnClickListener {

        return View.OnClickListener {
            viewModel.reload()
        }
    }

    /**
     * The builder takes this fragment as its context. Subclasses override this to change the state
     * view while keeping the retry listener.
     */
    open fun createStateViewConfig(): StateView.Builder {

        return StateView.Builder(
            context = this,
            onRetryListener = getRetryListener()
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        viewModel.onArgumentsReceived(arguments)

        mStateView = createStateViewConfig().build()

        // 按参数决定宿主Activity关闭时是否不带动画
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).setFinishWithoutAnim(
                arguments?.getBoolean("finish_without_anim", false) ?: false
            )
        }
        // super runs last, after the view model has the arguments and mStateView exists.
        super.onActivityCreated(savedInstanceState)
    }

}
