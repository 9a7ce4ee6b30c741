/*
 * Context element that intercepts and releases continuations; its single shared key lets
 * CombineOperation find it and place it outermost.
 */
package app.coroutine.context;

public interface Dispatcher extends Context2.Element {

    int STATE_IDLE = 0;

    ra.g_2 interceptContinuation(y9.c_2 continuation);

    void releaseContinuation(Continuation<?> continuation);

    final class DispatcherKey implements Key<Dispatcher> {
        public static final Dispatcher.DispatcherKey KEY = new Dispatcher.DispatcherKey();
    }
}
