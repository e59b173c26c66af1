/*
 * The layout binds straight to the view model, so input and the send action live there. The
 * fragment only registers itself as the listener and closes its activity on onSuccess.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.View
import com.bririvik.pfront.databinding.FragmentFeedbackBinding
import com.welsalia.base.arch.BaseFragment
import com.welsalia.base.util.ActivityStarter
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The feedback screen: content and contact go to the view model, which sends them; once sent the screen closes. */
class FeedbackFragment : BaseFragment<FragmentFeedbackBinding, FeedbackViewModel>(),
    FeedbackViewModel.FeedbackListener {

    override val viewModel: FeedbackViewModel by viewModel()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Registered before the binding is set, so a send started from the layout already has a
        // listener.
        viewModel.setOnFeedbackListener(this)
        // The binding follows this owner, so the layout stops updating when the fragment's view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
    }

    override fun onSuccess() {
        activity?.finish()
    }

    companion object {
        fun startFeedback(any: Any) {
            ActivityStarter.with(any).startFragment(FeedbackFragment::class.java)
        }
    }
}
