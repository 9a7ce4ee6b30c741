package i4;

import com.google.android.gms.tasks.OnSuccessListener;

import da.l_2;

/**
 * Hands a task's result to the given function.
 */
public final class j_2 implements OnSuccessListener {
    public final l_2 function;

    public j_2(l_2 function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object result) {
        function.i(result);
    }
}
