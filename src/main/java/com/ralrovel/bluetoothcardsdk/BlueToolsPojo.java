/*
 * Holds the fields of one outgoing frame and turns them into bytes with getStringData: a fixed
 * start byte, a fixed type byte, the data type, the address bytes, a length byte and the data,
 * then a check byte and a fixed end byte. Fields are filled through the constructor or setters
 * before getStringData is called.
 */
package com.ralrovel.bluetoothcardsdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BlueToolsPojo {
    /*
    帧头
     */
    private final static byte head = 0x68;
    private final static byte mBlueicType = 80;
    /*
    类型
     */
    private byte datatype;
    /*
     数据地址
     */
    private byte[] dataaddress;
    /*
    数据长度
     */
    private byte datalength;
    /*
     数据
     */
    private byte[] data;
    /*
    校验码
     */
    private byte cscode;
    /*
    帧尾
     */
    private final static byte end = 0x16;


    public BlueToolsPojo() {
    }

    public BlueToolsPojo(byte datatype, byte[] dataaddress, byte datalength, byte[] data, byte cscode) {
        this.datatype = datatype;
        this.dataaddress = dataaddress;
        this.datalength = datalength;
        this.data = data;
        this.cscode = cscode;
    }

    public void setDatatype(byte datatype) {
        this.datatype = datatype;
    }

    public byte[] getDataaddress() {
        return dataaddress;
    }

    public void setDataaddress(byte[] dataaddress) {
        this.dataaddress = dataaddress;
    }

    public byte getDatalength() {
        return datalength;
    }

    public void setDatalength(byte datalength) {
        this.datalength = datalength;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte getCscode() {
        return cscode;
    }

    public void setCscode(byte cscode) {
        this.cscode = cscode;
    }

    public byte[] getStringData() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(head);
            stream.write(mBlueicType);
            stream.write(datatype);
            stream.write(dataaddress);
            // With no data a single zero length byte is written and no payload follows, so a
            // 2-byte address gives an 8-byte frame: start, type, datatype, two address bytes,
            // zero, check, end.
            if (data==null){
                stream.write(0);
            }else {
                stream.write(data.length);
                stream.write(data);
            }
            // Computed over every byte already in the stream, so it must follow the data and come
            // before the end byte.
            stream.write(BlueTools.totalcode(stream.toByteArray()));
            stream.write(end);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }


    public byte getEnd() {
        return end;
    }
}
