package shopresult

import android.os.Bundle
import fragmentresult.FragmentResultHandler

/** Tells the dashboard to show the Shop tab. */
interface ShopResultHandler : FragmentResultHandler<Unit>

/** The shop redirect result: sent under its key with an empty value. */
object ShopResultHandlerImpl : ShopResultHandler {
    override val requestKey: String
        get() = "KEY_SHOP_REDIRECT"
    override val prepareResult: (Unit) -> Bundle = { Bundle() }
    override val parseResult: (Bundle) -> Unit = {}
}
