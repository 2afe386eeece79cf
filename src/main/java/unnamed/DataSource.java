/*
 * Four constants naming where a value came from: memory cache, memory, disk or network.
 */
package unnamed;

public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK,
}
