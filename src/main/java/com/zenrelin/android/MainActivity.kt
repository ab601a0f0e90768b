package com.zenrelin.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrelin.android.databinding.ActivityMainBinding

/** The launcher Activity: hosts the navigation graph in R.layout.activity_main. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
    }
}
