package unnamed;

// Stands in for the encoder library's ValueEncoder: writes one value into a bn3.
public interface c35<T> extends g41<T, bn3> {
}
