/*
 * Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served): the component
 * interface the data-binding compiler generates; the app declares no binding adapters that need an instance.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
