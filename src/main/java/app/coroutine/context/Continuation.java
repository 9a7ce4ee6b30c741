/*
 * Callback that carries a context and is resumed with a result object.
 */
package app.coroutine.context;

public interface Continuation<T> {

    Context2 getContext();

    void resumeWith(Object result);
}
