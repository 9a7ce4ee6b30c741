/*
 * Defines a keyed set of elements in which each element is itself a one-element context. Lookup
 * goes through get, removal goes through minusKey, and plus merges by folding the added context's
 * elements onto the base with CombineOperation. ElementOps holds the single-element behaviour: an
 * element matches only its own key, and removing that key leaves the empty context.
 */
package app.coroutine.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface Context2 {

    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    public <E extends Element> E get(Key<E> key);

    public Context2 plus(Context2 context);

    public Context2 minusKey(Key<?> key);

    interface Element extends Context2 {
        Key<?> getKey();

        @Override
        <E extends Element> E get(Key<E> key);

        final class ElementOps {
            public static <E extends Element> E get(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equals, so a key equal to the element's own key returns
                // the element cast to E, and any other key gives null.
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            public static Context2 minusKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }

            public static Context2 plus(Element element, Context2 context) {
                Intrinsics.checkNotNullParameter(context, "context");
                return ContextPlus.plus(element, context);
            }
        }
    }

    interface Key<E extends Element> {
    }

    final class ContextPlus {
        // Folds the elements of the added context onto the base one; an empty context adds nothing
        public static Context2 plus(Context2 base, Context2 context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return context != EmptyContext.INSTANCE ? context.fold(base, CombineOperation.INSTANCE) : base;
        }
    }
}
