// Stand-in for emoji2's flatbuffer MetadataItem (a table of the emoji metadata font; its members are protected
// in the served emoji2); see README.md.
package androidx.core.view;

import java.nio.ByteBuffer;

/** A flatbuffer table: its position in the buffer and the buffer. */
public class MetadataItem {
    public int bb_pos;
    public Object bb;

    public MetadataItem(ByteBuffer buffer, int position) {
        this.bb = buffer;
        this.bb_pos = position;
    }

    /** The offset of the field at {@code vtableOffset}, or 0 when the table lacks it. */
    public int __offset(int vtableOffset) {
        ByteBuffer buffer = (ByteBuffer) bb;
        int vtable = bb_pos - buffer.getInt(bb_pos);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
