package unnamed;

// Stands in for AndroidX's EdgeToEdge cache: the system bar helper chosen for this SDK, once.
public final class SystemBarsCache {
	public static SystemBarsSetup instance;
}
