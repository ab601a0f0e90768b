/*
 * Bridges CardRepository's RxJava streams to LiveData for a card list screen. A cached card list
 * (getCardList(false)) feeds contentStateLiveData. Each non-null value of defaultCardObservable
 * triggers refreshCardList, which requests getCardList(true). setCardDefault holds the chosen id
 * in selectedCardId until the repository answers.
 */
package com.zenrelin.cardlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData
import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.ui.ext.distinctNotNullValues
import com.zenrelin.ui.ext.mapNotNull
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.NoOpObserver
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.subscribeFlowable
import com.zenrelin.ui.viewModels.updateValue
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import cards.CardRepository

class CardListViewModel(
    savedStateHandle: SavedStateHandle,
    private val cardRepository: CardRepository,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : SavedStateViewModel(savedStateHandle) {

    var selectedCardId: String? = null

    /**
     * LATEST keeps only the newest list if the LiveData side falls behind the repository.
     */
    private val cardListSource =
        cardRepository.getCardList(false).toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val cardListSourceMapped =
        cardRepository.defaultCardObservable().toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private val loadingLiveData = MutableLiveData<Unit>()
    private val errorLiveData = MutableLiveData<String?>(null)
    private val emptyLiveData = MutableLiveData<Unit>()
    private val isSettingDefault = MutableLiveData<Boolean>()
    private val contentLiveData = MutableLiveData<List<CardRepoModel>>()
    /**
     * The lambda returns the cards of the last card list result. The other sources are passed in
     * but never read by it.
     */
    val contentStateLiveData =
        mediatorLiveData(
            cardListSource,
            loadingLiveData,
            errorLiveData,
            emptyLiveData,
            contentLiveData
        ) { cardListSource.value?.cards }
    val isSettingDefaultState = isSettingDefault

    val messageLiveData = MutableLiveData<String>()

    private val cardIdLiveData = MutableLiveData<String?>(null)

    init {
        // observeForever with a no-op observer keeps this chain active without a lifecycle owner,
        // so default card changes trigger refreshCardList even when no screen observes; both
        // callback arguments are ignored.
        distinctNotNullValues(
            cardListSourceMapped
                .mapNotNull { it }
        ) { _, _ -> refreshCardList() }.observeForever(
            NoOpObserver()
        )
    }

    fun refreshCardList() {
        // Work runs on ioScheduler and results arrive on computationScheduler, hence postValue
        // rather than setValue; only a successful emission clears errorLiveData.
        subscribeFlowable(
            cardRepository.getCardList(true)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            key = "refresh_card_list",
            onNext = { errorLiveData.postValue(null) }
        )
    }

    fun setCardDefault(cardId: String) {
        // Ignore further requests while a default card is being set.
        if (isSettingDefault.value != true) {
            // Set before the request. The onNext check clears it only while it still names this
            // card, so choosing A and then B before A's reply leaves B in place.
            selectedCardId = cardId
            cardIdLiveData.updateValue(cardId)
            subscribeFlowable(
                cardRepository.setCardDefault(cardId)
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler),
                key = "set_card_default",
                onNext = {
                    if (selectedCardId == cardId) {
                        selectedCardId = null
                    }
                }
            )
        }
    }
}
