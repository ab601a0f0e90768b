package com.zenrelin.ui.adapter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import viewholder.BindingViewHolder

/**
 * Adapter base that keeps the item list, layout animation and change animation. Subclasses must
 * extend MultiItemAdapter, because onCreateViewHolder casts to it.
 */
abstract class BaseItemAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var recyclerView: RecyclerView? = null

    protected lateinit var layoutInflater: LayoutInflater

    /**
     * Dữ liệu gốc
     */
    val items = ArrayList<Any>()

    /**
     * Có bật hoạt ảnh từ layout hay không
     */
    var animationEnabled: Boolean = true

    open fun createDiffCallback(oldItems: ArrayList<Any>?, newData: ArrayList<Any>): DiffUtil.Callback {
        return AdapterDiffCallback(oldItems ?: ArrayList(), newData, this)
    }

    /**
     * Có thể đổi nội dung 2 item được không.
     * Dùng trong [AdapterDiffCallback]
     * @param oldItem Item bên danh sách cũ
     * @param newItem Item bên danh sách mới
     * @return [true] Khi [oldItem] và [newItem] là 1, ngược lại [false]
     */
    open fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // By default no two items count as the same; override this to match items across the old
        // and new lists.
        return false
    }

    /**
     * Tắt hoạt ảnh toàn bộ list item lần tiếp theo
     * @see DefaultItemAnimator
     */
    fun disableLayoutAnimation() {
        // Repeat calls do nothing once animations are off.
        if (!animationEnabled) return
        animationEnabled = false
        // Takes effect at once when attached; otherwise onAttachedToRecyclerView sees the false
        // flag and sets no layout animation.
        recyclerView?.layoutAnimation = null
    }

    /**
     * Số lượng item trên list theo danh sách [items]
     * @see onBindViewHolder
     */
    final override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * ID của item, hiện được set theo [hashCode] của [items]
     * @see onBindViewHolder
     */
    final override fun getItemId(position: Int): Long {
        // Items with equal hash codes get equal ids; the Int hash is widened, so only 32 bits of
        // the Long vary.
        return items[position].hashCode().toLong()
    }

    /**
     * Gán [recyclerView] = tham chiếu của list item
     * Gán [layoutInflater] để đọc các data binding xml được khai báo trong item provider
     * Nếu [animationEnabled] == true, bật thuộc tính layout_animation (hoạt ảnh khi thêm toàn bộ item),
     * ngược lại tắt layout_animation
     * Gán Default Item Animation với thuộc tính không hoạt ảnh
     * @see disableLayoutAnimation
     * @see animationEnabled
     */
    @CallSuper
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored first, so disableLayoutAnimation and subclass attach code can reach the list.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
        // Must run before any holder is created, since onCreateViewHolder reads this lateinit
        // inflater.
        layoutInflater = LayoutInflater.from(recyclerView.context)
        val layoutAnimation = AnimationUtils.loadLayoutAnimation(
            recyclerView.context,
            R.anim.layout_scale_fade_in_fast
        )
        if (animationEnabled) {
            recyclerView.setLayoutAnimation(layoutAnimation)
            recyclerView.getLayoutAnimation().interpolator = DecelerateInterpolator()
        } else {
            recyclerView.setLayoutAnimation(null)
        }
        //Tắt hoạt ảnh khi item thay đổi
        val defaultItemAnimation = DefaultItemAnimator()
        // Change animations are off with zero duration, so notifyItemChanged and payload updates
        // redraw in place without a cross-fade.
        defaultItemAnimation.supportsChangeAnimations = false
        defaultItemAnimation.changeDuration = 0
        recyclerView.itemAnimator = defaultItemAnimation
    }

    /**
     * Tạo [BindingViewHolder] cách 1
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any subclass that is not a MultiItemAdapter throws ClassCastException here.
        val multiItemAdapter = this as MultiItemAdapter
        val vh = BindingViewHolder(
            multiItemAdapter.bindingFactory.value(layoutInflater, parent, false, viewType)
        )
        // Looks up the provider by the holder's own view type first, then falls back to the
        // requested viewType.
        val itemProvider = kotlin.run {
            val itemProviders = multiItemAdapter.itemProviders
            var provider: BaseItemProvider? = itemProviders.get(vh.itemViewType)
            if (provider == null) {
                provider = itemProviders.get(viewType)
            }
            provider
        }
        itemProvider?.onViewRecycled(vh)
        return vh
    }
}
