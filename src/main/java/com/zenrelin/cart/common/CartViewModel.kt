/*
 * Holds the shop cart's state for its screens: the products picked, their quantities, the promo
 * code field and the prices shown. Picks from selectProduct, selectOneTapProduct and
 * removeQuantity go through updateProductQuantity, which rewrites the cart in discountLiveData and
 * then asks the shop repository to price the cart again with the current promo code. Subtotal,
 * tax, total, item counts and checkout visibility are mapped from discountLiveData, the shipping
 * source and the user's tax rate. A login event clears the whole selection, and the methods that
 * change the selection are synchronized on the view model.
 */
package com.zenrelin.cart.common

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import app.api.error.mapToError
import cards.CardRepository
import com.zenrelin.data.login.SessionManager
import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import com.zenrelin.data.shop.model.product.ProductDiscountRepoModel
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.data.shop.model.response.CartDiscountResponseRepoModel
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.ext.combineLiveData
import com.zenrelin.ui.viewModels.NoOpObserver
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.subscribe
import delegates.liveDataDelegate
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import kotlinx.parcelize.Parcelize
import event.Event
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Result2

class CartViewModel(
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    cardRepository: CardRepository,
    private val shopRepository: ShopRepositoryImpl,
    computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    logOutHelper: SessionManager
) : SavedStateViewModel(savedStateHandle) {

    /**
     * The user stream with consecutive equal users dropped; under backpressure only the latest
     * user is kept before it becomes LiveData.
     */
    private val userLiveData =
        userRepository.userObservable().map { it }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
    .toLiveData()

    /**
     * The product picked for a one-tap order, or null when none is picked.
     */
    private val oneTapProduct = MutableLiveData<ProductRepoModel?>(null)
    /**
     * Each product picked through selectProduct, one per id; removeQuantity trims it to the
     * products still listed in discountFalseSource.
     */
    private val originalProductsLiveData = MutableLiveData<Set<ProductRepoModel>>(mutableSetOf())
    /**
     * The discount the picks offer: a picked one-tap product alone decides it, otherwise the first
     * product in originalProductsLiveData with a non-null discount. For example, with no one-tap
     * product and products A (no discount) then B (discount D), the value is D; with no products
     * it is null.
     */
    private val defaultDiscountLiveData = MediatorValueLiveData<Set<ProductRepoModel>?>(
        arrayOf(oneTapProduct, originalProductsLiveData),
        { oneTapProduct.value?.let { setOf(it) } ?: originalProductsLiveData.value },
        false
    ).map { products -> products?.firstNotNullOfOrNull { it.discount } }
    internal val promoCodeTrueSource = MutableLiveData(PromoCodeInputModel())
    internal val promoCodeFalseSource = MutableLiveData(PromoCodeInputModel())
    /**
     * The promo code field, built from promoCodeTrueSource and promoCodeFalseSource;
     * recalculatePromoCodeDiscount reads its oldValue and calculateWith and writes back its error
     * or discount.
     */
    internal val promoCodeInputLiveData = SelectableLiveData(
        PromoCodeInputModel(),
        this,
        promoCodeTrueSource,
        promoCodeFalseSource,
    )
    internal val oneTapOrderPendingCartLiveData: LiveData<CartDiscountResponseRepoModel?> by liveDataDelegate()
    internal val regularPendingCartLiveData: LiveData<CartDiscountResponseRepoModel?> by liveDataDelegate()
    /**
     * The cart as it stood before the latest quantity change; updateProductQuantity writes it and
     * clearSelection resets it to null.
     */
    internal val pendingCartLiveData = SelectableLiveData<CartDiscountResponseRepoModel?>(
        null,
        this,
        oneTapOrderPendingCartLiveData,
        regularPendingCartLiveData,
    )
    internal val oneTapOrderNetworkCartLiveData: LiveData<CartDiscountResponseRepoModel?> by liveDataDelegate()
    internal val regularNetworkCartLiveData: LiveData<CartDiscountResponseRepoModel?> by liveDataDelegate()
    // Typed as MutableLiveData: SelectableLiveData.getValue is @NonNull, but this one starts null
    // (the cart not fetched yet), which CartFragment's checkout button reads.
    internal val networkCartLiveData: MutableLiveData<CartDiscountResponseRepoModel?> = SelectableLiveData<CartDiscountResponseRepoModel?>(
        null,
        this,
        oneTapOrderNetworkCartLiveData,
        regularNetworkCartLiveData,
    )
    internal val discountTrueSource = MutableLiveData(CartDiscountResponseRepoModel())
    internal val discountFalseSource = MutableLiveData(CartDiscountResponseRepoModel())
    /**
     * The cart on screen: subtotal, counts and checkout visibility below are mapped from it, and
     * updateProductQuantity edits its product list.
     */
    internal val discountLiveData = SelectableLiveData(
        CartDiscountResponseRepoModel(),
        this,
        discountTrueSource,
        discountFalseSource,
    )
    val isDiscountPriceVisibleLiveData = discountLiveData.map { it.discount != null }
    val discountPromoCodeLiveData = discountLiveData.map { it.discount?.promoCode }
    /**
     * Sums first-variant price times cart quantity per row: rows at 10.0 × 3 and 2.5 × 2 give
     * 35.0, and a cart with no product list gives 0.0.
     */
    val subTotalPriceLiveData = discountLiveData.map { cart ->
        cart.products?.sumOf { it.variants.first().price.amount * it.cartQuantity } ?: 0.0
    }
    /**
     * Two decimals in the device's default locale, so 35.0 shows as 35.00, or 35,00 where the
     * comma is the decimal separator.
     */
    val subTotalPriceFormattedLiveData = subTotalPriceLiveData.map { "%.2f".format(it) }

    internal val shippingPriceSource = MutableLiveData(
        ProductPriceRepoModel(0.0),
    )
    val shippingPriceFormattedLiveData = shippingPriceSource.map { "%.2f".format(it.amount) }
    val taxRateLiveData = userLiveData.map { it.address.taxRate }
    /**
     * Tax is rate times subtotal, with a missing value read as 0.0: a rate of 0.08 on 35.0 gives
     * 2.8.
     */
    val taxesPriceLiveData = combineLiveData(arrayOf(taxRateLiveData, subTotalPriceLiveData)) {
        (taxRateLiveData.value ?: 0.0) * (subTotalPriceLiveData.value ?: 0.0)
    }
    val taxesPriceFormattedLiveData = taxesPriceLiveData.map { "%.2f".format(it) }
    /**
     * Subtotal plus shipping plus tax, each missing one counted as 0.0: 35.0 + 5.0 + 2.8 gives
     * 42.80.
     */
    val totalPriceFormattedLiveData = combineLiveData(
        arrayOf(subTotalPriceLiveData, shippingPriceSource, taxesPriceLiveData)
    ) {
        (subTotalPriceLiveData.value ?: 0.0) + (shippingPriceSource.value?.amount ?: 0.0) +
            (taxesPriceLiveData.value ?: 0.0)
    }.map { "%.2f".format(it) }
    /**
     * Counts units, not rows: two rows holding 3 and 2 give 5, and no product list gives 0.
     */
    val cartItemCountLiveData = discountLiveData.map { cart -> cart.products?.sumOf { it.cartQuantity } ?: 0 }
    val cartItemQuantityFormattedLiveData = cartItemCountLiveData.map { it.toString() }
    /** The dashboard's cart badge: the unit count, or null (badge hidden) when the cart is empty. */
    val cartIndicatorText: LiveData<CharSequence?> = cartItemCountLiveData.map { count -> count.takeIf { it > 0 }?.toString() }
    val isCheckoutButtonVisibleLiveData = discountLiveData.map { !it.products.isNullOrEmpty() }.distinctUntilChanged()
    val isCheckoutInProgressLiveData = MutableLiveData<Boolean>()
    val checkoutSuccessLiveData = MutableLiveData<Unit>()
    val checkoutErrorLiveData = MutableLiveData<Throwable>()
    /** The failed cart check after a product was added; the shop offers a retry. */
    val productResult = MutableLiveData<Event<ConfigResultFailure>?>()
    /**
     * Enabled only while the button is visible and no checkout is running; an unset progress value
     * counts as not running.
     */
    val isCheckoutButtonEnableLiveData = MediatorValueLiveData<Boolean>(
        arrayOf(isCheckoutButtonVisibleLiveData, isCheckoutInProgressLiveData),
        { isCheckoutButtonVisibleLiveData.value == true && isCheckoutInProgressLiveData.value != true },
        true
    )

    init {
        // Each login event empties the cart and the picks.
        subscribe(
            logOutHelper.loginEvents.subscribeOn(ioScheduler).observeOn(uiScheduler),
            callback = { _: Any? -> clearSelection() }
        )
        // Pairs the default discount with the cart, fed from both and from the promo code's
        // oldValue; that third source emits only when oldValue changes.
        observe(
            MediatorValueLiveData<Pair<ProductDiscountRepoModel?, CartDiscountResponseRepoModel?>>(
                arrayOf(
                    defaultDiscountLiveData,
                    discountLiveData,
                    promoCodeInputLiveData.map { it.oldValue }.distinctUntilChanged()
                ),
                { defaultDiscountLiveData.value to discountLiveData.value },
                true
            ),
            CartLiveDataObserver(this, 0)
        )
        observe(oneTapProduct, CartLiveDataObserver(this, 1))
        // keep these sources active for the lifetime of the view model
        observe(defaultDiscountLiveData, NoOpObserver())
        observe(promoCodeInputLiveData, NoOpObserver())
        observe(discountLiveData, NoOpObserver())
        observe(pendingCartLiveData, NoOpObserver())
        observe(networkCartLiveData, NoOpObserver())
        observe(discountTrueSource, NoOpObserver())
        observe(discountFalseSource, NoOpObserver())
        // Refreshes the user, which feeds the tax rate through userLiveData, and the card list;
        // both are subscribed on the io scheduler under their own tags.
        subscribe(
            userRepository.refreshUser().subscribeOn(ioScheduler).observeOn(computationScheduler),
            tag = "refresh_user"
        )
        subscribe(
            cardRepository.getCardList(false).subscribeOn(ioScheduler).observeOn(computationScheduler),
            tag = "refresh_card_list"
        )
    }

    /**
     * Adds quantity to the row with the model's variantId, negative values taking units away, and
     * holds the total to 0..999: 3 held plus 2 gives 5, 3 minus 5 gives 0 and drops the row, and a
     * null quantity also gives 0 and drops it. Needs a non-null product list on the current cart.
     */
    @Synchronized
    private fun updateProductQuantity(model: ProductRepoModel, quantity: Int?) {
        val cart = discountLiveData.value
        // get product from discount response model by default or promo code discount
        val existingProduct = cart.products!!.find {
            it.variantId == model.variantId
        }
        val oldTotalQuantity = existingProduct?.cartQuantity ?: 0
        val unitsQuantity = quantity?.let {
            (oldTotalQuantity + it).coerceIn(0, 999)
        } ?: 0

        val newProduct = if (unitsQuantity == 0) {
            null
        } else {
            // Keeps the existing row's other fields when there is one, but the variants always
            // come from the passed model.
            with(existingProduct ?: model) {
                // the cart quantity is kept on the first variant
                copy(variants = model.variants.mapIndexed { index, productVariantRepoModel ->
                    if (index == 0) productVariantRepoModel.copy(cartQuantity = unitsQuantity) else productVariantRepoModel
                })
            }
        }
        val updatedProducts = cart.products!!.run {
            toMutableList().apply {
                // A new row is appended, a row brought to 0 is removed, and a changed row is
                // replaced in place so the row order stays.
                if (existingProduct == null && newProduct != null) add(newProduct)
                else if (existingProduct != null && newProduct == null) remove(existingProduct)
                else if (existingProduct != null && newProduct != null) {
                    val index = indexOf(existingProduct)
                    // indexOf gives -1 when the row is not found, which the range check skips.
                    if (index in indices) set(index, newProduct)
                }
            }
        }
        val updatedModel = cart.copy(products = updatedProducts)
        // Adding a product row that was not in the cart stops the promo code field counting as
        // new.
        if (existingProduct == null && newProduct != null) {
            setLiveDataValue(promoCodeInputLiveData, promoCodeInputLiveData.value.copy(isNew = false))
        }
        // Read before discountLiveData is written, so the pending cart gets the cart as it was
        // before this change, and only when that cart had products.
        val summaryModel = discountLiveData.value.takeIf { it.products?.isNotEmpty() ?: false }
        summaryModel?.let { setLiveDataValue(pendingCartLiveData, it) }
        setLiveDataValue(discountLiveData, updatedModel)
        // Runs after the new cart is written, since it reads the cart rows from discountLiveData.
        recalculatePromoCodeDiscount()
    }

    @Synchronized
    fun selectProduct(product: ProductRepoModel, quantity: Int) {
        // Only a product id not yet recorded is added; the quantity is applied either way.
        if (originalProductsLiveData.value?.find { it.id == product.id } == null)
            originalProductsLiveData.value = originalProductsLiveData.value?.toMutableSet()
                ?.apply { add(product) }
                ?: mutableSetOf(product)
        updateProductQuantity(product, quantity)
    }

    @Synchronized
    fun clearSelection() {
        // Resets the picks, the pending and network carts, and the cart itself to an empty model.
        setLiveDataValue(oneTapProduct, null)
        setLiveDataValue(originalProductsLiveData, emptySet())
        setLiveDataValue(pendingCartLiveData, null)
        setLiveDataValue(networkCartLiveData, null)
        setLiveDataValue(discountLiveData, CartDiscountResponseRepoModel())
    }

    fun hasOneTapProduct(): Boolean {
        return oneTapProduct.value !== null
    }

    @Synchronized
    fun removeQuantity(model: ProductRepoModel, quantity: Int?) {
        // Negates the quantity so the same update subtracts; a null quantity stays null and
        // removes the whole row.
        updateProductQuantity(model, quantity?.times(-1))

        // The return ends removeQuantity when no products were recorded.
        originalProductsLiveData.value?.let { savedProducts ->
            if (savedProducts.isEmpty()) return

            // Keeps only recorded products whose id still appears in discountFalseSource, and
            // drops them all when that source has no product list. For example, recorded A and B
            // with only A listed leaves {A}.
            val products = discountFalseSource.value?.products
            val productsToCalculate = if (products != null) {
                products.mapNotNull { productFromCart ->
                    savedProducts.find { it.id == productFromCart.id }
                }.toMutableSet()
            } else {
                emptySet()
            }
            setLiveDataValue(originalProductsLiveData, productsToCalculate)
        }
    }

    /**
     * Asks the shop repository to price the cart for a promo code, sending each row as an (id,
     * variantId, cartQuantity) triple, and applies the result on the ui scheduler. The code sent
     * is oldValue, else the code of calculateWith. updateDiscountPrice defaults to clearPromoCode.
     */
    internal fun recalculatePromoCodeDiscount(
        clearPromoCode: Boolean = false,
        updateDiscountPrice: Boolean = clearPromoCode,
        onPromoCodeCheckCompleted: () -> Unit = {},
    ) {
        val cartProducts = discountLiveData.value.products?.map {
            Triple(it.id, it.variantId, it.cartQuantity)
        }?.toTypedArray()?.let {
            // Если корзина пустая -> Отмена всех запросов проверки промокода
            it.takeIf { it.isNotEmpty() }
        }

        if (cartProducts == null) {
            cancelRequest(tag = "calculate_promo_code")
            return
        }

        // Подготовка проверки
        if (clearPromoCode) {
            // Moves the last typed code into oldValue so it becomes the code sent.
            promoCodeInputLiveData.value = promoCodeInputLiveData.value.run { copy(oldValue = last) }
        }
        val promoCodeInputModel = promoCodeInputLiveData.value
        val calculateForPromoCode = promoCodeInputModel.oldValue
            ?: promoCodeInputModel.calculateWith?.promoCode

        // On each result: with clearPromoCode the field is updated; with updateDiscountPrice a
        // response goes into discountFalseSource; a failure other than a refused code is posted to
        // productResult as an event; onPromoCodeCheckCompleted runs last in every case.
        subscribe(
            shopRepository.calculatePromoCodeDiscount(
                calculateForPromoCode, *cartProducts
            ).subscribeOn(ioScheduler).observeOn(uiScheduler), tag = "calculate_promo_code",
            callback = { result: Result2<CartDiscountResponseRepoModel?> ->
                val response = (result as? ConfigResultSuccess)?.value
                // A promo code the backend refuses shows at the promo code field; the cart keeps
                // its previous discount. The field is set before the cart, whose rows it shows in.
                val failure = result as? ConfigResultFailure
                val promoCodeError = (failure?.throwable as? ApiErrorResponse)?.takeIf { it.mapToError() != null }
                if (clearPromoCode) setLiveDataValue(
                    promoCodeInputLiveData,
                    promoCodeInputLiveData.value.run {
                        // A refused code empties oldValue and records the error; otherwise the
                        // returned discount replaces calculateWith, the old one staying when the
                        // response has none.
                        if (promoCodeError != null) copy(oldValue = null, apiError = promoCodeError)
                        else copy(calculateWith = response?.discount ?: calculateWith, apiError = null)
                    }
                )
                if (updateDiscountPrice && response != null) setLiveDataValue(discountFalseSource, response)
                // An applied code re-prices the cart on screen (the source write above notifies no one).
                if (clearPromoCode && response != null) setLiveDataValue(discountLiveData, response)
                if (promoCodeError == null) failure?.let { setLiveDataValue(productResult, Event(it)) }
                onPromoCodeCheckCompleted()
            }
        )
    }

    /** Checks the cart again after a failed check (the retry of the shop's error dialog). */
    fun addOfflineProduct() {
        // Repeats the check with the current cart and promo code, leaving the field as it is.
        recalculatePromoCodeDiscount()
    }

    /** Drops the promo code from the cart and prices the cart again without it. */
    fun clearPromoCode() {
        // With calculateWith, oldValue and promoCode all null, the check that follows sends no
        // code: oldValue takes the null last value and calculateWith has no code to fall back on.
        promoCodeInputLiveData.value = promoCodeInputLiveData.value.copy(calculateWith = null, oldValue = null, promoCode = null)
        recalculatePromoCodeDiscount(clearPromoCode = true)
    }

    fun onPromoCodeApplied() {
        // Takes the picks' default discount as the one to calculate with; the response then goes
        // to discountFalseSource but not to discountLiveData, since clearPromoCode stays false.
        val promoCode = defaultDiscountLiveData.value
        promoCodeInputLiveData.value = promoCodeInputLiveData.value.copy(
            calculateWith = promoCode,
            oldValue = null
        )
        recalculatePromoCodeDiscount(updateDiscountPrice = true)
    }

    @Synchronized
    fun selectOneTapProduct(product: ProductRepoModel?) {
        // Clears the one-tap carts and discountTrueSource before adding one unit; a null product
        // only clears. A product already in the cart rises by one, so 2 becomes 3.
        setLiveDataValue(oneTapProduct, product)
        setLiveDataValue(oneTapOrderNetworkCartLiveData, null)
        setLiveDataValue(oneTapOrderPendingCartLiveData, null)
        setLiveDataValue(discountTrueSource, CartDiscountResponseRepoModel())

        if (product != null) {
            updateProductQuantity(product, 1)
        }
    }

    /**
     * The promo code field of the cart: the discount it was calculated with, the code to
     * calculate for, the last code typed, the error of the last check, and whether the cart has
     * not had a product yet.
     */
    @Parcelize
    data class PromoCodeInputModel(
        val calculateWith: ProductDiscountRepoModel? = null,
        val oldValue: String? = null,
        var promoCode: String? = null,
        var apiError: ApiErrorResponse? = null,
        val isNew: Boolean = true,
        val isLoading: Boolean = false,
    ) : Parcelable {
        /** The last code typed. */
        val last: String? get() = promoCode

        /** The discount the cart is calculated with. */
        val discount: ProductDiscountRepoModel? get() = calculateWith

        /** A typed code can be applied while no check is running. */
        fun canApply(): Boolean = !promoCode.isNullOrBlank() && !isLoading
    }
}
