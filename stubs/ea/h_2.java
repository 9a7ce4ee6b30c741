package ea;

/** Stand-in: the Kotlin runtime's Intrinsics under a second short name; adds nothing. */
public final class h_2 extends Intrinsics {
}
