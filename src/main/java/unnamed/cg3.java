package unnamed;

/** The playing status: a is PlayingStatus. */
public interface cg3 extends eg3 {
    cg3 a = PlayingStatus.INSTANCE;
}
