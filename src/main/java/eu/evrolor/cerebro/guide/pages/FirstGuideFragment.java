/*
 * Guide page that inflates frs_guide1, styles its desp1 text through UiHelper and wires the close
 * button to FirstCloseListener so the user can leave the guide early.
 */
package eu.evrolor.cerebro.guide.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

public class FirstGuideFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the layout's root params resolve
        // against the pager, while the pager itself attaches the view.
        View rootView = inflater.inflate(R.layout.frs_guide1, container, false);

        TextView desp1 = (TextView) rootView.findViewById(R.id.desp1);
        UiHelper.applyTextStyle(desp1, true, 1.2);

        ImageButton cancelGuide = (ImageButton) rootView.findViewById(R.id.close_btn);
        cancelGuide.setOnClickListener(new FirstCloseListener(this));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
