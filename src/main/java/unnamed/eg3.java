package unnamed;

/** A playback status as the screens read it: a PlaybackStatus, or a wf3 or dg3 (this app has none of those). */
public interface eg3 {
}
