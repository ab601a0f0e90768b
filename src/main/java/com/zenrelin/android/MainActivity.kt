package com.zenrelin.android

import android.os.Bundle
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
        // A stored deep link is handed to DynamicLinkHandlerFragment, whose result the dashboard opens.
        if (savedInstanceState == null) get<DynamicLinkHelper>().resolveDeepLink(intent, {
            supportFragmentManager.beginTransaction().add(DynamicLinkHandlerFragment(), null).commitAllowingStateLoss()
        }, { Timber.e(it) })
    }
}
