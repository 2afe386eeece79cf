/*
 * Serializes objects into the Protocol Buffers wire format on out. writeObject dispatches on the
 * runtime type: strings, byte arrays, doubles, floats, numbers and booleans are written directly,
 * collections repeat the field for each element, map entries become nested messages, and other
 * objects go to a per-class object encoder, a per-class value encoder or a fallback. The field
 * number and integer encoding come from the annotation stored under wm3.class in each aa1 field's
 * map. When inline is true, a default value (empty or zero) is left out entirely.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtoWriter implements r53 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final HashMap objectEncoders;
    public OutputStream out;
    public final HashMap valueEncoders;
    /**
     * Shared by every value-encoder call; writeObject overwrites its a, b and c before each use.
     */
    public final bn3 context = new bn3(this);
    public static final aa1 KEY_FIELD;
    public static final aa1 VALUE_FIELD;
    public static final d12 BYTE_ENCODER;

    static {
        pm keyTag = new pm(1);
        HashMap keyAnnotations = new HashMap<>();
        keyAnnotations.put(wm3.class, keyTag);
        KEY_FIELD = new aa1("key", Collections.unmodifiableMap(new HashMap<>(keyAnnotations)));
        pm valueTag = new pm(2);
        HashMap valueAnnotations = new HashMap<>();
        valueAnnotations.put(wm3.class, valueTag);
        VALUE_FIELD = new aa1("value", Collections.unmodifiableMap(new HashMap<>(valueAnnotations)));
        BYTE_ENCODER = new d12((byte) 1);
    }

    public ProtoWriter(final ByteArrayOutputStream out, final HashMap objectEncoders, final HashMap valueEncoders) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }

    public void writeObject(aa1 field, Object nullable, boolean inline) throws IOException {
        // Null writes nothing, even when inline is false.
        if (nullable == null) {
            return;
        }
        if (nullable instanceof CharSequence) {
            CharSequence cs = (CharSequence) nullable;
            // An empty string is skipped only when inline; otherwise it still writes its key and a
            // length of 0.
            if (inline && cs.length() == 0) {
                return;
            }
            // Wire type 2 is length-delimited: for tag 3 the key is (3 << 3) | 2 = 26. The length
            // written is the UTF-8 byte count, not the character count.
            writeVarInt32(getTag(field) << 3 | 2);
            byte[] bytes = cs.toString().getBytes(UTF_8);
            writeVarInt32(bytes.length);
            this.out.write(bytes);
        } else if (nullable instanceof Collection) {
            Iterator it = ((Collection) nullable).iterator();
            while (it.hasNext()) {
                // Each element gets its own key, and elements are written with inline false so
                // zeros and empty values keep their place; a nested collection is flattened under
                // the same field.
                writeObject(field, it.next(), false);
            }
        } else if (nullable instanceof Map) {
            Iterator it2 = ((Map) nullable).entrySet().iterator();
            while (it2.hasNext()) {
                // Each entry is written as a nested message under this field's tag, with inline
                // false so even empty entries are emitted.
                writeNested(BYTE_ENCODER, field, (Map.Entry) it2.next(), false);
            }
        } else if (nullable instanceof Double) {
            double value = ((Double) nullable).doubleValue();
            // Negative zero also compares equal to 0.0 here, so it is skipped when inline.
            if (inline && value == 0.0d) {
                return;
            }
            // Wire type 1: eight bytes in little-endian order.
            writeVarInt32(getTag(field) << 3 | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
        } else if (nullable instanceof Float) {
            float value2 = ((Float) nullable).floatValue();
            if (inline && value2 == 0.0f) {
                return;
            }
            // Wire type 5: four bytes in little-endian order.
            writeVarInt32(getTag(field) << 3 | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value2).array());
        } else if (nullable instanceof Number) {
            writeInt64(field, ((Number) nullable).longValue(), inline);
        } else if (nullable instanceof Boolean) {
            // A boolean is written as int32 1 or 0; false is skipped when inline.
            writeInt32(field, ((Boolean) nullable).booleanValue() ? 1 : 0, inline);
        } else if (nullable instanceof byte[]) {
            byte[] bytes2 = (byte[]) nullable;
            if (inline && bytes2.length == 0) {
                return;
            }
            writeVarInt32(getTag(field) << 3 | 2);
            writeVarInt32(bytes2.length);
            this.out.write(bytes2);
        } else {
            // Lookup uses the exact runtime class, so a subclass of a registered class is not
            // matched.
            q53 s = (q53) this.objectEncoders.get(nullable.getClass());
            if (s != null) {
                writeNested(s, field, nullable, inline);
            } else {
                g41 encoder = (c35) this.valueEncoders.get(nullable.getClass());
                if (encoder != null) {
                    bn3 valueContext = this.context;
                    valueContext.a = false;
                    valueContext.c = field;
                    valueContext.b = inline;
                    encoder.a(nullable, valueContext);
                } else if (nullable instanceof he2) {
                    // Always written with inline true, so a value of 0 is never emitted, whatever
                    // the caller passed.
                    writeInt32(field, ((he2) nullable).m, true);
                } else if (nullable instanceof Enum) {
                    // Enum constants go out as their ordinal; the first constant (ordinal 0) is
                    // therefore never written.
                    writeInt32(field, ((Enum) nullable).ordinal(), true);
                } else {
                    writeNested(bh0.x, field, nullable, inline);
                }
            }
        }
    }

    @Override
    public r53 a(aa1 field, Object nullable) throws IOException {
        writeObject(field, nullable, true);
        return this;
    }

    @Override
    public r53 d(aa1 field, long value) throws IOException {
        writeInt64(field, value, true);
        return this;
    }

    /**
     * Throws j41 when the field's map has no entry under wm3.class.
     */
    public static int getTag(aa1 field) {
        wm3 wm = (wm3) ((Annotation) field.b.get(wm3.class));
        if (wm != null) {
            return wm.tag();
        }
        throw new j41("Field has no @Protobuf config");
    }

    // Encodes once into a byte counter to learn the length, then writes the length-delimited field.
    public void writeNested(q53 encoder, aa1 field, Object nullable, boolean inline) throws IOException {
        // First pass: the encoder writes into a counter that measures the length of the nested
        // message.
        l92 counter = new l92();
        counter.m = 0;
        long count;
        try {
            OutputStream outputStream = this.out;
            // out is swapped temporarily, and the finally block restores it even if the encoder
            // throws.
            this.out = counter;
            try {
                encoder.a(nullable, this);
            } finally {
                this.out = outputStream;
            }
            count = counter.m;
        } catch (Throwable e) {
            try {
                counter.close();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        counter.close();
        // Empty nested content is dropped only when inline. The encoder then runs a second time
        // for the real write, so it must produce exactly the counted bytes, and any side effects
        // happen twice.
        if (!inline || count != 0) {
            writeVarInt32(getTag(field) << 3 | 2);
            writeVarInt64(count);
            encoder.a(nullable, this);
        }
    }

    public void writeInt64(aa1 field, long value, boolean inline) throws IOException {
        // With ordinal 0 the value is a plain varint (wire type 0); a negative value takes ten
        // bytes.
        if (!inline || value != 0) {
            wm3 wm = (wm3) ((Annotation) field.b.get(wm3.class));
            if (wm != null) {
                int ordinal = wm.intEncoding().ordinal();
                if (ordinal == 0) {
                    writeVarInt32(wm.tag() << 3);
                    writeVarInt64(value);
                } else if (ordinal == 1) {
                    writeVarInt32(wm.tag() << 3);
                    // ZigZag mapping: 0 → 0, -1 → 1, 1 → 2, -2 → 3, so values of small magnitude
                    // stay short.
                    writeVarInt64((value >> 63) ^ (value << 1));
                } else if (ordinal == 2) {
                    // Ordinal 2 writes a fixed 64-bit value (wire type 1); any other ordinal
                    // writes nothing at all.
                    writeVarInt32((wm.tag() << 3) | 1);
                    this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                }
            } else {
                throw new j41("Field has no @Protobuf config");
            }
        }
    }

    public void writeInt32(aa1 field, int value, boolean inline) throws IOException {
        if (!inline || value != 0) {
            wm3 wm = (wm3) ((Annotation) field.b.get(wm3.class));
            if (wm != null) {
                int ordinal = wm.intEncoding().ordinal();
                if (ordinal == 0) {
                    writeVarInt32(wm.tag() << 3);
                    // A negative int takes five bytes here, because >>> shifts in zeros rather
                    // than sign-extending to 64 bits.
                    writeVarInt32(value);
                } else if (ordinal == 1) {
                    writeVarInt32(wm.tag() << 3);
                    // 32-bit ZigZag: -1 becomes 1, 1 becomes 2.
                    writeVarInt32((value >> 31) ^ (value << 1));
                } else if (ordinal == 2) {
                    // Ordinal 2 writes a fixed 32-bit value (wire type 5).
                    writeVarInt32((wm.tag() << 3) | 5);
                    this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                }
            } else {
                throw new j41("Field has no @Protobuf config");
            }
        }
    }

    /**
     * Writes 7 bits per byte, lowest group first, with the top bit set on every byte except the
     * last. For 300: 300 & 127 = 44, written as 44 | 128 = 0xAC; then 300 >>> 7 = 2, written as
     * 0x02.
     */
    public void writeVarInt32(int value) throws IOException {
        while (true) {
            long highBits = (long) (value & -128);
            OutputStream outputStream = this.out;
            if (highBits == 0) {
                outputStream.write(value & 127);
                return;
            }
            outputStream.write((value & 127) | 128);
            value >>>= 7;
        }
    }

    /**
     * Same scheme for long values; -1 takes ten bytes, ending with 0x01.
     */
    public void writeVarInt64(long value) throws IOException {
        while (true) {
            long highBits = value & -128;
            OutputStream outputStream = this.out;
            if (highBits == 0) {
                outputStream.write(((int) value) & 127);
                return;
            } else {
                outputStream.write(((int) value) & 127 | 128);
                value >>>= 7;
            }
        }
    }
}
