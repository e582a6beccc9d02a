/*
 * Tells the list diff that two items are the same camera when their amid matches. They count as
 * unchanged only when alias, type badge, status badge and status string all match.
 */
package eu.evrolor.cerebro.management.list

import androidx.recyclerview.widget.DiffUtil
import eu.evrolor.cerebro.management.CameraListItem

class DeviceDiffCallback : DiffUtil.ItemCallback<CameraListItem>() {

    override fun areItemsTheSame(oldItem: CameraListItem, newItem: CameraListItem) = oldItem.amid == newItem.amid

    override fun areContentsTheSame(oldItem: CameraListItem, newItem: CameraListItem) =
            oldItem.alias == newItem.alias && oldItem.typeBadge == newItem.typeBadge
                    && oldItem.statusBadge == newItem.statusBadge && oldItem.statusString == newItem.statusString
}
