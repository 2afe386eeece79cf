package unnamed;

import java.util.List;

/** The player screen's state as the screens read it: PlaybackState is it, and sets these fields from its own. */
public abstract class h85 {
    public String a;
    /** The channel as the backend gives it. */
    public s40 b;
    /** The channel as listed. */
    public n40 c;
    public tm d;
    public eg3 e;
    /** The programmes on now and next. */
    public zl3 f;
    public lu4 g;
    /** Whether the screen stays on: while playing. */
    public boolean h;
    /** The channel's position in the playlist, from 1, and the playlist's size. */
    public Integer j;
    public Integer k;

    /** The channel's name. */
    public abstract String b();

    /** The channel's streams. */
    public abstract List<ge4> c();
}
