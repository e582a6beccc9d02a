/*
 * Click handler that launches the intent HomeIntentFactory builds from the view's context; the !!
 * throws if the fragment is detached.
 */
package eu.evrolor.cerebro.guide.pages

import android.view.View
import eu.evrolor.cerebro.HomeIntentFactory

internal class GuideActionClickListener(private val fragment: GuideFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity!!.startActivity(HomeIntentFactory(view.context).get())
    }
}
