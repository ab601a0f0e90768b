/*
 * Serves the stored user, its addresses and its treatment plan as reactive streams built from the
 * local source, and runs refresh and address changes against the remote service. Every remote
 * operation follows one path: take the current stored user, call the service with its id, map the
 * network reply to a repo model, and persist it through saveUser. If onApiErrorReturn handles an
 * error, the stored user from getUser is emitted instead. saveUser is the shared sink. It writes
 * locally, syncs the Mixpanel and OneSignal identity, and decides on a missed-day analytics event
 * using a candidate kept in SharedPreferences.
 */
package com.zenrelin.data.user.impl

import android.content.SharedPreferences
import app.analytics.AnalyticsClient
import com.onesignal.OneSignal
import com.zenrelin.data.user.local.model.analytic.TreatmentPlanMissedDayCandidateDataLocalModel
import com.zenrelin.data.user.local.model.treatmentplan.TreatmentPlanLocalModel
import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.local.source.UserLocalSourceImpl
import com.zenrelin.data.user.mapper.TreatmentPlanLocalMapper
import data.user.mapper.UserMapper
import com.zenrelin.data.user.model.device.ZiipDevice
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.data.user.model.user.AddressRepoModel
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.user.model.user.UserService
import com.zenrelin.net.ext.onApiErrorReturn
import java.util.Date
import java.util.Optional
import state.StateEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import util.DateUtils

/**
 * netMapper turns service replies into repo models, while localMapper converts between repo and
 * stored models in both directions.
 */
