/*
 * Drives the treatment playback screen: it sends the chosen treatment to the Bluetooth device,
 * shows sync progress and errors, tracks the current video segment, and queues further treatments
 * for autoplay. All screen data sits in one PlaybackState that setState replaces under a lock and
 * pushes through a BehaviorSubject. That subject's subscriber posts the overlay mode, sync state,
 * content state and queue to LiveData on the computation scheduler. startTreatment sets the SYNC
 * overlay and starts the device write, and the BluetoothCallback methods then move the sync state
 * to success or to an error state and log analytics. The HUD hides itself through a three-second
 * timer held in countdownObserver, which is restarted on each showHud and on every segment change.
 */
package com.zenrelin.treatment.playback

import app.analytics.AnalyticsClient
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import bluetooth.BluetoothCallback
import bluetooth.BluetoothProxy
import bluetooth.DeviceInfo
import com.zenrelin.analytics.Analytics.TreatmentSource
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.data.treatment.model.client.SegmentRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanDayRepoModel
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.viewModels.BaseViewModel
import com.zenrelin.ui.viewModels.SavedStateAwareViewModel
import util.isToday
import event.Event
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.subjects.BehaviorSubject
import java.net.URI
import java.util.concurrent.TimeUnit
import app.logging.Logger
import app.net.ConnectivityLiveData
import viewstate.ContentState
import com.zenrelin.data.user.model.user.UserRepository

/**
 * Acts as its own BluetoothCallback: startTreatment and the network retry pass this instance to
 * writeTreatment, so the sync result arrives in onTreatmentSynced or onBluetoothError below.
 */
