package unnamed;

// Stands in for the encoder library's @Protobuf annotation: a field's tag and integer encoding.
public @interface wm3 {
    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;

    enum IntEncoding { DEFAULT, SIGNED, FIXED }
}
