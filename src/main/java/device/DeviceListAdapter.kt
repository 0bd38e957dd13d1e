/*
 * Binds each WalletDevice in a list to a device row with a type icon, wallet name, wallet icon and
 * subtitle. The device's walletProvider decides whether the row is enabled, what the subtitle says
 * and which view takes the click; it can be null, NOT_ADDED or any other value. A touch listener
 * on the wallet icon only changes colours and alpha while pressed. The two constructor callbacks
 * receive the bound position and device.
 */
package device

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.filelist.BindingViewHolder
import app.flow.ItemDeviceBinding
import app.ui.helpers.TextHelpers.decodeBase64
import app.adapter.ItemBindings
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card.DeviceType
import com.qualeto.android.domain.entity.card.WalletProvider
import payment.card.WalletDevice

class DeviceListAdapter(val paySettingsListener: (Int, WalletDevice) -> Unit,
                        val paySettingsAction: (Int, WalletDevice) -> Unit) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<WalletDevice>>() {
    override fun isForViewType(item: List<WalletDevice>, position: Int): Boolean {
        // Claims every item at every position, so this delegate binds all rows of any adapter it
        // is added to.
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DeviceViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: List<WalletDevice>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Throws ClassCastException if given a holder of another type.
        holder as DeviceViewHolder
        val device = item[position]
        val deviceName = device.deviceName
        val binding = holder.binding as ItemDeviceBinding
        val walletProvider = device.walletProvider
        // Any non-null provider, NOT_ADDED included, enables the row and its views, and a null
        // provider disables them.
        val onboarding = walletProvider != null

        holder.itemView.isEnabled = onboarding
        binding.apply {
            val context = root.context
            deviceIcon.isEnabled = onboarding
            subtitle.isEnabled = onboarding
            title.isEnabled = onboarding
            // A null deviceType falls back to the phone icon, and so does any type not listed.
            deviceIcon.setImageDrawable(
                context.getDrawable(
                    when (
                        device.deviceType ?: DeviceType.PHONE
                    ) {
                        DeviceType.PHONE -> R.drawable.ic_mobile
                        DeviceType.TABLET -> R.drawable.ic_tablet
                        DeviceType.COMPUTER -> R.drawable.ic_pc
                        DeviceType.WATCH -> R.drawable.ic_watch
                        else -> R.drawable.ic_mobile
                    }
                )
            )
            title.text = device.walletName
            walletIcon.isVisible = true
            // Null for a null provider, which clears the wallet icon's image while the icon stays
            // visible.
            val walletIconId = walletProvider?.let {
                when (it) {
                    WalletProvider.NOT_ADDED -> R.drawable.icon_add_payment_small
                    else -> R.drawable.ic_help
                }
            }
            walletIcon.setImageDrawable(
                walletIconId?.let {
                    with(root.context) {
                        getDrawable(walletIconId)
                    }
                }
            )
            // Press feedback only: a down event dims the icon and row to half alpha and greys the
            // tints and text, and an up, cancel or button release restores the normal colours.
            walletIcon.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        walletIcon.alpha = 0.5f
                        holder.itemView.alpha = 0.5f
                        walletIcon.drawable?.setTint(
                            walletIcon.context.getColor(
                                R.color.d_grey_010
                            )
                        )
                        deviceIcon.drawable.setTint(
                            walletIcon.context.getColor(
                                R.color.d_grey_010
                            )
                        )
                        title.setTextColor(walletIcon.context.getColor(R.color.d_grey_010))
                        subtitle.setTextColor(walletIcon.context.getColor(R.color.d_grey_010))
                    }

                    MotionEvent.ACTION_BUTTON_RELEASE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        walletIcon.alpha = 1.0f
                        holder.itemView.alpha = 1.0f
                        walletIcon.drawable?.setTint(
                            walletIcon.context.getColor(
                                R.color.d_blue_070
                            )
                        )
                        deviceIcon.drawable.setTint(
                            walletIcon.context.getColor(
                                R.color.d_ink_010
                            )
                        )
                        title.setTextColor(walletIcon.context.getColor(R.color.d_ink_010))
                        subtitle.setTextColor(walletIcon.context.getColor(R.color.d_grey_070))
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener set below
                // still fires.
                false
            }
            // Devices with an added wallet show the decoded name; the rest show the raw name in the template
            subtitle.text = when (walletProvider?.let {
                when (it) {
                    WalletProvider.NOT_ADDED -> 1
                    else -> 0
                }
            } ?: -1) {
                0 -> {
                    if (device.selected == true)
                        holder.itemView.context.getString(R.string.device_active_template, deviceName?.decodeBase64())
                    else deviceName?.decodeBase64()
                }
                else -> {
                    holder.itemView.context.getString(R.string.device_active_template, deviceName)
                }
            }

            // Only NOT_ADDED reaches this branch: the whole row takes the click, and its enabled
            // state is reset from device.active, replacing the value set from the provider above.
            if ((walletProvider?.let {
                    when (it) {
                        WalletProvider.NOT_ADDED -> 1
                        else -> 0
                    }
                } ?: -1) == 1
            ) {
                holder.itemView.apply {
                    isEnabled = device.active
                    setOnClickListener {
                        // position is the value captured at bind time, not read when the click
                        // happens.
                        paySettingsAction.invoke(position, device)
                    }
                }
                walletIcon.apply {
                    setOnClickListener(null)
                    isClickable = false
                    isFocusable = false
                }
            } else {
                // Listeners are set or cleared on every bind because holders are recycled, so a
                // row bound earlier in the other branch keeps no stale click target. A null
                // provider also lands here.
                holder.itemView.setOnClickListener(null)
                walletIcon.apply {
                    setOnClickListener  {
                        paySettingsListener.invoke(position, device)
                    }
                    isClickable = true
                    isFocusable = true
                }
            }
        }
    }

    /**
     * Builds the holder from ItemDeviceBinding passed through ItemBindings.inflate with the
     * parent.
     */
    inner class DeviceViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemDeviceBinding>(ItemBindings.inflate(parent, ItemDeviceBinding::inflate))
}
