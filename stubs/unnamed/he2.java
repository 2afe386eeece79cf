package unnamed;

// Stands in for the encoder library's ProtoEnum: a value written by its number m.
public class he2 {
    public final int m;

    public he2(int number) {
        this.m = number;
    }
}
