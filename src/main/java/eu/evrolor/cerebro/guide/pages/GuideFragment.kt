/*
 * Guide page that inflates its layout, styles its two description texts and wires the close button
 * to GuideActionClickListener, which goes to the home screen.
 */
package eu.evrolor.cerebro.guide.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.UiHelper
import eu.evrolor.cerebro.R

class GuideFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_frs_fire_detection, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // desp1 is styled with factor 1.2 and desp2 with 1.0; both pass true for the flag.
        UiHelper.applyTextStyle(view.findViewById<View>(R.id.desp1) as TextView, true, 1.2)
        UiHelper.applyTextStyle(view.findViewById<TextView>(R.id.desp2), true, 1.0)
        // The !! throws if the inflated layout has no close_btn view.
        view.findViewById<View>(R.id.close_btn)!!.setOnClickListener(GuideActionClickListener(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
