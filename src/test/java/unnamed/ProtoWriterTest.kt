/*
 * Checks ProtoWriter's protobuf output byte for byte against kotlinx.serialization's ProtoBuf
 * encoder for the same Msg. f pairs each field with the number and IntEncoding that Msg's
 * @ProtoNumber and @ProtoType give the library encoder. ProtoWriter gets Inner's q53 writer in its
 * first map and a c35 writer for Delta in its second, so nested values are written through those.
 * write collects each run into a fresh byte array.
 */
package unnamed

import java.io.ByteArrayOutputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import kotlinx.serialization.protobuf.ProtoIntegerType
import kotlinx.serialization.protobuf.ProtoNumber
import kotlinx.serialization.protobuf.ProtoType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import unnamed.wm3.IntEncoding

@OptIn(ExperimentalSerializationApi::class)
class ProtoWriterTest {
    enum class Color { RED, GREEN }

    /**
     * Wrapping the delta makes it go through the c35 writer registered in write instead of being
     * written as a plain Long.
     */
    class Delta(val v: Long)

    /**
     * Open so that the refusal test can build an anonymous subclass, whose class has no writer
     * registered.
     */
    @Serializable open class Inner(@ProtoNumber(1) val s: String, @ProtoNumber(2) val n: Int)

    @Serializable class Msg(
        @ProtoNumber(1) val name: String,
        @ProtoNumber(2) @ProtoType(ProtoIntegerType.SIGNED) val delta: Long,
        @ProtoNumber(3) @ProtoType(ProtoIntegerType.FIXED) val stamp: Long,
        @ProtoNumber(4) val inner: Inner,
        @ProtoNumber(5) val counts: List<Int>,
        @ProtoNumber(6) val scores: Map<String, Int>,
        @ProtoNumber(7) val color: Color,
        @ProtoNumber(8) val level: Int,
        @ProtoNumber(9) val ratio: Double,
        @ProtoNumber(10) val on: Boolean,
    )

    fun f(tag: Int, encoding: IntEncoding = IntEncoding.DEFAULT) = aa1("f$tag", mapOf(wm3::class.java to pm(tag, encoding)))

    val inner = q53<Inner> { v, c -> c.a(f(1), v.s).a(f(2), v.n) }
    /**
     * Fields are written in declaration order, 1 to 10, the order the library encoder uses, so the
     * bytes can match exactly.
     */
    val msg = q53<Msg> { m, c ->
        c.a(f(1), m.name).a(f(2, IntEncoding.SIGNED), Delta(m.delta)).d(f(3, IntEncoding.FIXED), m.stamp).a(f(4), m.inner)
            .a(f(5), m.counts).a(f(6), m.scores).a(f(7), m.color).a(f(8), he2(m.level)).a(f(9), m.ratio).a(f(10), m.on)
    }

    fun write(block: (ProtoWriter) -> Unit): ByteArray {
        val out = ByteArrayOutputStream()
        // Built per call, together with a new ProtoWriter over a stream of its own.
        val delta = c35<Delta> { v, c -> c.add(v.v) }
        block(ProtoWriter(out, hashMapOf(Inner::class.java to inner), hashMapOf(Delta::class.java to delta)))
        return out.toByteArray()
    }

    @Test fun encodesAMessageAsTheProtobufLibraryDoes() {
        // Under SIGNED, -3 zigzags to 5, and Inner's 300 needs a two-byte varint, so both of these
        // encodings are exercised.
        val m = Msg("nuvia", -3, 1700000000123, Inner("a", 300), listOf(0, 5), mapOf("x" to 1, "y" to 2), Color.GREEN, 9, 0.5, true)
        assertArrayEquals(ProtoBuf.encodeToByteArray(m), write { msg.a(m, it) })
    }

    @Test fun skipsDefaultsInlineButNotRepeatedElements() {
        val m = Msg("", 0, 0, Inner("", 0), listOf(0), emptyMap(), Color.RED, 0, 0.0, false)
        // Every singular field holds its default and is left out, the empty Inner too, but the
        // single 0 in counts is still written: 0x28 is field 5 as a varint (5 shl 3 = 40),
        // followed by the 0.
        assertArrayEquals(byteArrayOf(0x28, 0), write { msg.a(m, it) })
    }

    @Test fun refusesAnUntaggedFieldAndAnUnregisteredClass() {
        // An aa1 with no entries carries no tag, and the anonymous subclass misses the class
        // lookup in the writer map; both throw j41.
        assertThrows(j41::class.java) { write { it.a(aa1("untagged", emptyMap<Any, Any>()), "x") } }
        assertThrows(j41::class.java) { write { it.a(f(1), object : Inner("a", 1) {}) } }
    }
}
