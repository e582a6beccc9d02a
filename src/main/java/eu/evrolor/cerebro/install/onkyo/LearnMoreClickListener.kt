/*
 * On any click, starts the activity from HelpFragmentProvider's intent, using the context given at
 * construction, not the clicked view's.
 */
package eu.evrolor.cerebro.install.onkyo

import android.content.Context
import android.view.View
import eu.evrolor.cerebro.help.HelpFragmentProvider

/**
 * 点击控件 用于点击之后的操作
 */
internal class LearnMoreClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {

        context.startActivity(HelpFragmentProvider(context).createIntent())
    }

}
