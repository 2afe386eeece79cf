package unnamed;

// Stands in for the encoder library's ObjectEncoder: writes an object's fields into an r53.
public interface q53<T> extends g41<T, r53> {
}
