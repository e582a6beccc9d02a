/*
 * Updates the browser-type dialog's description text to match the clicked radio button, for the
 * two choices that ViewerFrag.showBrowserTypeDialog shows.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import eu.evrolor.cerebro.R;

 class BrowserTypeChangeListener implements View.OnClickListener {
    final ViewerFrag fragment;
    final TextView description;

    BrowserTypeChangeListener(ViewerFrag fragment, TextView description) {
        this.fragment = fragment;
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        // Any other view id throws, so this listener may only be attached to the once and multi
        // buttons. The view must also be a RadioButton, or the cast fails first.
        switch (((RadioButton)v).getId()) {
            case R.id.viewer_radio_browser_once:
                description.setText(R.string.setting_viewer_once_desc);
                break;
            case R.id.viewer_radio_browser_multi:
                description.setText(R.string.setting_viewer_multi_desc);
                break;
            default:
                throw new RuntimeException("Unknown radio option");
        }
    }
}
