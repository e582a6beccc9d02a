/*
 * Butter Knife click handler: DebouncingOnClickListener filters rapid repeat clicks and calls
 * doClick, which forwards the view to fragment.onClickTimelineScaleeBtn.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimelineScaleClickListener extends DebouncingOnClickListener
{
    final RtcVideoFragV2$$ViewInjector injector;
    final RtcVideoFragV2 fragment;

    TimelineScaleClickListener(RtcVideoFragV2$$ViewInjector injector, RtcVideoFragV2 fragment)
    {
        this.injector=injector;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onClickTimelineScaleeBtn(view);
    }
}
