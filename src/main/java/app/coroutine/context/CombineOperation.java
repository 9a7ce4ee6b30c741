/*
 * Merges one context element into an accumulated context and serves as the fold step when two
 * contexts are added. An element with an equal key is dropped from the accumulator so the new
 * element replaces it. A dispatcher found among the remaining elements is lifted to the outer end
 * of the result.
 */
package app.coroutine.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CombineOperation extends Lambda implements Function2<Context2, Context2.Element, Context2> {
    public final static CombineOperation INSTANCE = new CombineOperation();

    public CombineOperation() {
        super(2);
    }

    @Override
    public final Context2 invoke(Context2 acc, Context2.Element element) {
        Context2 left = acc;
        Intrinsics.checkNotNullParameter(left, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Removing the element's key first means an element added later replaces an earlier one
        // with an equal key instead of both being kept.
        Context2 minusKey = left.minusKey(element.getKey());
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        // If nothing else remains, the element alone is the result, with no wrapping.
        if (minusKey == emptyContext) {
            return element;
        }
        int i = Dispatcher.STATE_IDLE;
        Dispatcher.DispatcherKey dispatcherKey = Dispatcher.DispatcherKey.KEY;
        Dispatcher dispatcher = minusKey.get(dispatcherKey);
        // With no dispatcher, the new element is wrapped around the rest.
        if (dispatcher == null) {
            return new CombinedContext(element, minusKey);
        }
        // The dispatcher is kept as the outermost element of the combined context
        Context2 minusKey2 = minusKey.minusKey(dispatcherKey);
        // When the dispatcher was the only other element, it pairs directly with the new element.
        return minusKey2 == emptyContext ? new CombinedContext(dispatcher, element) : new CombinedContext(dispatcher, new CombinedContext(element, minusKey2));
    }
}
