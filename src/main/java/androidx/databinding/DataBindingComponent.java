package androidx.databinding;

/**
 * Written by hand: the data binding compiler, which normally generates it, is not run. No layout
 * uses binding adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
