package unnamed;

// Stands in for a Cast UI updater that refreshes on any remote media client event.
public interface zn5 {
	void b();
}
