/*
 * Forwards a debounced click on a QR-type radio button to QrCodeTransferDescFrag.onClickQrType,
 * narrowing the View to RadioButton first.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class QrTypeClickB extends DebouncingOnClickListener {
  final QrCodeTransferDescFrag$$ViewInjector viewInjector;
  final QrCodeTransferDescFrag fragment;
  final ButterKnife.Finder finder;

  QrTypeClickB(QrCodeTransferDescFrag$$ViewInjector viewInjector, QrCodeTransferDescFrag fragment, ButterKnife.Finder finder) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View view) {
    // castParam casts the clicked View to RadioButton; its name and index arguments label the
    // error if the view is some other type.
    this.fragment.onClickQrType(finder.<RadioButton>castParam(view, "doClick", 0, "onClickQrType", 0));
  }
}
