/*
 * Click handler that pops the top entry off the hosting activity's support fragment back stack.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

    final IntervalShotSubMenuFrag frag;

    FragmentClickListener(IntervalShotSubMenuFrag intervalshotsubmenufrag) {
        frag = intervalshotsubmenufrag;
    }

    public void onClick(View view) {
        frag.activity.getSupportFragmentManager().popBackStack();
    }
}
