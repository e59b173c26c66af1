/*
 * Creates the named fragment through the fragment factory and places it in the content view under
 * the given tag. A boolean extra can turn off the exit animation in finish.
 */
package com.welsalia.base.arch.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the fragment ActivityStarter names, with the intent's extras as its arguments. */
class FragmentContainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a duplicate.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra("INTENT_FRAGMENT_NAME")!!)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, intent.getStringExtra("INTENT_FRAGMENT_TAG"))
                .commit()
        }
    }

    override fun finish() {
        super.finish()
        if (intent.getBooleanExtra("finish_without_anim", false)) overridePendingTransition(0, 0)
    }
}
