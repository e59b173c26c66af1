/*
 * Holds the home screen's state and forwards the home-tab event to the fragment, which calls
 * setActionListener to receive showAd.
 */
package com.bririvik.pfront.module.home

import android.app.Application
import com.bririvik.pfront.data.event.UpdateInterAdEvent
import com.bririvik.pfront.module.base.MYBaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewModel(app: Application) : MYBaseViewModel(app) {

    private val application = app
    private var actionListener: AdTriggerListener? = null

    /**
     * Registers for the tab events; each call to setActionListener replaces the single stored
     * listener.
     */
    override fun shouldAutoLoad(): Boolean = true

    fun setActionListener(viewModelAction: AdTriggerListener) {
        this.actionListener = viewModelAction
    }

    /**
     * Only an event with index 0 triggers showAd; any other index, or no listener set yet, does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInteritialAdEvent(updateInterAdEvent: UpdateInterAdEvent) {
        if (updateInterAdEvent.index == 0) {
            actionListener?.showAd()
        }
    }


    /**
     * HomeFragment implements this.
     */
    interface AdTriggerListener {
        fun showAd()
    }

}
