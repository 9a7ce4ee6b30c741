/*
 * Key for an element subtype that keeps a cast function and the root of its base key chain.
 */
package app.coroutine.context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ElementKey<B extends Context2.Element, E extends B> implements Context2.Key<E> {
    public final Function1<Context2.Element, E> castFunction;
    public final Context2.Key<?> rootKey;

    public ElementKey(Context2.Key<B> baseKey, Function1<? super Context2.Element, ? extends E> castFunction) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.castFunction = (Function1<Context2.Element, E>) castFunction;
        // Nested keys collapse to the first base that is not an ElementKey. For example, key C
        // built on B, which is built on plain key A, gets rootKey A.
        this.rootKey = baseKey instanceof ElementKey ? ((ElementKey<?, ?>) baseKey).rootKey : baseKey;
    }

    public final E tryCast(Context2.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return castFunction.invoke(element);
    }
}
