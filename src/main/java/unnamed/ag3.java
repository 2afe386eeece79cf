package unnamed;

/** A status shown as a progress indicator with its text: LoadingStatus. */
public interface ag3 extends eg3 {
}
