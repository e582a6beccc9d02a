/*
 * Remove-button handler for a viewer row. It reads the row index from the button's tag and has
 * ViewerFrag ask the user to confirm removal.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.view.View;

 class ViewerRemoveClickListener implements View.OnClickListener {
    final ViewerFrag fragment;

    ViewerRemoveClickListener(ViewerFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        fragment.confirmRemoveViewer(pos);
    }
}
