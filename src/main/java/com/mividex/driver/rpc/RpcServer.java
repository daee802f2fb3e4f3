/*
 * Runs a TCP command server: the accept loop hands each client socket to a pooled Service, which
 * reassembles length-prefixed packets and either answers them at once or parks a command in the
 * shared m_pbCmdBuffer for one processor thread. The processor and the Service threads coordinate
 * through the volatile status flag: 1 once listening, 2 when a command is waiting, 3 while it is
 * dispatched, and 4 when m_pbRespBuffer holds the reply. Clients then fetch the reply or the
 * status with one-byte poll packets. Starting also launches a UDP ScanReportThread, and interrupt
 * tears down the sockets, the pool, the processor and that thread together.
 */
package com.mividex.driver.rpc;

import android.os.SystemClock;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.mividex.driver.util.LogUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RpcServer extends Thread {
    private static final String TAG = RpcServer.class.getSimpleName();
    public static final int DEFAULT_PORT_NO = 4567;

    private int mPort = DEFAULT_PORT_NO;
    private ServerSocket server = null;
    private ExecutorService mExecutorService = null;

    /**
     * Set only by interrupt; the processor loop checks it before each poll.
     */
    private boolean m_bStopExecute = false;
    /**
     * Handoff state written by both the Service threads and the processor; a client poll byte from
     * 0x90 to 0x9F also sets it directly to that byte's low nibble.
     */
    private volatile int m_nStatus = 0;
    /**
     * Command number of the last command accepted into m_pbCmdBuffer; a command packet carrying
     * the same number is dropped as a repeat, and status replies echo it. Starts at 0x7F.
     */
    private volatile byte u1CmdNo = (byte)0x7F;
    /**
     * Length of the command held in m_pbCmdBuffer, counting its 4-byte header.
     */
    public int m_nCmdLen = 0;
    /**
     * Header plus dispatched reply in m_pbRespBuffer, not counting the two CRC bytes stored right
     * after it.
     */
    public int m_nRespLen = 0;
    /**
     * Both 100 KiB buffers are shared by all clients; bytes 0 to 3 hold the length header and the
     * body starts at offset 4.
     */
    public byte[] m_pbCmdBuffer = new byte[1024*100];
    public byte[] m_pbRespBuffer = new byte[1024*100];

    /**
     * Every accepted socket, guarded by its own monitor, so that interrupt can close connections
     * that are still open.
     */
    private List clientList = new ArrayList();

    private ScanReportThread mScanReportServer = null;


    public int GetStatusFlag()
    {
        return m_nStatus;
    }

    public void SetStatusFlag(int n)
    {
        m_nStatus = n;
    }

    /**
     * Closing the ServerSocket is what unblocks accept() in run, which then throws and ends the
     * loop; the interrupt flag alone would not. Closing the client sockets makes their Service
     * reads fail, the stop flag ends the processor, shutdown lets running Service tasks finish but
     * takes no new ones, and the scan thread is interrupted too.
     */
    @Override
    public void interrupt() {
        super.interrupt();
        if (server != null) {
            try {
                server.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        synchronized (clientList) {
            Iterator it = clientList.iterator();
            while(it.hasNext()){
                Socket socket = (Socket)it.next();
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            clientList.clear();
        }
        m_bStopExecute = true;

        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }

        if (mScanReportServer != null) {
            mScanReportServer.interrupt();
        }
    }

    /**
     * The processor and scan threads start before the status becomes 1 and before the first
     * accept, so a command can be handed off as soon as a client connects. isInterrupted is
     * checked only between accepts, so the loop usually ends when accept throws after interrupt
     * closes the socket.
     */
    @Override
    public void run() {
        try {
            server = new ServerSocket(mPort);
            mExecutorService = Executors.newCachedThreadPool();    //创建一个线程池
            LogUtil.d(TAG, "Server Start...");
            Socket client = null;

            Thread th_process = new Thread(new ProcessMethod_Runnable());
            AsynchronousInstrumentation.threadStart(th_process);


            mScanReportServer = new ScanReportThread();
            mScanReportServer.start();

            SetStatusFlag(1);
            while (true) {
                if (isInterrupted()) {
                    break;
                }

                client = server.accept();
                synchronized (clientList) {
                    clientList.add(client);
                }
                LogUtil.d(TAG, "有东西连接Server");

                // Each client gets its own pooled thread with its own read and reply buffers, but
                // all clients share the command and response buffers.
                mExecutorService.execute(new Service(client));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single consumer of m_pbCmdBuffer: it polls every 5 ms, and when a Service has set status 2
     * it claims the command with 3, dispatches it, and publishes 4 once m_pbRespBuffer and
     * m_nRespLen are final.
     */
    private class ProcessMethod_Runnable implements Runnable
    {
        private static final String TAG = "BluetoothChatService";

        @Override
        public void run() {
            try{
                while (!m_bStopExecute) {
                    if (GetStatusFlag() == 2) {
                        SetStatusFlag(3);
                        int[] nRespLen = {0};
                        long t1 = GetTickCount();
                        // The command body follows its 4-byte header; the reply is written from
                        // offset 4 and its length comes back in the one-element array.
                        int nRet = RPCSendDataServer.RPCDispatchSvr(m_pbCmdBuffer, 4, m_nCmdLen - 4, m_pbRespBuffer, 4, nRespLen);

                        if (nRet == 0) {
                            byte[] pchCrc16 = {0, 0};
                            // Reply layout: the header with the reply length, the reply, then two
                            // CRC bytes at m_nRespLen and m_nRespLen+1, taken from the array
                            // __MyCopy fills in index order 1 then 0. For a 10-byte reply,
                            // m_nRespLen is 14 and the CRC sits at bytes 14 and 15.
                            MyTools.__MySetPktLen(m_pbRespBuffer, 0, nRespLen[0]);
                            m_nRespLen = nRespLen[0] + 4;

                            MyTools.__MyCopy(pchCrc16, 0, CRC16l(m_pbRespBuffer, 4, m_nRespLen - 4));

                            m_pbRespBuffer[m_nRespLen] = pchCrc16[1];
                            m_pbRespBuffer[m_nRespLen + 1] = pchCrc16[0];
                            LogUtil.i(TAG, String.format("cmd respond@%dms@%d", GetTickCount() - t1, GetTickCount()));

                        } else {
                            LogUtil.d(TAG, "Dispatch failed!");

                            // On failure the client sees an empty reply: header 0 and m_nRespLen
                            // 4.
                            MyTools.__MySetPktLen(m_pbRespBuffer, 0, 0);
                            m_nRespLen = 4;
                        }
                        // Status 4 is set only after the buffer and length are written, so a
                        // status poll reports 4 only once the reply is complete.
                        SetStatusFlag(4);
                        Thread.sleep(1);
                    } else {
                        MySleep(5);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime, used here only to time dispatches
     * in the log.
     */
    public static long GetTickCount()
    {
        return SystemClock.elapsedRealtime();
    }
    /**
     * sleep is static, so this pauses the calling thread, here the processor, not the RpcServer
     * thread.
     */
    public void MySleep(int n)
    {
        try {
            sleep(n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-connection reader. nIndex counts the bytes of the current packet received so far and
     * nPktLen is the body length read from its 4-byte header; once both add up, the packet is
     * classified by body byte 4 and nIndex returns to 0. ntime counts consecutive 10 ms idle
     * polls.
     */
    public class Service implements Runnable {
        private Socket socket;
        private String msg = "";
        private int nAvailableLen = 0;
        private int nIndex = 0;
        private int nPktLen = 0;
        private int ntime = 0;
        private DataInputStream mDataInputStream = null;
        private DataOutputStream mDataOutputStream = null;
        private byte[] pbReadByteArray = new byte[1024*100];
        private byte[] pbRespByteArray2 = new byte[1024*100];

        public Service(Socket socket) {
            this.socket = socket;

            try {
                // Disabling Nagle's algorithm sends small replies such as the 6-byte status packet
                // without delay.
                socket.setTcpNoDelay(true);
            } catch (SocketException e) {
                LogUtil.d(TAG, "setTcpNoDelay exception");
            }

            try {
                mDataInputStream = new DataInputStream(this.socket.getInputStream());
                mDataOutputStream = new DataOutputStream(socket.getOutputStream());
                msg = "Service 连接服务器用户（user）:" + this.socket.getInetAddress()  + ":" + this.socket.getPort();
                LogUtil.d(TAG, msg);
            }catch (IOException e) {
                LogUtil.d(TAG, "Service异常"+ e.toString());
                e.printStackTrace();
            }
        }

        public void run() {

            try {
                while(true){

                    // isConnected stays true once the socket has connected, even after the peer
                    // closes, so a dead peer ends this loop through a failed read, an exception or
                    // the idle timeout.
                    if(socket.isConnected()){
                        if ((nAvailableLen = mDataInputStream.available()) > 0) {
                            ntime = 0;
                            // Reads are sized so they never cross a packet boundary: first the
                            // rest of the header, then exactly the rest of the body.
                            if (nIndex < 4) {
                                nAvailableLen = 4 - nIndex;
                            } else {
                                nAvailableLen = 4 + nPktLen - nIndex;
                            }

                            try {
                                int nRead = mDataInputStream.read(pbReadByteArray, nIndex, nAvailableLen);
                                if (nRead < 0) {
                                    LogUtil.d(TAG, "read:return -1");
                                    break;
                                } else if (nAvailableLen != nRead) {
                                    LogUtil.d(TAG, "Warnning::read " + nAvailableLen + " actual read " + nRead);
                                    // A short read is accepted; the remainder is requested on a
                                    // later pass.
                                    nAvailableLen = nRead;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                LogUtil.d(TAG, "read exception:index " + nIndex + " len " + nAvailableLen);
                                break;
                            }

                            // Runs on the read that completes the header; a length that cannot fit
                            // in pbReadByteArray closes the connection, while empty or over-4096
                            // bodies are only logged.
                            if ((nIndex + nAvailableLen >= 4) && (nIndex < 4)) {
                                nPktLen = MyTools.__MyGetPktLen(pbReadByteArray, 0);

                                if ((nPktLen < 0) || (nPktLen > (pbReadByteArray.length - 4))) {
                                    LogUtil.d(TAG, "Recv pkt len error " + nPktLen);
                                    break;
                                } else if ((nPktLen <= 0) || (nPktLen > 4096)) {
                                    LogUtil.d(TAG, "Warnning::Recv pkt len" + nPktLen);
                                }
                            }

                            nIndex += nAvailableLen;
                            // Body byte 0x20 is answered on this thread without touching the
                            // shared buffers: the bytes after it are dispatched, two CRC bytes are
                            // appended, and the header counts reply plus CRC. For a 10-byte reply
                            // the CRC covers bytes 4 to 13 and lands at 14 and 15, the header is
                            // 12, and 16 bytes are sent. A failed dispatch sends nothing.
                            if ((nIndex >= (4 + nPktLen)) && (nPktLen > 1) && (pbReadByteArray[4] == (byte)0x20) ) {
                                int[] nRespLen2 = {0};

                                int nRet = RPCSendDataServer.RPCDispatchSvr(pbReadByteArray, 4 + 1, (nPktLen - 1), pbRespByteArray2, 4, nRespLen2);

                                if (nRet == 0) {
                                    byte[] pchCrc16 = {0, 0};
                                    MyTools.__MyCopy(pchCrc16, 0, CRC16l(pbRespByteArray2, 4, nRespLen2[0]));
                                    pbRespByteArray2[nRespLen2[0] + 4] = pchCrc16[1];
                                    pbRespByteArray2[nRespLen2[0] + 4 + 1] = pchCrc16[0];
                                    MyTools.__MySetPktLen(pbRespByteArray2, 0, nRespLen2[0] + 2);
                                    mDataOutputStream.write(pbRespByteArray2, 0, nRespLen2[0] + 4 + 2);
                                }
                                nIndex = 0;


                            } else if ((nIndex >= (4 + nPktLen)) && (nPktLen > 1) && (pbReadByteArray[4] < (byte)0x20) && (u1CmdNo != pbReadByteArray[4]) ) {

                                // Queued commands: body byte 4 is a command number compared as a
                                // signed byte, so 0x80 to 0xFF also count as below 0x20, and it
                                // must differ from u1CmdNo. The CRC runs over the whole body
                                // including its two trailing CRC bytes and must come out 0.
                                if (CRC16l(pbReadByteArray, 4, nPktLen) == 0) {
                                    synchronized (m_pbCmdBuffer) {
                                        if (GetStatusFlag() == 2 || GetStatusFlag() == 3) {
                                            nIndex = 0; //上一条命令尚未执行完，不覆盖命令缓冲区
                                        } else {
                                            nPktLen = nPktLen - 2;
                                            u1CmdNo = pbReadByteArray[4];

                                            long t1 = System.currentTimeMillis();
                                            // Copying from index 1 shifts the packet left one
                                            // byte, so the command number lands at offset 3 and
                                            // the payload starts at offset 4; the header is then
                                            // rewritten to the payload length. Example: a body of
                                            // number, 5 payload bytes and 2 CRC bytes gives
                                            // nPktLen 8, then 6; 9 bytes are copied, the header
                                            // becomes 5 and m_nCmdLen 9.
                                            System.arraycopy(pbReadByteArray, 1, m_pbCmdBuffer, 0, (4 + nPktLen - 1));
                                            MyTools.__MySetPktLen(m_pbCmdBuffer, 0, (nPktLen - 1));
                                            m_nCmdLen = 4 + nPktLen - 1;

                                            nIndex = 0;
                                            SetStatusFlag(2); //接收到命令，置Flag，给线程执行命令
                                        }
                                    }
                                } else {
                                    nIndex = 0;
                                    LogUtil.d(TAG, "cmd crc error, ignore cmd" );


                                }


                            } else if ((nIndex >= (4 + nPktLen)) && (nPktLen > 1) && (pbReadByteArray[4] < (byte)0x20) && (u1CmdNo == pbReadByteArray[4])) {

                                // A repeated command number is dropped without any reply, so each
                                // new command must carry a different number.
                                LogUtil.d(TAG, "cmd no not change, ignore cmd" );
                                nIndex = 0;

                            } else if ((nIndex >= (4 + nPktLen)) && (nPktLen == 1)) {

                                // One-byte bodies are control polls: 0x7F only logs, 0x80 returns
                                // number and status, 0x81 returns the stored reply, 0x82 returns
                                // reply plus number and status, and 0x90 to 0x9F set the status
                                // flag.
                                int nValue = pbReadByteArray[4]&0xFF;
                                int nStatus = GetStatusFlag();
                                nIndex = 0;

                                if (nValue == 0x7F) {
                                    LogUtil.d(TAG, "Recv heart pkt@" + System.currentTimeMillis());
                                } else if ((nValue == 0x80) || (nValue == 0x82 && nStatus != 0x04)) {
                                    // Six bytes: header 2, then u1CmdNo and the status; 0x82 also
                                    // lands here while the status is not 4. Both branches below
                                    // store the low 8 bits of the status.
                                    byte[] pbRespByte = new byte[6];
                                    pbRespByte[4] = u1CmdNo;
                                    if (nStatus <= 0x7F) {
                                        pbRespByte[5] = (byte) nStatus;
                                    } else {
                                        nStatus = nStatus - 0x100;
                                        pbRespByte[5] = (byte) nStatus;
                                    }
                                    MyTools.__MySetPktLen(pbRespByte, 0, 2);

                                    mDataOutputStream.write(pbRespByte, 0, 6);
                                } else if (nValue == 0x81) {
                                    // Sends the header and reply but not the two CRC bytes, since
                                    // m_nRespLen excludes them; the status is not checked, so this
                                    // returns whatever the buffer last held.
                                    MyTools.__MySetPktLen(m_pbRespBuffer, 0, m_nRespLen - 4);
                                    mDataOutputStream.write(m_pbRespBuffer, 0, m_nRespLen);
                                } else if (nValue == 0x82) {
                                    // Appends number and status after the CRC bytes and sends
                                    // everything: for a 10-byte reply m_nRespLen is 14, the extra
                                    // bytes go to 16 and 17, the header is 14 and 18 bytes are
                                    // sent.
                                    m_pbRespBuffer[m_nRespLen + 2] = u1CmdNo;
                                    if (nStatus <= 0x7F) {
                                        m_pbRespBuffer[m_nRespLen + 3] = (byte) nStatus;
                                    } else {
                                        nStatus = nStatus - 0x100;
                                        m_pbRespBuffer[m_nRespLen + 3] = (byte) nStatus;
                                    }

                                    MyTools.__MySetPktLen(m_pbRespBuffer, 0, m_nRespLen);
                                    mDataOutputStream.write(m_pbRespBuffer, 0, m_nRespLen + 4);

                                } else if (nValue >= 0x90 && nValue < 0xA0) {
                                    SetStatusFlag(nValue & 0x0F);
                                }


                            } else {

                                // Remaining complete packets with bodies over one byte, meaning
                                // byte 4 from 0x21 to 0x7F, are copied whole, header included,
                                // only while the status is 0 or below, and set status 1; the
                                // processor acts only on status 2, so it does not dispatch them.
                                if ((nIndex >= (4 + nPktLen)) && (nPktLen > 1)) {
                                    synchronized (m_pbCmdBuffer) {
                                        if (GetStatusFlag() <= 0) {
                                            long t1 = System.currentTimeMillis();
                                            System.arraycopy(pbReadByteArray, 0, m_pbCmdBuffer, 0, (4 + nPktLen));
                                            m_nCmdLen = 4 + nPktLen;

                                            nIndex = 0;
                                            SetStatusFlag(1); //设置Flag为1

                                        } else {
                                            nIndex = 0;
                                        }
                                    }
                                } else if (nIndex >= (4 + nPktLen)) {
                                    // A complete packet with an empty body is discarded; a partial
                                    // packet keeps nIndex so the next pass continues it.
                                    nIndex = 0;
                                }


                            }

                        } else {

                            // 10,000 consecutive polls of at least 10 ms, about 100 seconds
                            // without data, close the connection; any received byte resets the
                            // count.
                            ntime = ntime + 1;
                            Thread.sleep(10);

                            if (ntime > 10*1000) {

                                try {
                                    if (socket != null) {
                                        mDataInputStream.close();
                                        mDataOutputStream.close();
                                        socket.close();
                                        // Nulling the socket keeps the finally block from closing
                                        // it a second time.
                                        socket = null;
                                        LogUtil.d(TAG, "关闭Socket@1");
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }

                        }
                    }else {
                        try {
                            if (socket != null) {
                                mDataInputStream.close();
                                mDataOutputStream.close();
                                socket.close();
                                socket = null;
                                LogUtil.d(TAG, "关闭Socket@2");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }




                }
            }catch (Exception e) {
                LogUtil.d(TAG, "server 读取数据异常"+ e.toString());
                e.printStackTrace();
            }
            finally
            {
                // Runs on every exit, closing streams and socket unless the idle path already did.
                try {
                    if (socket != null) {
                        mDataInputStream.close();
                        mDataOutputStream.close();
                        socket.close();
                        LogUtil.d(TAG, "关闭Socket@3");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }


    /**
     * Each byte is processed most significant bit first: the register shifts left and is XORed
     * with 0x8005 when bit 15 was set before the shift, then XORed with 0x8005 again when the
     * current data bit is 1. Only bits 0x80 to 0x01 are tested, so the byte's sign extension does
     * not matter.
     */
    public short CRC16l(byte[] data, int os, int len){
        int start_bit = 0x8000;
        int fix_bit = 0x8000 | 0x0005;
        int ch = 0;
        short crc16 = 0x0000;
        while (len-- > 0) {
            ch = data[os++];
            int bit = 0x80;
            while (bit != 0) {
                if ((crc16 & start_bit) != 0) {
                    crc16 = (short) ((crc16 << 1) ^ fix_bit);
                } else {
                    crc16 <<= 1;
                }
                if ((ch & bit) != 0) {
                    crc16 ^= 0x8005;
                }
                bit = (bit >> 1);
            }
        }

        return crc16;
    }

    /**
     * Takes effect only before start, because run reads mPort once when it opens the ServerSocket.
     */
    public void setPortNo(int port) {
        mPort = port;
    }



    /**
     * Stores the sender in a static field of RpcApdu_server, so it is shared by every RpcServer in
     * the process and the last call wins.
     */
    public void setApduSender(ApduSender apduSender) {
        RpcApdu_server.sApduSender = apduSender;
    }
    public interface ApduSender {

        public static final int OPERATION_DISCONNECT = 0x00010000;
        public static final int OPERATION_CONNECT = 0x00010001;
        public static final int OPERATION_SAVE_LOG = 0x00010002;
        public static final int OPERATION_SET_BLEPARAM = 0x00010003;
        public static final int OPERATION_GET_BLEPARAM = 0x00010004;

        public int sendApdu(byte[] p1_sendBuff, int p2_sendLen, byte[] p3_retBuff, int[] p4_retLen);
        public int deviceOperation(int p1_operation, byte[] p2_params, int[] p3_params2);
        public int saveLog(byte[] p1_sendBuff, int p2_sendLen, byte[] p3_retBuff, int[] p4_retLen);
        public int getBleParam(byte[] p1_paramGroup, int[] p2_len);
        public int setBleParam(byte[] p1_retBuff, int p2_sendLen, byte[] p3_u16ErrCode, int[] p4_respLen);
    }

}
