/*
 * Sets the main layout and, on a fresh start only, resolves the launch intent's deep link, adding
 * a handler fragment if a link was stored.
 */
package com.zenrelin.android

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.zenrelin.android.databinding.ActivityMainBinding
import com.zenrelin.common.firebase.dynamiclinks.DynamicLinkHandlerFragment
import com.zenrelin.common.firebase.dynamiclinks.helper.DynamicLinkHelper
import org.koin.android.ext.android.get
import timber.log.Timber

/** The launcher Activity: hosts the navigation graph in R.layout.activity_main. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
        // Skipped on recreation, so the same intent is not resolved twice and no second handler
        // fragment is added.
        if (savedInstanceState == null) with(get<DynamicLinkHelper>()) {
            resolveDeepLink(intent, {}, { Timber.e(it) })
            // The link is stored on the main looper, so this runs after it; a stored deep link is
            // handed to DynamicLinkHandlerFragment, whose result the dashboard opens.
            Handler(mainLooper).post {
                // Added as a fragment with no view or tag; commitAllowingStateLoss lets the posted
                // add go through even if state was already saved.
                if (getDeepLink() != null) supportFragmentManager.beginTransaction().add(DynamicLinkHandlerFragment(), null).commitAllowingStateLoss()
            }
        }
    }
}
