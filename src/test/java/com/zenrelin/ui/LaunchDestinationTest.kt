/*
 * Checks, under Robolectric, that LaunchDestinationViewModel's destination goes from LOGIN to FTUE
 * to DEFAULT. The test first leaves no stored user, then saves one, then sets that user's
 * walk-through-completed flag straight in the preference store. After each step it polls the view
 * model until the expected destination appears.
 */
package com.zenrelin.ui

import android.os.Looper
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.ui.viewModels.LaunchDestinationViewModel
import com.zenrelin.ui.viewModels.LaunchDestinationViewModel.LaunchDestination
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchDestinationTest {

    /**
     * Koin must already be started when this class is constructed, and the cast fails unless Koin
     * supplies UserRepositoryImpl, whose userLocalSource the test reaches into.
     */
    private val repository = GlobalContext.get().get<UserRepository>() as UserRepositoryImpl

    private val viewModel by lazy { LaunchDestinationViewModel(repository, Schedulers.trampoline()) }

    /** The preferences are read on the app's work scheduler: waits up to 5 s for [expected]. */
    private fun assertDestination(expected: LaunchDestination) {
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5000 ms; each round runs the main looper's pending tasks, then sleeps 10
        // ms so work on other threads can finish.
        while (viewModel.destination.value?.peekContent() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passes, this fails and shows the last value seen, which may be null.
        assertEquals(expected, viewModel.destination.value?.peekContent())
    }

    /** No stored user: log in; a user who has not finished the walk-through: walk-through; else stay. */
    @Test
    fun destinationFollowsStoredUserThenWalkThroughFlag() {
        assertDestination(LaunchDestination.LOGIN)
        repository.saveUser(UserRepoModel(id = "u1", email = "ann@example.com"))
        assertDestination(LaunchDestination.FTUE)
        val preferences = repository.userLocalSource.preferenceStore
        // commit() writes synchronously, so the flag is stored before polling starts.
        preferences.sharedPreferences.edit().putBoolean(preferences.ftueCompletedKey(), true).commit()
        assertDestination(LaunchDestination.DEFAULT)
    }
}
