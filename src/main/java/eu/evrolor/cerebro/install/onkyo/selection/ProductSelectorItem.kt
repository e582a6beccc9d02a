/*
 * Wraps one DeviceType as an ImageSelector item. It shows the product's icon and, when chosen,
 * pushes the next wizard page for that product onto PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.selection

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import eu.evrolor.cerebro.component.imageselector.ImageSelector
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.detail.PowerUpFragment

class ProductSelectorItem(context : Context, private val product : DeviceType, private val pageControl : PageControl) : ImageSelector.ImageItem{

	/**
	 * The resource-backed item is used only for its drawable, so its own select callback is a
	 * no-op.
	 */
	private val drawable = ImageSelector.ResourceImageItem(context, ProductIconProvider(product).get(), {})

	override fun getDrawable2(): Drawable = drawable.getDrawable2()

	override fun select() {
		// PowerUpFragment receives the product as a Serializable under "ARG_PRODUCT_ENUM"; that
		// key must match the one it reads.
		pageControl.addFragment(PowerUpFragment().apply {
			arguments = Bundle().apply {
				this.putSerializable("ARG_PRODUCT_ENUM", product)
			}
		})
	}
}
