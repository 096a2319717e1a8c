// Stand-in for androidx.databinding (data binding runtime, not served here): the component marker.
package androidx.databinding;

public interface DataBindingComponent {
}
