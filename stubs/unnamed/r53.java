package unnamed;

import java.io.IOException;

// Stands in for the encoder library's ObjectEncoderContext: an object encoder adds its fields here.
public interface r53 {
    r53 a(aa1 field, Object value) throws IOException;

    r53 d(aa1 field, long value) throws IOException;
}