class UserRepositoryImpl constructor(
    val userLocalSource: UserLocalSourceImpl,
    private val userService: UserService,
    private val netMapper: UserMapper,
    private val localMapper: app.usermapping.UserMapper,
    private val treatmentPlanLocalMapper: TreatmentPlanLocalMapper,
    private val analytics: AnalyticsClient,
    private val computationScheduler: Scheduler,
) : UserRepository {

    private var subscription: Disposable? = null
    /**
     * The first refreshUser call sets this, and every later call returns it; nothing in this class
     * resets it.
     */
    private var refreshUserObservable: Observable<UserRepoModel?>? = null

    val userPreferences: UserLocalSourceImpl
        get() = userLocalSource

    /** The stored user on each change, wrapped so that a signed-out state (null) comes through too. */
    fun observeUserState(): Observable<StateEvent<UserLocalModel?>> = userLocalSource.observeUserData()

    override fun getDevice(): ZiipDevice? {
        return userLocalSource.currentDevice
    }

    /**
     * Concurrent callers share one request through share(), and the stream completes without
     * emitting when no user is stored.
     */
    override fun refreshUser(): Observable<UserRepoModel?> {
        val current = synchronized(this) { refreshUserObservable }
        if (current != null) {
            return current
        }
        // Take the stored user, if present, as a maybe: with none there is nothing to refresh
        val users = userDataObservable().take(1)
            .filter { it.isPresent }
            .map { it.get() }
            .firstElement()
        val fetched = users.flatMapSingleElement { user ->
            userService.getUserNet(user.id)
        }
        val saved = fetched.map { userNet ->
            netMapper.toRepoModel(userNet).also {
                // Persisting inside map means storage, analytics and push identity are updated
                // before subscribers see the new user.
                saveUser(it)
            }
        }
        // The API-error fallback is applied after share(), so every shared subscriber gets the
        // same stored-user value on failure.
        return saved.toObservable().share()
            .onApiErrorReturn<UserRepoModel?> {
                getUser()
            }
            .apply {
                refreshUserObservable = this
            }
    }

    /**
     * The emitted value is ignored, and the user is re-read with getUser on each change, so a
     * signed-out state emits an empty Optional.
     */
    fun userDataObservable(): Observable<Optional<UserRepoModel>> {
        return userLocalSource.observeUserData().map { _ ->
            Optional.ofNullable(getUser())
        }
    }

    /**
     * Returns a snapshot mapped from the stored model, or null when nothing is stored.
     */
    fun getUser(): UserRepoModel? {
        val user = userLocalSource.currentUser ?: return null
        return localMapper.toRepo(user)
    }

    /**
     * The first address flagged default wins. For example, [A(false), B(true), C(true)] yields B,
     * and no flagged address yields an empty Optional.
     */
    override fun defaultAddressObservable(): Observable<Optional<AddressRepoModel>> {
        return addressListObservable().map { addresses ->
            Optional.ofNullable(addresses.firstOrNull { it.isDefault })
        }
    }

    /**
     * When the user is signed out, the stream emits an empty list rather than skipping the
     * emission.
     */
    override fun addressListObservable(): Observable<List<AddressRepoModel>> {
        return userDataObservable().map { user ->
            user.orElse(null)?.addresses ?: emptyList<AddressRepoModel>()
        }
    }

    /**
     * This is the synchronous counterpart of defaultAddressObservable and uses the same
     * first-default rule.
     */
    override fun getDefaultAddress(): AddressRepoModel? {
        return (getUser()?.addresses ?: emptyList()).firstOrNull { it.isDefault }
    }

    override fun addShippingAddressInfo(
        firstName: String?,
        lastName: String?,
        line1: String?,
        line2: String?,
        city: String?,
        state: String?,
        country: String?,
        zip: String?,
        phone: String?
    ): Observable<UserRepoModel?> {
        // Unlike refreshUser, firstOrError here makes the Single fail with NoSuchElementException
        // when no user is stored.
        val users = userDataObservable().take(1)
            .filter { it.isPresent }
            .map { it.get() }
            .firstOrError()
        // The zip argument is sent to the service as postalCode.
        val added = users.flatMap { user ->
            userService.addShippingAddressInfo(
                userId = user.id,
                firstName = firstName,
                lastName = lastName,
                line1 = line1,
                line2 = line2,
                city = city,
                state = state,
                country = country,
                postalCode = zip,
                phone = phone
            )
        }
        val saved = added.map { userNet ->
            netMapper.toRepoModel(userNet).also {
                saveUser(it)
            }
        }
        // Unlike refreshUser, this stream is rebuilt on every call and not cached.
        return saved.toObservable().share()
            .onApiErrorReturn<UserRepoModel?> {
                getUser()
            }
    }

    override fun updateShippingAddressInfo(
        addressId: String,
        firstName: String?,
        lastName: String?,
        line1: String?,
        line2: String?,
        city: String?,
        state: String?,
        country: String?,
        zip: String?,
        phone: String?
    ): Observable<UserRepoModel?> {
        // This follows the same take-user, call, map and save path as addShippingAddressInfo, with
        // the target address given by addressId.
        val users = userDataObservable().take(1)
            .filter { it.isPresent }
            .map { it.get() }
            .firstOrError()
        val updated = users.flatMap { user ->
            userService.updateShippingAddress(
                userId = user.id,
                addressId = addressId,
                firstName = firstName,
                lastName = lastName,
                line1 = line1,
                line2 = line2,
                city = city,
                state = state,
                country = country,
                postalCode = zip,
                phone = phone
            )
        }
        val saved = updated.map { userNet ->
            netMapper.toRepoModel(userNet).also {
                saveUser(it)
            }
        }
        return saved.toObservable().share()
            .onApiErrorReturn<UserRepoModel?> {
                getUser()
            }
    }

    override fun deleteShippingAddressInfo(addressId: String?): Observable<UserRepoModel?> {
        // This uses the same path, and the service reply is the whole updated user, which replaces
        // the stored one.
        val users = userDataObservable().take(1)
            .filter { it.isPresent }
            .map { it.get() }
            .firstOrError()
        val deleted = users.flatMap { user ->
            userService.deleteShippingAddressInfo(
                userId = user.id,
                addressId = addressId
            )
        }
        val saved = deleted.map { userNet ->
            netMapper.toRepoModel(userNet).also {
                saveUser(it)
            }
        }
        return saved.toObservable().share()
            .onApiErrorReturn<UserRepoModel?> {
                getUser()
            }
    }

    override fun setShippingAddressInfoDefault(addressId: String): Observable<UserRepoModel?> {
        // This uses the same path; the default flag on the stored addresses changes only through
        // the user the service returns.
        val users = userDataObservable().take(1)
            .filter { it.isPresent }
            .map { it.get() }
            .firstOrError()
        val updated = users.flatMap { user ->
            userService.setShippingAddressInfoDefault(
                userId = user.id,
                addressId = addressId
            )
        }
        val saved = updated.map { userNet ->
            netMapper.toRepoModel(userNet).also {
                saveUser(it)
            }
        }
        return saved.toObservable().share()
            .onApiErrorReturn<UserRepoModel?> {
                getUser()
            }
    }

    override fun saveDevice(value: ZiipDevice) {
        // The device name is stored under the key from deviceKey, and commit writes synchronously
        // before returning.
        val editor: SharedPreferences.Editor = userLocalSource.preferences.sharedPreferences().edit()
        editor.putString(userLocalSource.preferences.deviceKey(), value.name)
        editor.commit()
    }

    /**
     * Passing null signs the user out: it clears storage, resets analytics and push identity, and
     * returns before the missed-day check.
     */
    fun saveUser(user: UserRepoModel?) {
        userLocalSource.saveUser(user?.let {
            localMapper.toLocal(it)
        })
        // The device is read after the save, and below it is sent as a profile property.
        val device = getDevice()

        // Identify the user in Mixpanel and set the profile properties
        if (user != null) {
            // Analytics is initialized lazily here, because mixpanelApi is used right after.
            if (!analytics.initialized) {
                analytics.initialize()
            }
            // Reset runs only when the tracked id differs, so switching accounts does not carry
            // the previous profile's identity, while saving the same user again keeps it.
            if (analytics.mixpanelApi.distinctId != user.id) {
                analytics.mixpanelApi.reset()
                analytics.mixpanelApi.identify(user.id, true)
            }
            val id = user.id
            val people = analytics.mixpanelApi.people
            people.identify(id)
            people.set("User ID", user.id)
            people.set("\$first_name", user.firstName)
            people.set("\$last_name", user.lastName)
            people.set("\$email", user.email)
            people.set("\$phone", user.id)
            user.birthday?.let {
                people.set("birthday", it)
            }
            user.gender?.let {
                people.set("gender", it)
            }
            people.set("ZIIP Device", device)
        } else if (analytics.initialized) {
            analytics.mixpanelApi.reset()
        }

        if (user != null) {
            OneSignal.setExternalUserId(user.id)
            OneSignal.setEmail(user.email)
        } else {
            OneSignal.removeExternalUserId()
        }

        // Check for missed day treatments
        if (user == null) {
            return
        }

        // In case the plan were completed, we wouldn't need an analytics
        val treatmentPlan = user.treatmentPlan?.takeIf {
            // Without a plan, or with a completed one, there is nothing to report.
            !it.isCompleted
        } ?: return

        // Today is not a rest day, and nothing was completed for the target day
        val targetDay = treatmentPlan.targetDay?.takeIf {
            // Only a working day that has neither a completed state nor any completed treatments
            // counts as possibly missed.
            !it.isRestDay && !it.isNonEmptyAndCompleted && it.completedTreatments.isNullOrEmpty()
        } ?: return

        val lastCompletedNonEmptyDay = treatmentPlan.lastCompletedNonEmptyDay
        // A missing timestamp counts as not completed today.
        val completedToday = lastCompletedNonEmptyDay?.lastCompletedTreatmentInfo?.time?.let {
            DateUtils.isToday(it)
        } ?: false

        // Skip when another day than the target one was completed today
        if (completedToday && targetDay != lastCompletedNonEmptyDay) {
            return
        }

        // Start-of-day milliseconds are used both for comparing against the candidate and for
        // storing the new one.
        val today = DateUtils.startOfDay(Date()).time

        // Load plan candidate from storage and compare with today
        val candidate = userLocalSource.preferences.sharedPreferences()
            .getString("TREATMENT_PLAN_MISSED_DAY_CANDIDATE_DATA", null)
            ?.let {
                // Unparseable stored JSON becomes a null candidate, so no event fires and the
                // value is overwritten below.
                runCatching {
                    userLocalSource.missedDayAdapter.fromJson(it) as TreatmentPlanMissedDayCandidateDataLocalModel?
                }.getOrNull()
            }

        // Make sure we don't cross any boundaries
        if (candidate != null &&
            candidate.userId == user.id &&
            candidate.planId == treatmentPlan.id &&
            candidate.planStartDate == (treatmentPlan.startDate?.time ?: DateUtils.startOfDay(Date()).time) &&
            candidate.day == targetDay.day &&
            today > candidate.checkDayDate
        ) {
            // Example: yesterday's save stored user U, plan P, the same start date, day 3 and
            // checkDayDate at yesterday's midnight. Today the target day is still 3, so the event
            // fires with Plan Day "3". A second save on the same day fails today > checkDayDate
            // and fires nothing. For a plan without a start date, the start-date check compares
            // against today's midnight and so fails on any later day.
            analytics.trackWithMap(
                "Plan - Day Missed",
                mapOf(
                    "Plan ID" to treatmentPlan.id,
                    "Plan Name" to treatmentPlan.name,
                    "Plan Day" to targetDay.day.toInt().toString()
                )
            )
        }

        // Store the checked day as the new candidate, default to today if plan wasn't started
        val newCandidate = TreatmentPlanMissedDayCandidateDataLocalModel(
            userId = user.id,
            planId = treatmentPlan.id,
            planStartDate = (treatmentPlan.startDate ?: DateUtils.startOfDay(Date())).time,
            day = targetDay.day,
            checkDayDate = today,
        )
        // Each qualifying save replaces the candidate, so the next day's check compares against
        // the most recent one; a null serialization removes the key.
        val json = userLocalSource.missedDayAdapter.toJson(newCandidate)
        val editor: SharedPreferences.Editor = userLocalSource.preferences.sharedPreferences().edit()
        if (json == null) {
            editor.remove("TREATMENT_PLAN_MISSED_DAY_CANDIDATE_DATA")
        } else {
            editor.putString("TREATMENT_PLAN_MISSED_DAY_CANDIDATE_DATA", json)
        }
        editor.commit()
    }

    /**
     * The plan is parsed from the raw user JSON in preferences rather than taken from currentUser,
     * and the result is null when nothing is stored.
     */
    fun getTreatmentPlan(): TreatmentPlanRepoModel? {
        val treatmentPlan: TreatmentPlanLocalModel? = userLocalSource.run {
            preferences.userJson()?.let {
                (userAdapter.fromJson(it) as UserLocalModel?)?.treatmentPlan
            }
        }
        return treatmentPlan?.let {
            treatmentPlanLocalMapper.toRepo(it)
        }
    }

    override fun currentTreatmentPlanObservable(): Observable<Optional<TreatmentPlanRepoModel>> {
        // As with userDataObservable, the emission only triggers a fresh read.
        return userLocalSource.observeCurrentTreatmentPlan().map { _ ->
            Optional.ofNullable(getTreatmentPlan())
        }
    }

    /**
     * observeUser and observeTreatmentPlans both return the same user-state stream.
     */
    override fun observeUser(): Observable<StateEvent<UserLocalModel?>> = observeUserState()

    override fun observeTreatmentPlans(): Observable<StateEvent<UserLocalModel?>> = observeUserState()

    /**
     * Signed-out emissions are dropped, so this stream stays silent while no user is stored.
     */
    override fun userObservable(): Observable<UserRepoModel> =
        userDataObservable().filter { it.isPresent }.map { it.get() }

    override fun getCurrentUser(): UserRepoModel? = getUser()

    override fun getCurrentTreatmentPlan(): TreatmentPlanRepoModel? = getTreatmentPlan()

    override fun remove() {
        // Clearing goes through saveUser so that analytics and push identity are reset along with
        // storage.
        saveUser(null)
    }

    // Nothing in this app stores an activation code, so this emits "".
    override val activationCodeStream: Observable<String>
        get() = userLocalSource.observeDefaultValue("activationCode") { _, key ->
            userLocalSource.preferences.sharedPreferences().getString(key, "") ?: ""
        }
}
