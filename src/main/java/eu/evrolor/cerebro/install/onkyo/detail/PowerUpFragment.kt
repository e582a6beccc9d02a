/*
 * Shows the power-up step of the install tutorial and hands the chosen product on to the next
 * step. onViewCreated reads the product from the fragment arguments and sets the title bar's back
 * and next actions. It fills the description and picks the picture through PowerUpImageLoader. The
 * bottom line opens the help screen. The host activity must implement PageControl for the next
 * button to work.
 */
package eu.evrolor.cerebro.install.onkyo.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.help.HelpFragmentProvider
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.pageswitch.LedIndicatorFragment

class PowerUpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The product may be null here. It is still forwarded unchanged to the next step.
        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType?

        view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)!!.apply {
            setTitle(getString(R.string.power_up))
            setUpBackButton {
                activity!!.onBackPressed()
            }
            // Next pushes a fresh LedIndicatorFragment through the host's PageControl. The cast
            // throws if the host activity does not implement it.
            setUpNextButton {
                (activity as PageControl).apply {
                    addFragment(LedIndicatorFragment().apply {
                        arguments = Bundle().apply {
                            // The LED step reads the product under the same "ARG_PRODUCT_ENUM"
                            // key, so the value travels unchanged from step to step.
                            putSerializable("ARG_PRODUCT_ENUM", product)
                        }
                    })
                }
            }
        }?.also {
            val instructionText = R.string.plug_the_cable_into_the_power_port_and_the_power_adapter_then_into_a_power_outlet
            view.findViewById<TextView>(R.id.installTutorial_description)!!.setText(instructionText)

            view.findViewById<ImageView>(R.id.installTutorial_image)!!.apply {
                // Without a product argument the AR3S picture is shown
                setImageDrawable(PowerUpImageLoader(context, product ?: DeviceType.AR3S).get())
            }

            view.findViewById<View>(R.id.powerUp_bottomLine)!!.setOnClickListener {
                // Each tap builds a new help intent from the view's context.
                startActivity(HelpFragmentProvider(view.context).createIntent())
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
