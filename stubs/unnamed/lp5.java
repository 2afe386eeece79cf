package unnamed;

// Stands in for Compose's Composer.Empty: what a slot gives before anything was remembered in it.
public final class lp5 {
}
