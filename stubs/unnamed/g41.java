package unnamed;

import java.io.IOException;

// Stands in for the encoder library's Encoder: writes a value into a context.
public interface g41<T, C> {
    void a(T value, C context) throws IOException;
}
