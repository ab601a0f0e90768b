/*
 * Runnable that acts on either a View (mode 0) or a U_2 (mode 1), depending on the constructor
 * used. In mode 0 it sets the view to GONE when enabled is true and otherwise leaves it alone. In
 * mode 1 it reaches a v0_2 through player.e cast to t0_2. It writes enabled into U1 and passes it
 * to r.y and to each j0 in q, but only when U1 differs from enabled.
 */
package com.zenrelin.ui.ext

import T2.w

import android.view.View

import c3.U_2

import com.google.android.exoplayer2.j0
import com.google.android.exoplayer2.t0_2
import com.google.android.exoplayer2.v0_2

import java.util.concurrent.CopyOnWriteArraySet

class ViewOrPlayerRunnable : Runnable {
        private val mode: Int
        private val enabled: Boolean
        private val target: Any

        constructor(player: U_2, enabled: Boolean) {
            this.mode = 1
            this.enabled = enabled
            this.target = player
        }

        constructor(view: View, enabled: Boolean) {
            this.mode = 0
            this.enabled = enabled
            this.target = view
        }

        @Suppress("UNCHECKED_CAST")
        override fun run() {
            // Mode is fixed by the constructor: 0 for a View and 1 for a U_2.
            when (mode) {
                0 -> {
                    val view = target as View
                    if (enabled) {
                        view.visibility = View.GONE
                    }
                }
                else -> {
                    val player = target as U_2
                    val ignored = w.a
                    // Throws ClassCastException if player.e is not a t0_2.
                    val exoPlayer: v0_2 = (player.e as t0_2).c
                    // only a changed value is stored and passed on to the listeners
                    if (exoPlayer.U1 != enabled) {
                        exoPlayer.U1 = enabled
                        exoPlayer.r.y(enabled)
                        // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or
                        // removed during the loop do not disturb it.
                        for (listener in exoPlayer.q as CopyOnWriteArraySet<j0>) {
                            // U1 now equals enabled, so every listener receives the new value.
                            listener.y(exoPlayer.U1)
                        }
                    }
                }
            }
        }
    }
