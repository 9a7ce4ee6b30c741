/*
 * Base for a single context element that holds its key. Lookup and removal defer to ElementOps, so
 * the element matches only its own key, and fold applies the operation once with this element.
 */
package app.coroutine.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class KeyedElement implements Context2.Element {
    public final Context2.Key<?> key;

    public KeyedElement(Context2.Key<?> key) {
        this.key = key;
    }

    @Override
    public final Context2 plus(Context2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding another context folds that context's elements onto this one, so an element with
        // an equal key in the argument replaces this element.
        return ContextPlus.plus(this, context);
    }

    @Override
    public <E extends Context2.Element> E get(Context2.Key<E> key) {
        return ElementOps.get(this, key);
    }

    @Override
    public final Context2.Key<?> getKey() {
        return key;
    }

    @Override
    public Context2 minusKey(Context2.Key<?> key) {
        return ElementOps.minusKey(this, key);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Context2.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

}
