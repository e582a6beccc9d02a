/*
 * Routes a click on the attached view to the fragment's showCloudStorageDialog.
 */
package eu.evrolor.cerebro.setting.misc;

import android.view.View;

class FragmentActionClickListener implements View.OnClickListener {
    final MiscFrag fragment;

    FragmentActionClickListener(MiscFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        fragment.showCloudStorageDialog();
    }
}