class PlaybackViewModel(
	savedStateHandle: SavedStateHandle,
	private val applicationTargetType: ApplicationTargetType,
	private val workScheduler: Scheduler,
	val computationScheduler: Scheduler,
	val uiScheduler: Scheduler,
	val bluetoothProxy: BluetoothProxy,
	private val userRepository: UserRepository,
	private val treatmentRepository: TreatmentRepository,
	private val analytics: AnalyticsClient,
	private val networkConnectivityLiveData: ConnectivityLiveData,
) : SavedStateAwareViewModel(savedStateHandle),
	BluetoothCallback {

	/**
	 * Keys for countdown subscriptions that playNextTreatment disposes with disposeFor before
	 * starting the next treatment.
	 */
	val countdownSecondsKey = "autoplay_countdown_seconds"
	val countdownProgressKey = "autoplay_countdown_progress"

	/**
	 * The pending HUD-hide timer, disposed by cancelAutoplayCountdown and replaced on each
	 * scheduleAutoplayCountdown.
	 */
	private var countdownObserver: CallbackCompletableObserver? = null
	/**
	 * When set before the first startTreatment, these ids become the autoplay queue in their given
	 * order, and the treatment plan is not consulted.
	 */
	var remainingTreatmentIds: Array<String>? = null
	/**
	 * Kept in saved state so the queue is built at most once, even across recreation of the view
	 * model.
	 */
	private var isRemainingTreatmentInitializingOrInitialized by savedState(false)
	private var hasPendingRetry = false

	/**
	 * Also saved state, so a manual restart of the same session does not log a second start event;
	 * autoplay starts clear it to log each one.
	 */
	private var isStartTreatmentEventLogged by savedState(false)

	/**
	 * A visible overlay in HUD or IMMERSIVE mode shows the HUD and restarts its hide timer; any
	 * other mode, or hiding, only cancels the timer. In every case isPlaying is set to the visible
	 * flag.
	 */
	fun setOverlayVisible(visible: Boolean) {
		if (visible) {
			when (state.overlayMode) {
				OverlayMode.HUD, OverlayMode.IMMERSIVE -> showHud()
				else -> cancelAutoplayCountdown()
			}
		} else {
			cancelAutoplayCountdown()
		}
		setState(state.copy(isPlaying = visible))
	}

	fun showHud() {
		setState(state.copy(overlayMode = OverlayMode.HUD))
		cancelAutoplayCountdown()
		scheduleAutoplayCountdown()
	}

	fun startTreatment(
		treatment: TreatmentRepoModel,
		isAutoplay: Boolean,
		reportAsAutoplay: Boolean
	) {
		// A copy, so removing the started treatment does not change the list held by the current
		// state.
		val remaining = state.remainingTreatments
			?.toMutableList()

		// An autoplayed treatment leaves the queue; indexOfFirst gives -1 when it is absent, which
		// the range check skips.
		if (isAutoplay && remaining != null) {
			val index = remaining.indexOfFirst { it.id == treatment.id }
			if (index in remaining.indices) {
				remaining.removeAt(index)
			}
		}

		setState(
			state.copy(
				overlayMode = OverlayMode.SYNC,
				treatment = treatment,
				segmentCount = treatment.segments.size,
				currentSegmentIndex = 0,
				syncState = SyncState.SYNCING,
				syncStartedMillis = System.currentTimeMillis(),
				remainingTreatments = remaining,
				// Update URLs for the synced treatment
				videoUrl = treatment.videoUri,
				subtitlesUrl = treatment.subtitlesUri,
				isSubtitlesAvailable = treatment.subtitlesUri != null,
			)
		)

		// A null queue means it has never been built, and it is built after the state update above
		// so that state.treatment already holds this treatment.
		if (remaining == null) {
			if (!isRemainingTreatmentInitializingOrInitialized) {
				isRemainingTreatmentInitializingOrInitialized = true

				if (applicationTargetType == ApplicationTargetType.CHINA) {
					setState(state.copy(remainingTreatments = emptyList(), isAutoplayAvailable = false))
				} else {
					// the ids after the current treatment come first, then the ones before it
					val idsToLoad = remainingTreatmentIds?.toMutableList()
						?: userRepository
							.getCurrentTreatmentPlan()
							?.targetDay
							?.remainingTreatments
							?.toMutableList()
							?.takeIf {
								// The plan list must contain the current treatment, so indexOf
								// below cannot return -1.
								state.treatment?.id in it
							}
							?.let { plan ->
								state.treatment?.id
									?.let { plan.indexOf(it) }
									?.let { index ->
										mutableListOf<String>()
											.apply {
												// Rotates the plan so the treatments after the
												// current one come first. For example, plan [a, b,
												// c, d] with current c (index 2) gives [d] then [a,
												// b], so the queue is [d, a, b].
												addAll(runCatching { plan.subList(index + 1, plan.size) }.getOrNull()?.takeIf(List<String>::isNotEmpty).orEmpty())
												addAll(runCatching { plan.subList(0, index) }.getOrNull()?.takeIf(List<String>::isNotEmpty).orEmpty())
											}
									}
							}

					// With no ids to load, autoplay is turned off and the queue is set to an empty
					// list, which keeps it from being built again.
					if (idsToLoad.isNullOrEmpty()) {
						setState(state.copy(remainingTreatments = emptyList(), isAutoplayAvailable = false))
					} else {
						// Ids with no matching treatment are dropped by mapNotNull, and autoplay
						// is available only if at least one matched.
						treatmentRepository
							.fetchAllTreatments()
							.subscribeOn(workScheduler)
							.observeOn(computationScheduler)
							.subscribeFlowable("fetch_treatments") { treatments ->
								val queuedTreatments = idsToLoad.mapNotNull { id ->
									treatments.find { it.id == id }
								}
								setState(
									state.copy(
										remainingTreatments = queuedTreatments,
										isAutoplayAvailable = queuedTreatments.isNotEmpty()
									)
								)
							}
					}
				}
			}
		}

		// The write result comes back through onTreatmentSynced or onBluetoothError on this
		// instance.
		bluetoothProxy.writeTreatment(treatment, this)

		if (isAutoplay) {
			isStartTreatmentEventLogged = false
		}

		if (!isStartTreatmentEventLogged) {
			// Counts as a plan start only when the plan's target day still lists this treatment;
			// otherwise Source is reported as treatments and no plan fields are added.
			val plan = userRepository
				.getCurrentTreatmentPlan()
				?.takeIf {
					it.targetDay?.remainingTreatments?.contains(treatment.id) == true
				}
			val planId = plan?.id
			val planName = plan?.name

			analytics.trackWithMap(
				"Treatment - Started",
				mutableMapOf(
					"Treatment ID" to treatment.id,
					"Treatment Name" to treatment.name,
					"Source" to if (planId != null) TreatmentSource.TREATMENT_PLAN.value() else TreatmentSource.TREATMENTS.value(),
					"Autoplay" to if (reportAsAutoplay) "Yes" else "No"
				).apply {
					if (!planId.isNullOrEmpty()) {
						put("Plan ID", planId)
					}
					if (!planName.isNullOrEmpty()) {
						put("Plan Name", planName)
					}
				}
			)
			isStartTreatmentEventLogged = true
		}
	}

	/**
	 * Does nothing when no treatment has been started.
	 */
	private fun reportSyncError(message: String) {
		val treatment = state.treatment ?: return

		// get day plan
		val dayPlan = getPlanInfo(treatment)
		val planId = dayPlan.first
		val planName = dayPlan.second
		val planDay = dayPlan.third

		analytics.trackWithMap(
			"Sync - Error",
			mutableMapOf(
				"message" to message,
				"TreatmentID" to treatment.id,
				"Treatment" to treatment.name,
				"Treatment name" to treatment.name,
			).apply {
				if (planId != null) {
					put("Plan ID", planId)
				}
				if (planName != null) {
					put("Plan Name", planName)
				}
				if (planDay != null) {
					put("Plan Day", "$planDay")
				}
			}
		)
	}

	/**
	 * Returns the plan id, name and day number only if an unfinished plan's target day still lists
	 * the treatment and that day is not being skipped; otherwise it returns three nulls.
	 */
	private fun getPlanInfo(
		treatment: TreatmentRepoModel
	): Triple<String?, String?, Int?> {
		val plan = userRepository.getCurrentTreatmentPlan()?.takeIf {
			!it.isCompleted
		} ?: return Triple(null, null, null)

		val day = plan.targetDay ?: return Triple(null, null, null)

		// Check if the day should be skipped if it doesn't match the target day
		val lastCompletedDay = plan.lastCompletedNonEmptyDay
		val timestamp = lastCompletedDay
			?.lastCompletedTreatmentInfo
			?.time
		// The day is skipped when a different non-empty day was last completed today. For example,
		// if day 3 was finished today and the target day is now day 4, plan fields are left out
		// until another day.
		val shouldSkipDay = lastCompletedDay != null
			&& timestamp != null
			&& timestamp.isToday()
			&& (day != lastCompletedDay)

		return if (
			!shouldSkipDay
			&& treatment.id in day.remainingTreatments
		) {
			Triple(plan.id, plan.name, day.day.toInt())
		} else {
			Triple(null, null, null)
		}
	}

	/**
	 * Sends one of two events with the same fields, then flushes right away so the event is not
	 * left queued.
	 */
	private fun reportPeripheralWrite(success: Boolean) {
		val treatment = state.treatment ?: return

		// get day plan
		val dayPlan = getPlanInfo(treatment)
		val planId = dayPlan.first
		val planName = dayPlan.second
		val planDay = dayPlan.third

		if (success) {
			analytics.trackWithMap(
				"Peripheral - Write Treatment Succeeded",
				mutableMapOf(
					"TreatmentID" to treatment.id,
					"Treatment" to treatment.name,
					"Treatment name" to treatment.name,
				).apply {
					if (planId != null) {
						put("Plan ID", planId)
					}
					if (planName != null) {
						put("Plan Name", planName)
					}
					if (planDay != null) {
						put("Plan Day", "$planDay")
					}
				}
			)
			analytics.mixpanelApi.flush()
		} else {
			analytics.trackWithMap(
				"Peripheral - Write Treatment Failed",
				mutableMapOf(
					"TreatmentID" to treatment.id,
					"Treatment" to treatment.name,
					"Treatment name" to treatment.name,
				).apply {
					if (planId != null) {
						put("Plan ID", planId)
					}
					if (planName != null) {
						put("Plan Name", planName)
					}
					if (planDay != null) {
						put("Plan Day", "$planDay")
					}
				}
			)
			analytics.mixpanelApi.flush()
		}
	}

	/**
	 * After the delay it refreshes the user on the work scheduler; the result is discarded by the
	 * empty consumer.
	 */
	private fun scheduleAfterSeconds(seconds: Long) {
		Completable.complete()
			.delay(
				seconds,
				TimeUnit.SECONDS
			)
			.andThen(userRepository.refreshUser()
				.subscribeOn(workScheduler))
			.subscribeOn(workScheduler)
			.observeOn(workScheduler)
			.subscribeFlowable(null, Consumer {})
	}

	override fun onTreatmentSynced(treatment: TreatmentRepoModel) {

		reportPeripheralWrite(true)

		// Two delayed user refreshes, after 3 s and after 70 s.
		scheduleAfterSeconds(3)
		scheduleAfterSeconds(70)

		// Keeps the sync sheet up for at least MIN_SYNC_DELAY_MILLIS in total. For example, a sync
		// that took 400 ms waits a further 600 ms.
		val delay = MIN_SYNC_DELAY_MILLIS - (System.currentTimeMillis() - state.syncStartedMillis)
		subscribeCompletable(
			f = Completable.complete().delay(
				delay,
				TimeUnit.MILLISECONDS
			),
			key = null,
			// Shows the synced sheet, then the HUD two seconds later.
			onComplete = PlaybackRunnable(this, 2)
		)
	}

	/**
	 * Stops the Bluetooth proxy and the HUD timer before the base class clears.
	 */
	override fun onCleared() {
		bluetoothProxy.stop()
		cancelAutoplayCountdown()
		super.onCleared()
	}

	/**
	 * Only BLUETOOTH_NOT_SUPPORTED and TIMEOUT send the sync-error event. READ_FAILED is only
	 * logged and leaves the state unchanged.
	 */
	override fun onBluetoothError(error: ZiipBluetoothError) {
		when (error) {
			ZiipBluetoothError.BLUETOOTH_NOT_SUPPORTED -> {
				reportSyncError("Bluetooth is not supported on device. This might be an emulator")
				hapticEvent.postLiveValue(Event(HapticFeedbackType.ERROR))
				setState(state.copy(syncState = SyncState.FAILED))
			}

			ZiipBluetoothError.BLUETOOTH_NOT_ENABLED -> {
				hapticEvent.postLiveValue(Event(HapticFeedbackType.ERROR))
				setState(state.copy(syncState = SyncState.BLE_DISABLED))
			}

			ZiipBluetoothError.PERMISSION_NOT_GRANTED -> {
				hapticEvent.postLiveValue(Event(HapticFeedbackType.ERROR))
				setState(state.copy(syncState = SyncState.NEED_PERMISSIONS))
			}

			// Only these errors count as a failed peripheral write and send the write-failed event.
			ZiipBluetoothError.CONNECTION_FAILED, ZiipBluetoothError.WRITE_FAILED, ZiipBluetoothError.OPERATION_IN_PROGRESS -> {
				hapticEvent.postLiveValue(Event(HapticFeedbackType.ERROR))
				reportPeripheralWrite(false)
				setState(state.copy(syncState = SyncState.FAILED))
			}

			ZiipBluetoothError.TIMEOUT -> {
				hapticEvent.postLiveValue(Event(HapticFeedbackType.ERROR))
				reportSyncError("Connection timeout error")
				Logger.warn("Device connection timed out")
				setState(state.copy(syncState = SyncState.TIMEOUT))
			}

			ZiipBluetoothError.READ_FAILED -> {
				Logger.error("PlaybackViewModel: Unexpected bluetooth error: READ_FAILED")
			}
		}
	}

	override fun onDeviceInfo(deviceInfo: DeviceInfo) {
	}

	override fun onCommand(command: String) {
	}

	override fun onDisconnected() {
	}

	/**
	 * Safe to call with no timer pending, since countdownObserver may be null.
	 */
	fun cancelAutoplayCountdown() {
		countdownObserver?.dispose()
	}

	val overlayModeLiveData = MutableLiveData<OverlayMode>()
	val syncStateLiveData = MutableLiveData<SyncState>()
	val treatmentListLiveData = MutableLiveData<List<TreatmentRepoModel>>()
	val planDayLiveData = MutableLiveData<TreatmentPlanDayRepoModel?>()
	val noTreatmentsEvent = MutableLiveData<Event<Unit>>()
	val videoSourceLiveData = MutableLiveData<Event<Pair<String, String?>>>()
	val hapticEvent = MutableLiveData<Event<HapticFeedbackType>>()
	val toastEvent = MutableLiveData<Event<String>>()
	/**
	 * The last value passed to onCountdownProgress, starting at 1.0.
	 */
	var countdownProgress = 1.0F
	val autoplayCountdownLiveData = MutableLiveData<Int>()
	val segmentProgress = MutableLiveData<Event<Float>>()
	val seekEvents = MutableLiveData<Event<Long>>()
	val volume = MutableLiveData<Float>()
	val refreshContent = MutableLiveData<Event<Unit>>()

	/** The player volume kept while muted, pushed back to [volume] on unmute. */
	var playbackSpeed = 1F

	/** Nothing is loaded yet, e.g. the view model was recreated without its treatment. */
	fun shouldReload(): Boolean = state.treatment == null

	/**
	 * Posts with postValue, so it may be called from any thread.
	 */
	fun onCountdownSecond(seconds: Int) {
		autoplayCountdownLiveData.postValue(seconds)
	}

	fun onCountdownProgress(progress: Float) {
		countdownProgress = progress
		segmentProgress.postLiveValue(Event(progress))
	}

	/** Seeks to the start of the second segment, if there is one. */
	fun skipIntro() {
		// Converts the segment start to milliseconds: a second segment that starts at 45 seconds
		// posts a seek to 45000.
		state.treatment?.segments?.getOrNull(1)?.let { segment ->
			seekEvents.postLiveValue(Event(TimeUnit.SECONDS.toMillis(segment.startTimeSeconds)))
		}
	}

	/**
	 * True only while the sync sheet is shown with one of the four failure states; SYNCING and
	 * SYNCED return false.
	 */
	fun isSyncError(): Boolean =
		state.overlayMode == OverlayMode.SYNC
			&& state.syncState in listOf(
			SyncState.NEED_PERMISSIONS,
			SyncState.BLE_DISABLED,
			SyncState.FAILED,
			SyncState.TIMEOUT
		)

	/**
	 * Written only through setState, so the field and the subject stay in step.
	 */
	var state: PlaybackState
		private set

	private val stateSubject: BehaviorSubject<PlaybackState>

	fun setState(newState: PlaybackState) {
		// The lock makes the assignment and the emission one step, so concurrent callers emit
		// states in the same order they assign them.
		synchronized(stateSubject) {
			state = newState
			stateSubject.onNext(newState)
		}
	}

	init {
		// Reads both switches from local preferences, defaulting to true when they have never been
		// stored.
		val localDataSource = (userRepository as UserRepositoryImpl).userLocalSource
		val isAutoplayEnabled = localDataSource.preferences.sharedPreferences()
			.getBoolean(localDataSource.preferences.autoplayKey(), true)
		val isSubtitlesEnabled = localDataSource.preferences.sharedPreferences()
			.getBoolean(localDataSource.preferences.subtitlesKey(), true)

		// Placeholder segment and empty URI until startTreatment fills in a real treatment.
		state = PlaybackState(
			overlayMode = OverlayMode.SYNC,
			syncState = SyncState.SYNCING,
			treatment = null,
			remainingTreatments = null,
			currentSegment = SegmentRepoModel("", 0L, null),
			videoUrl = URI.create(""),
			subtitlesUrl = null,
			currentSegmentIndex = 0,
			segmentCount = 0,
			syncStartedMillis = 0L,
			isBuffering = false,
			isPlaying = false,
			isSeekEnabled = false,
			isMute = false,
			isAutoplayEnabled = isAutoplayEnabled,
			isAutoplayAvailable = false,
			isSubtitlesEnabled = isSubtitlesEnabled,
			isSubtitlesAvailable = false,
		)
		// Must come after state is assigned. The BehaviorSubject replays this initial state to the
		// subscriber below, so the LiveData get values at once.
		stateSubject = BehaviorSubject.createDefault(state)

		stateSubject
			.hide()
			.subscribeOn(computationScheduler)
			.observeOn(computationScheduler)
			.subscribeFlowable(null) { newState ->
				overlayModeLiveData.postValue(newState.overlayMode)
				syncStateLiveData.postValue(newState.syncState)
				stateLiveData.postValue(ContentState(newState))
				treatmentListLiveData.postValue(newState.remainingTreatments.orEmpty())
			}

		// A restored connection with a pending retry rewrites the current treatment to the device.
		// Any other restored connection clears the flag and asks for a content refresh. A false or
		// null value does nothing.
		networkConnectivityLiveData.observeTracked { isConnected ->
			when {
				isConnected == true && hasPendingRetry -> {
					hasPendingRetry = false
					// Retry the sync operation
					state.treatment?.let {
						bluetoothProxy.writeTreatment(it, this@PlaybackViewModel)
					}
				}

				isConnected == true -> {
					// Reset the retry flag when network is restored
					hasPendingRetry = false
					refreshContent.postLiveValue(Event(Unit))
				}
			}
		}

		// Every 250 ms, re-posts the current overlay mode to overlayModeLiveData, apart from the
		// state subscription.
		Observable
			.interval(
				250,
				250,
				TimeUnit.MILLISECONDS
			)
			.subscribeOn(computationScheduler)
			.observeOn(computationScheduler)
			.map { this.state }
			.subscribeFlowable(null) { currentState ->
				overlayModeLiveData.postValue(currentState.overlayMode)
			}

		// Later preference changes flow into the state; LATEST keeps only the newest value if the
		// consumer falls behind.
		localDataSource.observeAutoplayEnabled().toFlowable(BackpressureStrategy.LATEST).toLiveData().observeTracked {
			setState(state.copy(isAutoplayEnabled = it))
		}

		localDataSource.observeSubtitlesEnabled().toFlowable(BackpressureStrategy.LATEST).toLiveData().observeTracked {
			setState(state.copy(isSubtitlesEnabled = it))
		}

	}

	/**
	 * Locked on the view model, so two calls cannot both take the same head of the queue.
	 */
	@Synchronized
	fun playNextTreatment() {
		disposeFor(countdownSecondsKey)
		disposeFor(countdownProgressKey)
		// The head of the queue is used only while autoplay is available; otherwise
		// noTreatmentsEvent is posted.
		val next = state
			.remainingTreatments
			?.getOrNull(0)
			?.takeIf {
				state.isAutoplayAvailable
			}
		if (next == null) {
			noTreatmentsEvent.postLiveValue(Event(Unit))
		} else {
			// Starting the treatment also removes it from the queue, because isAutoplay is true.
			startTreatment(next, isAutoplay = true, reportAsAutoplay = true)
			videoSourceLiveData.postLiveValue(
				Event(Pair(
					next.videoUri.toString(),
					next.subtitlesUri?.toString()
				))
			)
		}
	}

	/**
	 * Does nothing while the autoplay countdown is shown, so that overlay is not replaced by
	 * IMMERSIVE.
	 */
	private fun scheduleAutoplayCountdown() {
		if (state.overlayMode == OverlayMode.AUTOPLAY_COUNTDOWN) {
			return
		}

		countdownObserver = subscribeCompletable(
			f = Completable.complete().delay(3, TimeUnit.SECONDS),
			key = null,
			onComplete = {
				// hide the HUD once the timeout has passed
				setState(state.copy(overlayMode = OverlayMode.IMMERSIVE))
			}
		)
	}

	fun updateCurrentSegment(positionMillis: Long) {
		val treatment = state.treatment ?: return
		// Truncates to whole seconds: 75999 ms gives 75.
		val timeSeconds = TimeUnit.MILLISECONDS.toSeconds(positionMillis)
		// the last segment that has already started
		val currentSegment = treatment.segments.reversed().find {
			it.startTimeSeconds <= timeSeconds
		}
		// When no segment has started yet, for example a first segment starting at 10 s with a
		// position of 5 s, a placeholder segment with index 0 is used.
		val segmentWithIndex = currentSegment?.let {
			val index = treatment.segments.indexOf(it)
			Pair(currentSegment, index)
		} ?: Pair(
			SegmentRepoModel("", 0L, null),
			0,
		)

		val (segment, index) = segmentWithIndex
		// notify only when the segment has changed
		if (segment != state.currentSegment) {
			setState(
				state.copy(
					currentSegment = segment,
					currentSegmentIndex = index
				)
			)

			// reset hud timeout upon new segment
			if (
				state.overlayMode == OverlayMode.HUD
				|| state.overlayMode == OverlayMode.IMMERSIVE
			) {
				showHud()
			}
		}
	}

	/**
	 * What covers the video: the sync sheet, the HUD, nothing (immersive) or the autoplay countdown.
	 */
	enum class OverlayMode {
		SYNC,
		HUD,
		IMMERSIVE,
		AUTOPLAY_COUNTDOWN,
	}

	/**
	 * Declared in the order SyncView.showContent branches on.
	 */
	enum class SyncState {
		SYNCING,
		NEED_PERMISSIONS,
		BLE_DISABLED,
		SYNCED,
		FAILED,
		TIMEOUT,
	}

	companion object {
		/**
		 * The shortest time, in milliseconds, that the sync sheet stays up; onTreatmentSynced
		 * waits out the remainder.
		 */
		private const val MIN_SYNC_DELAY_MILLIS = 1000
	}
}
