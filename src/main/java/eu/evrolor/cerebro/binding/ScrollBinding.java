/*
 * Binding base with no variables or exposed views; construction passes straight to
 * ViewDataBinding.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollBinding extends ViewDataBinding {
  protected ScrollBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
