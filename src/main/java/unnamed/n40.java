package unnamed;

import java.util.List;

/** A channel as listed, as the screens read it (a id, d logo URL, h aliases): Channel is it. */
public class n40 {
    public String a;
    public String d;
    public List<String> h;
}
