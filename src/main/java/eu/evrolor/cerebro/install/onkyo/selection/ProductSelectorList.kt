/*
 * Builds the list of product choices that ProductSelectionFragment hands to its ImageSelector.
 * Each entry is a ProductSelectorItem sharing the same context and PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.selection

import android.content.Context
import app.util.provider.LongProvider
import eu.evrolor.cerebro.component.imageselector.ImageSelector
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl

class ProductSelectorList(
	private val context : Context,
	private val pageControl : PageControl
) : LongProvider<List<ImageSelector.ImageItem>> {
	override fun get(): List<ImageSelector.ImageItem> {
		// Seven types, shown in this order with ICAMPRO first. AR1 and AR5s have icons in
		// ProductIconProvider but are not offered here.
		return listOf(
			ProductSelectorItem(context, DeviceType.ICAMPRO, pageControl),
			ProductSelectorItem(context, DeviceType.AR2, pageControl),
			ProductSelectorItem(context, DeviceType.ICAMHD, pageControl),
			ProductSelectorItem(context, DeviceType.ISENSOR, pageControl),
			ProductSelectorItem(context, DeviceType.AR3, pageControl),
			ProductSelectorItem(context, DeviceType.AR3S, pageControl),
			ProductSelectorItem(context, DeviceType.AR4, pageControl),
		)
	}
}
