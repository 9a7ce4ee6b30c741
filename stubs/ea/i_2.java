package ea;

/** Stand-in for the Kotlin runtime's Lambda base class (kotlin.jvm.internal.Lambda) under its short name. */
public abstract class i_2 extends kotlin.jvm.internal.Lambda<Object> {
    public i_2(int arity) {
        super(arity);
    }
}
