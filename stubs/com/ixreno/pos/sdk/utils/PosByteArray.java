// Stand-in for the card-reader SDK's out-parameter holder: a byte buffer and its length.
package com.ixreno.pos.sdk.utils;

public class PosByteArray {
    public byte[] buffer;
    public int len;
}
