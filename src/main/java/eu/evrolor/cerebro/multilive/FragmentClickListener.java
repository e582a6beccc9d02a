/*
 * Click listener that forwards every click to the fragment's onDatePickerClick, passing along the
 * clicked view.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

    final RtcVideoFragV2 fragment;
    FragmentClickListener(RtcVideoFragV2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onDatePickerClick(view);
    }
}
