package androidx.fragment.app;

public final class x_2$h implements b0 {

    public final n_2 target;

    /**
     * Null is accepted here; the failure surfaces only when d() runs.
     */
    public x_2$h(final n_2 target) {
        this.target = target;
    }

    @Override
    public final void d() {
        // Only touches the captured target, failing if it is null.
        target.getClass();
    }
}
