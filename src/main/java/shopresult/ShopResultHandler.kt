package shopresult

import fragmentresult.FragmentResultHandler

/** Tells the dashboard to show the Shop tab. */
interface ShopResultHandler : FragmentResultHandler<Unit>
