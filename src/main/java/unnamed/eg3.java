package unnamed;

/** A playback status as the screens read it: PlaybackStatus is it. */
public interface eg3 {
}
