package v8;

import java.util.List;

/** Stand-in for Firebase's Path: the segments under a database root; q is their number. */
public final class Path {
    public final List<String> segments;
    public final int q;

    public Path(List<String> segments) {
        this.segments = segments;
        this.q = segments.size();
    }

    @Override
    public String toString() {
        return q == 0 ? "/" : "/" + String.join("/", segments);
    }
}
