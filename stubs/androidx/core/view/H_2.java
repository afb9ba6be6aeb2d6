// Stand-in for emoji2's flatbuffer metadata item (R8 name H_2; a table of the emoji metadata font); see README.md.
package androidx.core.view;

import java.nio.ByteBuffer;

/** A flatbuffer table: its position in the buffer and the buffer. */
public class H_2 {
    public int a;
    public Object d;

    public H_2(ByteBuffer buffer, int position) {
        this.d = buffer;
        this.a = position;
    }

    /** The offset of the field at {@code vtableOffset}, or 0 when the table lacks it. */
    public int a(int vtableOffset) {
        ByteBuffer buffer = (ByteBuffer) d;
        int vtable = a - buffer.getInt(a);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
