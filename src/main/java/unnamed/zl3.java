package unnamed;

/** A channel's programmes as the screens read them (a now, b next): Programme is it. */
public class zl3 {
    public String a;
    public String b;
}
