package com.zenrelin

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Placeholder: proves that app + library res (aapt) and AAR classes work under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun inflatesMaterialLayoutInAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        val root = LayoutInflater.from(context).inflate(R.layout.smoke_layout, null)
        assertTrue(root is ConstraintLayout)
        val button = root.findViewById<MaterialButton>(R.id.smoke_button)
        assertEquals("Zenrelin", button.text.toString())
        assertTrue(root.findViewById<android.view.View>(R.id.smoke_list) is RecyclerView)
    }
}
