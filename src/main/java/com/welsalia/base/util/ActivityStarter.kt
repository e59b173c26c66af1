/*
 * Builds and launches an Activity from a Fragment, an Activity or a plain Context through a fluent
 * builder. The setters store extras, flags, a request code and animation switches on the instance.
 * startActivity or startFragmentByName then hands all of them to a private overload, which
 * resolves a Context, writes the animation switches into the extras, builds the Intent and passes
 * it to the companion dispatcher. The dispatcher chooses by receiver type. If a result callback is
 * set on a Fragment or FragmentActivity, it uses a temporary headless Fragment and the Activity
 * Result API; otherwise it uses startActivityForResult or a plain startActivity.
 */
package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.arch.fragment.FragmentContainActivity
import java.security.InvalidParameterException
import logging.AdLogger

class ActivityStarter {
    /**
     * Kept as Any so a Fragment, Activity or Context can be passed; the type is only checked at
     * launch, where an unsupported type throws InvalidParameterException.
     */
    private val contextObj : Any
    constructor(contextObj: Any) {
        this.contextObj = contextObj
    }
    /**
     * Created lazily and mutated at launch (fragment name, tag, animation booleans), so reusing
     * one starter carries those keys into the next launch.
     */
    private var args: Bundle? = null
    private var flags = 0
    /**
     * Stays -1 unless set, and startActivityForResult delivers no result for a negative request
     * code.
     */
    private var requestCode = -1
    /**
     * Sent as an extra, and also makes the dispatcher call overridePendingTransition(0, 0) right
     * after the start call.
     */
    private var openWithoutAnim = false
    private var finishWithoutAnim = false
    private var resultCallback: ActivityResultCallback<ActivityResult>? = null
    private var resultOptions: ActivityOptionsCompat? = null
    fun setRequestCode(requestCode: Int): ActivityStarter {
        this.requestCode = requestCode
        return this
    }

    fun startFragment(fragmentClass: Class<out Fragment?>, fragmentTag: String? = null) {
        startFragmentByName(fragmentClass.name, null, FragmentContainActivity::class.java, fragmentTag)
    }

    /**
     * Sets the flag on this instance permanently, so later launches from the same starter also
     * open without animation.
     */
    fun openWithoutAnim(fragmentClass: Class<out Fragment?>) {
        openWithoutAnim = true
        startFragment(fragmentClass)
    }

    /**
     * Hosts the fragment by class name inside targetActivity, passing the name and the nullable
     * tag as string extras next to any data set earlier.
     */
    fun <T : Activity> startFragmentByName(
        fragmentName: String,
        options: Bundle?,
        targetActivity: Class<out T>,
        fragmentTag: String?
    ) {
        if (args == null) {
            args = Bundle()
        }
        args!!.putString("INTENT_FRAGMENT_NAME", fragmentName)
        args!!.putString("INTENT_FRAGMENT_TAG", fragmentTag)
        startActivity(contextObj, targetActivity, args, options, requestCode, flags, openWithoutAnim, finishWithoutAnim, resultCallback, resultOptions)
    }

    /**
     * Replaces the whole extras bundle and keeps the caller's reference, so later putData calls
     * write into the caller's Bundle.
     */
    fun setExtras(bundle: Bundle?): ActivityStarter {
        args = bundle
        return this
    }

    /**
     * Merges into existing extras with putAll, so a key given again overwrites the earlier value.
     */
    fun putData(vararg data: Any?): ActivityStarter {
        val bundle = BundleFactory.createBundle(*data)
        if (args != null) {
            args!!.putAll(bundle)
        } else {
            args = bundle
        }
        return this
    }

    /**
     * Replaces any earlier flags rather than combining them; 0 means createIntent adds none.
     */
    fun setFlags(activityFlag: Int): ActivityStarter {
        flags = activityFlag
        return this
    }

    @JvmOverloads
    fun startActivity(targetActivity: Class<out Activity>, options: Bundle? = null) {
        startActivity(contextObj, targetActivity, args, options, requestCode, flags, openWithoutAnim, finishWithoutAnim, resultCallback, resultOptions)
    }

