package unnamed;

/** A status shown as a progress indicator with its text, as LoadingStatus; none of this app's statuses is one. */
public interface dg3 extends eg3 {
}
