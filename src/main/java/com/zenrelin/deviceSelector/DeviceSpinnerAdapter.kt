/*
 * An ArrayAdapter listing the three devices plus a trailing null row that means no device. The
 * closed spinner is drawn with item_device and dropdown rows with item_device_dropdown.
 * selectedDevice is set from outside and only controls which dropdown row shows the filled radio
 * icon.
 */
package com.zenrelin.deviceSelector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenrelin.R
import com.zenrelin.data.user.model.device.ZiipDevice

class DeviceSpinnerAdapter(context: FragmentActivity) : ArrayAdapter<ZiipDevice>(
    context,
    R.layout.item_device_dropdown,
    listOf(ZiipDevice.HALO, ZiipDevice.GX, ZiipDevice.OX)
) {
    private val inflater = LayoutInflater.from(context)
    /**
     * Null matches the trailing no-device row, so that row shows as checked when nothing is
     * chosen.
     */
    var selectedDevice: ZiipDevice? = null

    // One extra last row stands for having no device.
    override fun getCount() = super.getCount() + 1

    /**
     * With three devices the count is 4, so position 3 returns null, while positions 0, 1 and 2
     * give HALO, GX and OX.
     */
    override fun getItem(position: Int): ZiipDevice? {
        return if (position == count - 1) null else super.getItem(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.item_device, parent, false)
        bindView(view, getItem(position), false)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.item_device_dropdown, parent, false)
        bindView(view, getItem(position), true)
        return view
    }

    private fun bindView(view: View, device: ZiipDevice?, showRadio: Boolean) {
        val tv = view.findViewById<TextView>(R.id.tvDeviceName)
        val iv = view.findViewById<ImageView>(R.id.ivRadioButton)

        // Device rows read "ZIIP " followed by the enum's text, e.g. "ZIIP GX". The null row uses
        // the string resource.
        tv.text = device?.let { "ZIIP $it" } ?: context.getText(R.string.i_dont_have_a_device)

        // Only dropdown rows get their radio image updated; the closed view keeps the image it was
        // inflated with.
        if (showRadio) {
            iv.setImageResource(
                when {
                    device == selectedDevice -> R.drawable.ic_radio_button_selected
                    else -> R.drawable.ic_radio_button
                }
            )
        }
    }
}
