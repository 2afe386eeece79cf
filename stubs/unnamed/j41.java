package unnamed;

// Stands in for the encoder library's EncodingException.
public final class j41 extends RuntimeException {
    public j41(String message) {
        super(message);
    }
}
