/*
 * Forwards a debounced click on its view to the fragment's onClickGreetingFileTxt, calling it with
 * no arguments.
 */
package eu.evrolor.cerebro.setting.speech;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// 生成的代码 - 请勿修改
class GreetingFileTxtClickListener extends DebouncingOnClickListener
{
	final AlarmGreetingFragment$$ViewInjector injector;
	final AlarmGreetingFragment fragment;

	GreetingFileTxtClickListener(AlarmGreetingFragment$$ViewInjector injector, AlarmGreetingFragment fragment)
	{
		this.injector = injector;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view)
	{
		// The view argument is dropped, so the fragment cannot tell from this call which view was
		// clicked.
		fragment.onClickGreetingFileTxt();
	}
}