    /**
     * Makes an explicit Intent for the target class; zero flags and a null bundle are skipped.
     */
    private fun createIntent(
        target: Class<out Activity>,
        bundle: Bundle?,
        flags: Int,
        context: Context
    ): Intent {
        val intent = Intent(context, target)
        if (flags != 0) {
            intent.addFlags(flags)
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }

    private fun startActivity(
        contextObj: Any,
        targetActivity: Class<out Activity>,
        args: Bundle?,
        options: Bundle?,
        requestCode: Int,
        flags: Int,
        openWithoutAnim: Boolean,
        finishWithoutAnim: Boolean,
        resultCallback: ActivityResultCallback<ActivityResult>?,
        resultOptions: ActivityOptionsCompat?
    ) {
        AdLogger.log("startActivity() called with: contextObj = [" + contextObj + "], target = [" + targetActivity + "], bundle = [" + args + "], options = [" + options + "], requestCode = [" + requestCode + "], flags = [" + flags + "], openWithoutAnim = [" + openWithoutAnim + "], closeWithoutAnim = [" + finishWithoutAnim + "]")
        // A Fragment that is not attached yields a null activity here and so also throws.
        val context = toContext(contextObj) ?: throw InvalidParameterException("不合法的contextObj-->$contextObj")
        // These booleans reach the Intent only if some extras exist; with no putData, setExtras or
        // fragment launch, args is null and neither key is sent.
        args?.putBoolean("open_without_anim", openWithoutAnim)
        args?.putBoolean("finish_without_anim", finishWithoutAnim)
        val intent = createIntent(targetActivity, args, flags, context)
        startActivity(contextObj, intent, options, requestCode, openWithoutAnim, resultCallback, resultOptions)
    }

    companion object {
        private val TAG = ActivityStarter::class.java.simpleName
        /**
         * 移除启动时产生的临时Fragment，并分发结果
         */
        private fun removeFragmentAndDispatch(
            fragment: Fragment, fm: FragmentManager,
            callback: ActivityResultCallback<ActivityResult>?,
            activityResult: ActivityResult
        )
        {
            if (fragment.isAdded) fm.beginTransaction().remove(fragment).commit()
            callback?.onActivityResult(activityResult)
        }

        fun with(context: Context): ActivityStarter {
            return ActivityStarter(context)
        }

        fun with(activity: Activity): ActivityStarter  {
            return ActivityStarter(activity)
        }

        fun with(contextObj: Any): ActivityStarter {
            return ActivityStarter(contextObj)
        }

        /**
         * A Fragment maps to its host activity, which is null when detached. Any other Context,
         * including an Activity, is returned as is, and everything else gives null.
         */
        private fun toContext(contextObj: Any): Context? {
            if (contextObj is Fragment) {
                return contextObj.activity
            } else if (contextObj is Activity || contextObj is Context) {
                return contextObj as Context
            }
            return null
        }

        /**
         * Receivers other than FragmentActivity or Fragment return here without launching
         * anything. registerForActivityResult has to run before the fragment is created. This
         * works because commit() is asynchronous, so the fragment is not yet created when the
         * launcher is registered. The launch itself waits in launchWhenCreated until the fragment
         * reaches CREATED.
         */
        private fun launchWithFragmentResult(
            contextObj: Any,
            callback: ActivityResultCallback<ActivityResult>,
            intent: Intent,
            resultOptions: ActivityOptionsCompat?
        ) {
            val fm: FragmentManager
            fm = if (contextObj is FragmentActivity) contextObj.supportFragmentManager
            else if (contextObj is Fragment) contextObj.childFragmentManager else return
            val fragment = Fragment()
            // Each call adds a new Fragment under this same tag; each one removes itself when its
            // result arrives.
            val tag = "activityResultFragment"
            fm.beginTransaction().add(fragment, tag)
                .commit()
            val resultLauncher =
                fragment.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { activityResult: ActivityResult -> removeFragmentAndDispatch(fragment, fm, callback, activityResult) }
            fragment.lifecycleScope.launchWhenCreated {
                // Without caller options, a custom animation with resource ids 0 and 0 opens the
                // target with no transition.
                val options = resultOptions ?: ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), 0, 0)
                resultLauncher.launch(intent, options)
            }
        }

        /**
         * Picks the launch path from the receiver type; the Bundle options are used only by
         * startActivityForResult.
         */
        private fun startActivity(
            contextObj: Any,
            intent: Intent,
            activityOptions: Bundle?,
            requestCode: Int,
            isOpenWithoutAnim: Boolean,
            activityResultCallback: ActivityResultCallback<ActivityResult>?,
            activityResultOptions: ActivityOptionsCompat?
        ) {
            if (contextObj is Fragment) {
                if (activityResultCallback != null) {
                    launchWithFragmentResult(
                        contextObj, activityResultCallback,
                        intent, activityResultOptions
                    )
                } else {
                    // With the default request code of -1 this behaves like a plain startActivity.
                    contextObj.startActivityForResult(intent, requestCode, activityOptions)
                    if (isOpenWithoutAnim) {
                        AdLogger.log("startActivity: fragment isOpenWithoutAnim")
                        // overridePendingTransition must follow the start call directly to cancel
                        // its transition; it is skipped if the fragment has no activity.
                        val activity = contextObj.activity ?: return
                        activity.overridePendingTransition(0, 0)
                    }
                }
            } else if (contextObj is Activity) {
                if (contextObj is FragmentActivity &&
                    activityResultCallback != null
                ) {
                    launchWithFragmentResult(
                        contextObj, activityResultCallback,
                        intent, activityResultOptions
                    )
                } else {
                    contextObj.startActivityForResult(intent, requestCode, activityOptions)
                    if (isOpenWithoutAnim) {
                        AdLogger.log("startActivity: Activity isOpenWithoutAnim")
                        contextObj.overridePendingTransition(0, 0)
                    }
                }
            } else if (contextObj is Context) {
                // A plain Context ignores the options, request code, animation switches and result
                // callback.
                contextObj.startActivity(intent)
            } else {
                throw InvalidParameterException("UnSupport context $contextObj")
            }
        }
    }
}
