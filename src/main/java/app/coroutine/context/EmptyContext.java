/*
 * Singleton context with no elements. It is the identity for plus and the end value that
 * CombineOperation and ContextPlus compare against by reference.
 */
package app.coroutine.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyContext implements Context2, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Context2 plus(Context2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding any context to the empty one yields that context unchanged.
        return context;
    }

    @Override
    public final <E extends Context2.Element> E get(Context2.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Context2 minusKey(Context2.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // With nothing to remove, the same instance is returned, which keeps the reference
        // comparisons against INSTANCE valid.
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Context2.Element, ? extends R> operation) {
        // There are no elements, so operation is never called and the initial value comes back.
        return initial;
    }
}
