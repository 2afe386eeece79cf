package unnamed;

/** A channel as the backend gives it, as the screens read it (b its key, the client id): Channel is it. */
public class s40 extends n40 {
    public String b;
}
