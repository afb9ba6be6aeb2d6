package com.s.tlv;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.reflect.ReflectionCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Representation of a TLV entity on the wire.
 */
public class TlvEntity {
    /** The object whose encoded bytes are written before the header */
    public Object target;
    /** byte[] representation of a length header */
    public byte[] header;
    /** byte[] representation of a payload */
    public byte[] payload;
    /** The length of the payload */
    public int length;

    /**
     * @param target  the object whose encoded bytes precede this value
     * @param payload the byte representation of the value to be stored
     */
    public TlvEntity(Object target, byte[] payload) {
        // This builds a BER-style length header. Lengths up to 127 use one byte. Longer lengths
        // use 0x80 | n followed by n length bytes. For example, 300 gives 0x82 and then two length
        // bytes.
        try {
            this.target = target;
            this.payload = payload;
            
            // Set the length of the entity data
            this.length = payload.length;
            
            byte iby = 1;
            // The first byte of a long-form header is 0x81 to 0x84. The count in its low bits must
            // equal the length bytes that follow.
            if (this.length > 127) {
                byte[] intToBytes;
                try {
                    Object cached;
                    // Lengths from 128 to 255 need one length byte.
                    if (this.length <= 255) {
                        this.header = new byte[2]; // Recall all arrays start at index 0
                        this.header[0] = (byte) -127;  // 10000001  [-127]
                        iby = 1; // Index of header array where arraycopy will begin
                        cached = ReflectionCache.getCached(-1807922690);
                        if (cached == null) {
                            cached = ReflectionCache.findMethod((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23033), 736 - Color.green(0), TextUtils.indexOf("", "") + 21, -1828908653, false, "Dashboard", new Class[]{int.class});
                        }
                    } else if (this.length <= 65535) {
                        this.header = new byte[3]; // Recall all arrays start at index 0
                        this.header[0] = (byte) -126; // 10000010  [-126]
                        iby = 1; // Index of header array where arraycopy will begin
                        cached = ReflectionCache.getCached(-1807922690);
                        if (cached == null) {
                            cached = ReflectionCache.findMethod((char) (23033 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 736, (byte) KeyEvent.getModifierMetaStateMask() + 22, -1828908653, false, "Dashboard", new Class[]{int.class});
                        }
                    } else if (this.length <= 16777215) {
                        this.header = new byte[4]; // Recall all arrays start at index 0
                        this.header[0] = (byte) -125; // 10000011  [-125]
                        iby = 1; // Index of header array where arraycopy will begin
                        cached = ReflectionCache.getCached(-1807922690);
                        if (cached == null) {
                            cached = ReflectionCache.findMethod((char) (View.combineMeasuredStates(0, 0) + 23033), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 736, TextUtils.getCapsMode("", 0, 0) + 21, -1828908653, false, "Dashboard", new Class[]{int.class});
                        }
                    } else {
                        this.header = new byte[5]; // Recall all arrays start at index 0
                        this.header[0] = (byte) -124; // 10000100  [-124]
                        iby = 1; // Index of header array where arraycopy will begin
                        cached = ReflectionCache.getCached(-1807922690);
                        if (cached == null) {
                            cached = ReflectionCache.findMethod((char) (ExpandableListView.getPackedPositionType(0L) + 23033), TextUtils.lastIndexOf("", '0', 0, 0) + 737, TextUtils.getCapsMode("", 0, 0) + 21, -1828908653, false, "Dashboard", new Class[]{int.class});
                        }
                    }
                    
                    // Now convert the length to bytes and insert into the header
                    Object[] args = {this.length};
                    // The converted bytes must fit in header.length - 1 slots, or the copy below
                    // throws.
                    intToBytes = (byte[]) ((Method) cached).invoke(null, args);
                } catch (Throwable th) {
                    // Reflection wraps errors in InvocationTargetException. The cause is rethrown
                    // so callers see the original error.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The length bytes are copied after the 0x8n prefix byte.
                System.arraycopy(intToBytes, 0, this.header, iby, intToBytes.length); 
            } else {
                this.header = new byte[1];
                // Short form: a length of 0 to 127 is stored directly as one byte.
                this.header[0] = (byte) this.length;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * @param target the object whose encoded bytes precede this value
     * @param length the length of the bytes value
     * @param header byte representation of the n-bytes length header
     * @param bytes the byte representation of the value to be stored
     */
    public TlvEntity(Object target, int length, byte[] header, byte[] bytes) {
        try {
            // The declared length must match the payload size. The header is stored as given and
            // is not checked against the length.
            if(length != bytes.length){
                Object obj;
                try {
                    Object[] newInstance = {"length != bytes.length"};
                    Constructor constructor = IllegalArgumentException.class.getDeclaredConstructor(new Class[]{String.class});
                    // Create the exception
                    obj = constructor.newInstance(newInstance);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // This throws an IllegalArgumentException when the length and payload size
                // disagree.
                throw (Throwable)obj;
            } else {
                this.target = target;
                this.header = header;
                this.payload = bytes;
                this.length = length;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call returns a new stream over the same payload array.
     */
    public ByteArrayInputStream getPayloadStream() {
        return new ByteArrayInputStream(this.payload);
    }

    /**
     * Turns the TLV entity into writable bytes
     *
     * @return the bytes representing the underlying TLV
     */
    public byte[] encode() {
        try {
            Object obj = this.target;
            byte[] encode;
            try {
                Object[] args = null;
                Object cached = ReflectionCache.getCached(-986058934);
                if (cached == null) {
                    cached = ReflectionCache.findMethod((char) (TextUtils.getCapsMode("", 0, 0) + 63441), 575 - MotionEvent.axisFromString(""), (ViewConfiguration.getEdgeSlop() >> 16) + 16, -1007044825, false, "Billing", new Class[0]);
                }
                // The target's encoded bytes come first. Then the header, then the payload are
                // appended.
                encode = (byte[]) ((Method) cached).invoke(obj, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The buffer is presized to the exact total so it never grows.
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(encode.length + this.header.length + this.payload.length);
            arrayOutputStream.write(encode, 0, encode.length);
            arrayOutputStream.write(this.header, 0, this.header.length);
            arrayOutputStream.write(this.payload, 0, this.payload.length);
            
            return arrayOutputStream.toByteArray();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
