/*
 * Tests the BaseFragment and BaseViewModel base classes through minimal subclasses. PlainBinding
 * supplies a bare FrameLayout root, EventViewModel subscribes to UpdateInterAdEvent on the main
 * thread and records what arrived and where, and QuietViewModel differs only by returning false
 * from shouldAutoLoad. Fragments are started through ActivityStarter with one extra and hosted in
 * FragmentContainActivity, and events are posted from a worker thread. The tests check argument
 * delivery, main-thread delivery, that delivery stops once the host is destroyed, that a
 * non-auto-loading model is not registered, and that execute and executeWithPageState report
 * results and errors on the main looper.
 */
package com.welsalia.base.arch

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bririvik.pfront.data.event.UpdateInterAdEvent
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.welsalia.base.util.ActivityStarter
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A binding over a bare FrameLayout; the static inflate has the three-argument shape generated
 * view bindings expose and ignores parent and attach.
 */
class PlainBinding(private val view: FrameLayout) : ViewBinding {
    override fun getRoot(): View = view

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = PlainBinding(FrameLayout(inflater.context))
    }
}

open class EventViewModel(app: Application) : BaseViewModel(app) {
    /**
     * The last event delivered and the looper that handled it; both stay null until a delivery
     * happens.
     */
    var received: UpdateInterAdEvent? = null
    var receivedOn: Looper? = null

    /**
     * Returning true is the case in which the tests expect the model to receive events.
     */
    override fun shouldAutoLoad() = true

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread even when the post comes from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateInterAdEvent) {
        received = event
        receivedOn = Looper.myLooper()
    }
}

/**
 * Inherits the subscriber method but returns false from shouldAutoLoad, so its test can check that
 * this alone keeps it unregistered.
 */
class QuietViewModel(app: Application) : EventViewModel(app) {
    override fun shouldAutoLoad() = false
}

class EventFragment : BaseFragment<PlainBinding, EventViewModel>() {
    /**
     * viewModels() gives one model scoped to this fragment.
     */
    override val viewModel: EventViewModel by viewModels()
}

class QuietFragment : BaseFragment<PlainBinding, QuietViewModel>() {
    override val viewModel: QuietViewModel by viewModels()
}

@RunWith(RobolectricTestRunner::class)
class BaseFrameworkTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * The extras bundle travels with the start, so the fragment's arguments can be checked against
     * it.
     */
    private fun open(fragmentClass: Class<out BaseFragment<*, *>>) = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().let { from ->
        ActivityStarter.with(from).setExtras(bundleOf("intent_font_list_title" to "卡通")).startFragment(fragmentClass)
        Robolectric.buildActivity(FragmentContainActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    private fun postFromBackground(event: Any) {
        // The post runs on a new thread and join() waits for it; idle() then runs the main-thread
        // delivery EventBus queued, without which a MAIN subscriber would not have run yet.
        Thread { EventBus.getDefault().post(event) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startedFragmentGetsItsArgumentsAndEventsUntilCleared() {
        val host = open(EventFragment::class.java)
        val fragment = host.get().supportFragmentManager.fragments.single() as EventFragment
        assertEquals("卡通", fragment.requireArguments().getString("intent_font_list_title"))

        val event = UpdateInterAdEvent(2)
        postFromBackground(event)
        assertSame(event, fragment.viewModel.received)
        assertSame(Looper.getMainLooper(), fragment.viewModel.receivedOn)

        // Kept before destroy so the same instance is checked afterwards.
        val viewModel = fragment.viewModel
        host.pause().stop().destroy()
        postFromBackground(UpdateInterAdEvent(0))
        // Still the first event, so the destroyed screen's model got nothing more.
        assertSame(event, viewModel.received)
    }

    @Test
    fun viewModelThatDoesNotAutoLoadIsNotRegistered() {
        val fragment = open(QuietFragment::class.java).get().supportFragmentManager.fragments.single() as QuietFragment
        assertFalse(EventBus.getDefault().isRegistered(fragment.viewModel))
        postFromBackground(UpdateInterAdEvent(1))
        assertNull(fragment.viewModel.received)
    }

    @Test
    fun coroutineReportsValueAndErrorOnTheMainThread() {
        // Built directly with a bare Application, outside any fragment.
        val viewModel = EventViewModel(Application())
        var value: Int? = null
        var error: Throwable? = null
        var threads = mutableListOf<Looper?>()
        // The block runs on the IO dispatcher, while onSuccess must receive 42 on the main looper.
        viewModel.execute(context = Dispatchers.IO) { 6 * 7 }.onSuccess { value = it; threads += Looper.myLooper() }
        val failure = IllegalStateException("boom")
        // The thrown exception must reach onError as the same instance, and the page state must
        // end as ERROR.
        viewModel.executeWithPageState(context = Dispatchers.IO) { throw failure }.onError { error = it; threads += Looper.myLooper() }
        // Up to 50 rounds of 20 ms sleep plus a looper run, about 1 s, until both callbacks have
        // recorded their looper.
        repeat(50) { if (threads.size < 2) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(42, value)
        assertSame(failure, error)
        assertEquals(listOf(Looper.getMainLooper(), Looper.getMainLooper()), threads)
        assertEquals(PageStateType.ERROR, viewModel.getPageState().value!!.type)
    }
}
