/*
 * Forwards a debounced click on an install-method button to
 * ChooseInstallMethodFrag.onClickInstallMethodGroup, narrowing the View to a Button first.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class InstallMethodGroupClickA extends DebouncingOnClickListener {
  final ChooseInstallMethodFrag$$ViewInjector viewInjector;
  final ChooseInstallMethodFrag fragment;
  final ButterKnife.Finder finder;

  InstallMethodGroupClickA(ChooseInstallMethodFrag$$ViewInjector viewInjector, ChooseInstallMethodFrag fragment, ButterKnife.Finder finder) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View view) {
    // castParam casts the clicked View to Button; its name and index arguments label the error if
    // the view is not a Button.
    this.fragment.onClickInstallMethodGroup(finder.<Button>castParam(view, "doClick", 0, "onClickInstallMethodGroup", 0));
  }
}
