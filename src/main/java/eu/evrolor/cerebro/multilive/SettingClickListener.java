/*
 * Butter Knife click handler: DebouncingOnClickListener filters rapid repeat clicks and calls
 * doClick, which forwards the view to activity.onClickSettingBtn.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener extends DebouncingOnClickListener
{
    final MultiRTCLiveActivity$$ViewInjector injector;
    final MultiRTCLiveActivity activity;

    SettingClickListener(MultiRTCLiveActivity$$ViewInjector injector, MultiRTCLiveActivity activity)
    {
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onClickSettingBtn(view);
    }

};
