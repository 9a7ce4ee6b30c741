package ea;

/** Stand-in for the Kotlin runtime's object reference (kotlin.jvm.internal.Ref.ObjectRef): one mutable value. */
public final class p<T> {
    public T p;
}
