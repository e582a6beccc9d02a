/*
 * Click handler for the fourth guide page's close button; it starts the home intent from the
 * fragment's host activity, building it with the clicked view's context.
 */
package eu.evrolor.cerebro.guide.pages;

import android.view.View;

import eu.evrolor.cerebro.HomeIntentFactory;

class FourthCloseListener implements View.OnClickListener {

    final FourthGuideFragment fragment;

    /*package*/ FourthCloseListener(FourthGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().startActivity(new HomeIntentFactory(v.getContext()).get());
    }

}
