package unnamed;

/** A category as the screens read it (a id, b name): Category is it. */
public class s30 {
    public String a;
    public String b;
}
