/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler
 * generates and no served AAR holds. The app has no binding adapters, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
