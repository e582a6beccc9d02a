/*
 * Sends a debounced click on its view to the fragment's onClickAlertVolumeGroup, with the view
 * cast to RadioButton through the Butter Knife finder.
 */
package eu.evrolor.cerebro.setting.speech;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// 生成的代码 - 请勿修改
class AlertVolumeGroupClickListenerB extends DebouncingOnClickListener
{
	final AlarmGreetingFragment$$ViewInjector injector;
	final AlarmGreetingFragment fragment;
	/**
	 * Used only to cast the clicked view in doClick.
	 */
	final ButterKnife.Finder finder;

	AlertVolumeGroupClickListenerB(AlarmGreetingFragment$$ViewInjector injector, AlarmGreetingFragment fragment, ButterKnife.Finder finder)
	{
		this.injector = injector;
		this.fragment = fragment;
		this.finder = finder;
	}

	@Override
	public void doClick(View view)
	{
		// The names and indexes given to castParam let a failed cast report which listener method
		// and which parameter were involved.
		fragment.onClickAlertVolumeGroup(
				(RadioButton) finder.castParam(view, "doClick", 0, "onClickAlertVolumeGroup", 0)
		);
	}
}
