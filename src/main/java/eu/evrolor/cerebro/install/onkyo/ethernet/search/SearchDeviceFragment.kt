/*
 * Starts the Ethernet device search: a titled page whose search button pushes a DeviceListFragment
 * through the hosting activity's PageControl, forwarding the product type it was given under
 * ARG_PRODUCT_ENUM.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.frag.DeviceType
import eu.evrolor.cerebro.install.onkyo.PageControl

class SearchDeviceFragment: Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return  inflater.inflate(R.layout.fragment_search_device, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product type argument is required here, because the non-null cast fails if it is
        // absent, whereas EthernetSetupFragment returns early instead.
        val deviceType = arguments?.getSerializable("ARG_PRODUCT_ENUM") as DeviceType
        view.findViewById<StepTitleBar>(R.id.searchDevice_titleBar)!!.apply {
            setTitle(getString(R.string.search_device))
            setUpBackButton {
                activity?.onBackPressed()
            }
        }
        view.findViewById<View>(R.id.searchDevice_searchButton)!!.setOnClickListener {
            (activity as PageControl).addFragment(DeviceListFragment().apply {
                // Only the product type is forwarded; the list screen reads nothing else from its
                // arguments.
                arguments = Bundle().apply {
                    putSerializable("ARG_PRODUCT_ENUM", deviceType)
                }
            })
        }
    }

}
