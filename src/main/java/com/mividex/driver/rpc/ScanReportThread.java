/*
 * Answers UDP probes on port 5678: every datagram received, whatever it holds, gets a reply sent
 * to its source address and port naming the device model, SDK level and release, joined by '|'. It
 * runs until interrupted, and interrupt closes the socket because receive otherwise blocks.
 */
package com.mividex.driver.rpc;

import android.os.Build;

import com.mividex.driver.util.LogUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class ScanReportThread extends Thread {
    private static final String TAG = ScanReportThread.class.getSimpleName();
    private int mPort = 5678;
    private DatagramSocket server = null;
    private static String SPLIT = "|";


    @Override
    public void interrupt() {
        super.interrupt();

        if (server != null && !server.isClosed()) {
            server.close();
        }
    }

    @Override
    public void run() {
        // Does nothing here, since no Runnable was passed to the constructor.
        super.run();
        try {
            server = new DatagramSocket(mPort);
            // Datagrams longer than 256 bytes are truncated to fit; the content is only logged.
            byte[] recvBuf = new byte[256];
            while (true) {
                if (isInterrupted()) {
                    break;
                }
                DatagramPacket recvPacket = new DatagramPacket(recvBuf , recvBuf.length);
                //服务器端接收来自客户端的数据
                server.receive(recvPacket);
                String recvStr = new String(recvPacket.getData() , 0 , recvPacket.getLength());
                LogUtil.d(TAG, recvStr);

                int senderPort = recvPacket.getPort();
                InetAddress inetAddress = recvPacket.getAddress();
                // Encoded below with the platform default charset.
                String sendStr = Build.MODEL + SPLIT + Build.VERSION.SDK_INT + SPLIT + Build.VERSION.RELEASE;
                byte sendBuf[];
                sendBuf = sendStr.getBytes();

                DatagramPacket sendPacket = new DatagramPacket(sendBuf , sendBuf.length , inetAddress , senderPort );

                LogUtil.d(TAG, inetAddress.getHostAddress() + ":" + senderPort + " " + sendStr);
                server.send(sendPacket);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Covers exit through an exception too; interrupt may already have closed the socket,
            // hence the isClosed check.
            if (server != null && !server.isClosed()) {
                server.close();
            }
        }


    }
}
