package com.zenrelin.data.user.impl

import android.content.SharedPreferences
import app.analytics.AnalyticsClient
import com.google.android.gms.internal.play_billing.F_2
import com.onesignal.g1_2
import com.zenrelin.data.user.local.model.analytic.TreatmentPlanMissedDayCandidateDataLocalModel
import com.zenrelin.data.user.local.model.treatmentplan.TreatmentPlanLocalModel
import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.local.source.UserLocalSourceImpl
import com.zenrelin.data.user.mapper.TreatmentPlanLocalMapper
import com.zenrelin.data.user.mapper.UserMapper
import com.zenrelin.data.user.model.device.ZiipDevice
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.data.user.model.user.AddressRepoModel
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.user.model.user.UserService
import com.zenrelin.net.ext.onApiErrorReturn
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.internal.operators.observable.v_2
import io.reactivex.internal.operators.observable.x_2
import java.util.Date
import java.util.Optional
import r8.Observable
import r8.Scheduler
import util.DateUtils

class UserRepositoryImpl constructor(
    private val userLocalSource: UserLocalSourceImpl,
    private val userService: UserService,
    private val netMapper: UserMapper,
    private val localMapper: com.zenrelin.data.user.local.mapper.UserMapper,
    private val treatmentPlanLocalMapper: TreatmentPlanLocalMapper,
    private val analytics: AnalyticsClient,
    private val computationScheduler: Scheduler,
) : UserRepository {

    private var subscription: t8.b_2? = null
    private var refreshUserObservable: Observable? = null

    override fun getDevice(): ZiipDevice? {
        return userLocalSource.getCurrentDevice()
    }

    override fun refreshUser(): Observable {
        // Once a refresh stream has been built, every later call returns that same instance
        // instead of building a new request.
        val current = synchronized(this) { refreshUserObservable }
        if (current != null) {
            return current
        }
        // Take the stored user, if present, as a single
        val users = v_2(
            x_2(
                x_2(h_2(userDataObservable(), 2), { it: Any -> (it as Optional<*>).isPresent }, 3),
                { it: Any -> (it as Optional<*>).get() },
                4
            )
        )
        // The user id for the request comes from the locally stored user; only a present stored
        // user passes the isPresent filter and reaches the network call.
        val fetched = io.reactivex.internal.operators.single.b_2(users, { user: Any ->
            userService.getUserNet((user as UserRepoModel).id)
        }, 0)
        val saved = io.reactivex.internal.operators.single.b_2(fetched, { userNet: Any ->
            netMapper.toRepo(userNet).also {
                // Saving the fetched user also runs the analytics identification and the
                // missed-day check in saveUser.
                saveUser(it)
            }
        }, 1)
        return saved.c().j()
            .onApiErrorReturn {
                getUser()
            }
            .apply {
                refreshUserObservable = this
            }
    }

    /**
     * Re-reads the stored user on each local change signal, wrapping it in an Optional because
     * getUser returns null when nothing is stored.
     */
    fun userDataObservable(): x_2 {
        return x_2(userLocalSource.observeUserData(), { _: Any ->
            Optional.ofNullable(getUser())
        }, 4)
    }

    fun getUser(): UserRepoModel? {
        val user = userLocalSource.getCurrentUser() ?: return null
        return localMapper.toRepo(user)
    }

    override fun defaultAddressObservable(): x_2 {
        // The first address flagged isDefault wins; an empty Optional is emitted when there is
        // none.
        return x_2(addressListObservable(), { addresses: Any ->
            Optional.ofNullable((addresses as List<AddressRepoModel>).firstOrNull { it.isDefault })
        }, 4)
    }

    override fun addressListObservable(): x_2 {
        return x_2(userDataObservable(), { user: Any ->
            (user as Optional<UserRepoModel>).orElse(null)?.addresses ?: emptyList<AddressRepoModel>()
        }, 4)
    }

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
        zip: String?
    ): x_2 {
        // Each address call follows the refreshUser pattern: the stored user's id, then the
        // response saved as the new local user.
        val users = v_2(
            x_2(
                x_2(h_2(userDataObservable(), 2), { it: Any -> (it as Optional<*>).isPresent }, 3),
                { it: Any -> (it as Optional<*>).get() },
                4
            )
        )
        val added = io.reactivex.internal.operators.single.b_2(users, { user: Any ->
            userService.addShippingAddressInfo(
                userId = (user as UserRepoModel).id,
                firstName = firstName,
                lastName = lastName,
                line1 = line1,
                line2 = line2,
                city = city,
                state = state,
                country = country,
                postalCode = zip
            )
        }, 0)
        val saved = io.reactivex.internal.operators.single.b_2(added, { userNet: Any ->
            netMapper.toRepo(userNet).also {
                saveUser(it)
            }
        }, 1)
        return saved.c().j()
            .onApiErrorReturn {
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
        zip: String?
    ): x_2 {
        val users = v_2(
            x_2(
                x_2(h_2(userDataObservable(), 2), { it: Any -> (it as Optional<*>).isPresent }, 3),
                { it: Any -> (it as Optional<*>).get() },
                4
            )
        )
        val updated = io.reactivex.internal.operators.single.b_2(users, { user: Any ->
            userService.updateShippingAddress(
                userId = (user as UserRepoModel).id,
                addressId = addressId,
                firstName = firstName,
                lastName = lastName,
                line1 = line1,
                line2 = line2,
                city = city,
                state = state,
                country = country,
                postalCode = zip
            )
        }, 0)
        val saved = io.reactivex.internal.operators.single.b_2(updated, { userNet: Any ->
            netMapper.toRepo(userNet).also {
                saveUser(it)
            }
        }, 1)
        return saved.c().j()
            .onApiErrorReturn {
                getUser()
            }
    }

    override fun deleteShippingAddressInfo(addressId: String?): x_2 {
        val users = v_2(
            x_2(
                x_2(h_2(userDataObservable(), 2), { it: Any -> (it as Optional<*>).isPresent }, 3),
                { it: Any -> (it as Optional<*>).get() },
                4
            )
        )
        val deleted = io.reactivex.internal.operators.single.b_2(users, { user: Any ->
            userService.deleteShippingAddressInfo(
                userId = (user as UserRepoModel).id,
                addressId = addressId
            )
        }, 0)
        val saved = io.reactivex.internal.operators.single.b_2(deleted, { userNet: Any ->
            netMapper.toRepo(userNet).also {
                saveUser(it)
            }
        }, 1)
        return saved.c().j()
            .onApiErrorReturn {
                getUser()
            }
    }

    override fun setShippingAddressInfoDefault(addressId: String): x_2 {
        val users = v_2(
            x_2(
                x_2(h_2(userDataObservable(), 2), { it: Any -> (it as Optional<*>).isPresent }, 3),
                { it: Any -> (it as Optional<*>).get() },
                4
            )
        )
        val updated = io.reactivex.internal.operators.single.b_2(users, { user: Any ->
            userService.setShippingAddressInfoDefault(
                userId = (user as UserRepoModel).id,
                addressId = addressId
            )
        }, 0)
        val saved = io.reactivex.internal.operators.single.b_2(updated, { userNet: Any ->
            netMapper.toRepo(userNet).also {
                saveUser(it)
            }
        }, 1)
        return saved.c().j()
            .onApiErrorReturn {
                getUser()
            }
    }

    override fun saveDevice(value: ZiipDevice) {
        val editor: SharedPreferences.Editor = userLocalSource.getPreferences().getSharedPreferences().edit()
        editor.putString(userLocalSource.getPreferences().getDeviceKey(), value.name)
        // commit writes synchronously, so the device is stored before this returns.
        editor.commit()
    }

    fun saveUser(user: UserRepoModel?) {
        userLocalSource.saveUser(user?.let {
            localMapper.toLocal(it)
        })
        // Read after storing the user so the profile property below uses the current device.
        val device = getDevice()

        // Identify the user in Mixpanel and set the profile properties
        if (user != null) {
            if (!analytics.initialized) {
                analytics.initialize()
            }
            // Both calls run only when user.id differs from the compared value, so saving the same
            // user again skips them.
            if (analytics.mixpanelApi.g.b() != user.id) {
                analytics.mixpanelApi.j()
                analytics.mixpanelApi.h(user.id, true)
            }
            val id = user.id
            val people = analytics.mixpanelApi.f
            val mixpanel = people.d as D5.n_2
            if (!mixpanel.g()) {
                com.bumptech.glide.c_2.R(
                    "MixpanelAPI.API",
                    "People.identify() is deprecated and calling it is no longer necessary, please use MixpanelAPI.identify() and set 'usePeople' to true instead"
                )
                // people.F is reached only with a non-null id equal to the compared value; the
                // other cases only log.
                if (id == null) {
                    com.bumptech.glide.c_2.n("MixpanelAPI.API", "Can't identify with null distinct_id.")
                } else if (id != mixpanel.g.b()) {
                    com.bumptech.glide.c_2.R(
                        "MixpanelAPI.API",
                        "Identifying with a distinct_id different from the one being set by MixpanelAPI.identify() is not supported."
                    )
                } else {
                    people.F(id)
                }
            }
            people.M(user.id, "User ID")
            people.M(user.firstName, "\$first_name")
            people.M(user.lastName, "\$last_name")
            people.M(user.email, "\$email")
            people.M(user.id, "\$phone")
            // Birthday and gender are sent only when present.
            user.birthday?.let {
                people.M(it, "birthday")
            }
            user.gender?.let {
                people.M(it, "gender")
            }
            people.M(device, "ZIIP Device")
        } else if (analytics.initialized) {
            analytics.mixpanelApi.j()
        }

        if (user != null) {
            g1_2.S(user.id)
            g1_2.R(user.email)
        } else {
            if (!g1_2.U("removeExternalUserId()") && !g1_2.U(
                    "removeExternalUserId()"
                )
            ) {
                g1_2.S("")
            }
        }

        // Check for missed day treatments
        if (user == null) {
            return
        }

        // In case the plan were completed, we wouldn't need an analytics
        val treatmentPlan = user.treatmentPlan?.takeIf {
            !it.isCompleted
        } ?: return

        // Today is not a rest day, and nothing was completed for the target day
        val targetDay = treatmentPlan.targetDay?.takeIf {
            // A rest day, a completed day or a day with any completed treatment cannot count as
            // missed.
            !it.isRestDay && !it.isNonEmptyAndCompleted && it.completedTreatments.isNullOrEmpty()
        } ?: return

        val lastCompletedNonEmptyDay = treatmentPlan.lastCompletedNonEmptyDay
        // False when there is no last completed day or it has no completion time.
        val completedToday = lastCompletedNonEmptyDay?.lastCompletedTreatmentInfo?.time?.let {
            DateUtils.isToday(it)
        } ?: false

        // Skip when another day than the target one was completed today
        if (completedToday && targetDay != lastCompletedNonEmptyDay) {
            return
        }

        // Start of day, so all checks within one day produce the same value.
        val today = DateUtils.startOfDay(Date()).time

        // Load plan candidate from storage and compare with today
        val candidate = userLocalSource.getPreferences().getSharedPreferences()
            .getString("TREATMENT_PLAN_MISSED_DAY_CANDIDATE_DATA", null)
            ?.let {
                // Unreadable JSON is treated as no candidate and gets overwritten below.
                runCatching {
                    userLocalSource.treatmentPlanMissedDayCandidateData.fromJson(it) as TreatmentPlanMissedDayCandidateDataLocalModel?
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
            // Fires only after the day changes: a candidate stored today has checkDayDate equal to
            // today, so another save the same day gives today > checkDayDate as false. One day
            // later, today exceeds it by 86,400,000 ms on a 24-hour day, and the event fires.
            analytics.trackEvent(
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
        val json = userLocalSource.treatmentPlanMissedDayCandidateData.toJson(newCandidate)
        val editor: SharedPreferences.Editor = F_2.g(userLocalSource)
        // A null serialization removes the key rather than keeping a stale candidate.
        if (json == null) {
            editor.remove("TREATMENT_PLAN_MISSED_DAY_CANDIDATE_DATA")
        } else {
            editor.putString("TREATMENT_PLAN_MISSED_DAY_CANDIDATE_DATA", json)
        }
        editor.commit()
    }

    fun getTreatmentPlan(): TreatmentPlanRepoModel? {
        // Parses the stored user JSON directly; null when no user is stored or it has no plan.
        val treatmentPlan: TreatmentPlanLocalModel? = userLocalSource.run {
            getPreferences().getUserV3()?.let {
                (userV3Adapter.fromJson(it) as UserLocalModel?)?.treatmentPlan
            }
        }
        return treatmentPlan?.let {
            treatmentPlanLocalMapper.toRepo(it)
        }
    }

    override fun currentTreatmentPlanObservable(): x_2 {
        // Re-reads the plan on each change signal; the Optional is empty when there is none.
        return x_2(userLocalSource.observeCurrentTreatmentPlan(), { _: Any ->
            Optional.ofNullable(getTreatmentPlan())
        }, 4)
    }
}
