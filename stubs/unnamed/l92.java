package unnamed;

import java.io.OutputStream;

// Stands in for the encoder library's LengthCountingOutputStream: counts the bytes written in m.
public final class l92 extends OutputStream {
    public long m;

    public void write(int b) {
        this.m++;
    }

    public void write(byte[] b, int off, int len) {
        this.m += len;
    }
}
