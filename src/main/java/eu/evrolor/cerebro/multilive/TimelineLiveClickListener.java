/*
 * Butter Knife click handler: DebouncingOnClickListener filters rapid repeat clicks and calls
 * doClick, which forwards the view to fragment.onClickTimelineLiveBtn.
 */
package eu.evrolor.cerebro.multilive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimelineLiveClickListener extends DebouncingOnClickListener
{
    final RtcVideoFragV2$$ViewInjector injector;
    final RtcVideoFragV2 fragment;

    TimelineLiveClickListener(RtcVideoFragV2$$ViewInjector injector, RtcVideoFragV2 fragment)
    {
        this.injector=injector;
        this.fragment=fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onClickTimelineLiveBtn(view);
    }
}
