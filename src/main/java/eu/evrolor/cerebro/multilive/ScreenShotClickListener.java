/*
 * Butter Knife click handler: DebouncingOnClickListener filters rapid repeat clicks and calls
 * doClick, which forwards the view to activity.onClickScreenShot.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScreenShotClickListener extends DebouncingOnClickListener
{
    final MultiRTCLiveActivity$$ViewInjector injector;
    final MultiRTCLiveActivity activity;

    ScreenShotClickListener(MultiRTCLiveActivity$$ViewInjector injector, MultiRTCLiveActivity activity)
    {
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onClickScreenShot(view);
    }
}
