package unnamed;

/** The failed status, shown with the failure hint: a is ErrorStatus. */
public interface yf3 extends eg3 {
    yf3 a = ErrorStatus.INSTANCE;
}
