package o7;

/** Stand-in for Firebase's DatabaseException. */
public final class x_2 extends RuntimeException {
    public x_2(String message) {
        super(message);
    }
}
