package com.s.ej;

public class HeaderFields {
    public char kind;
    public char marker;
    public int code;
    public int offset;
    public int size;
    public int flags;
    public int count;
}
