package unnamed;

/** A stream as the screens read it (a id, b name): Stream is it. */
public class ge4 {
    public String a;
    public String b;
}
