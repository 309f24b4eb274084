/*
 * Holds a byte array behind c_2, giving the array length as b() and byte[] as c(); d() does
 * nothing.
 */
package app.bytes;

import M0.c_2;

import f1.k_2;

public class ByteArrayContent implements c_2 {

    private final byte[] bytes;
    public ByteArrayContent(byte[] bytes) {
        this.bytes = k_2.d(bytes);
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int b() {
        return bytes.length;
    }

    @Override
    public Class c() {
        return byte[].class;
    }

    @Override
    public void d() {

    }
}
