package unnamed;

/** The player's options as the screens pass them on: PlayerOptions is it. */
public interface lu4 {
}
