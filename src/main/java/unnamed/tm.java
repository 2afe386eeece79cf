package unnamed;

/** A stream request as the screens read it (a the stream's id): StreamRequest is it. */
public class tm {
    public String a;
}
