/*
 * Forwards a debounced click on a product image to ChooseProductFrag.onClickProduct, narrowing the
 * clicked View to an ImageView first.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class ChooseProductClickD extends DebouncingOnClickListener {
  final ChooseProductFrag$$ViewInjector viewInjector;
  final ChooseProductFrag fragment;
  final ButterKnife.Finder finder;

  ChooseProductClickD(ChooseProductFrag$$ViewInjector viewInjector, ChooseProductFrag fragment, ButterKnife.Finder finder) {
    this.viewInjector = viewInjector;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View view) {
    // The name and index strings given to castParam let a failed ImageView cast report which
    // listener and parameter it came from.
    this.fragment.onClickProduct(finder.<ImageView>castParam(view, "doClick", 0, "onClickProduct", 0));
  }
}
