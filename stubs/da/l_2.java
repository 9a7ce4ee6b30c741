package da;

/** Stand-in for the Kotlin runtime's one-argument function type (kotlin.jvm.functions.Function1) under its short name. */
public interface l_2 {
    Object i(Object argument);
}
