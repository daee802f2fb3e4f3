/*
 * Checks how the RPC server handles two clients over TCP on the loopback address. A stub APDU
 * sender blocks on a latch, so the first client's command stays running while the second client
 * sends its own command and polls the status. Messages are framed with a 4-byte big-endian length,
 * and each command carries a number, the APDU byte and a CRC over both.
 */
package com.mividex.driver.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The key's RPC server: a PC client sends a numbered APDU, polls the status, then fetches the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RpcServerTest {
    private static final int PORT = 45670;

    private final RpcServer server = new RpcServer();

    @After
    public void stop() {
        server.interrupt();
    }

    /** A second client's command sent while the first one runs is not taken over it. */
    @Test
    public void aCommandArrivingWhileAnotherRunsLeavesTheRunningOneInPlace() throws Exception {
        // running opens once the first APDU reaches the sender, and release lets that APDU finish.
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        server.setPortNo(PORT);
        server.setApduSender(new ApduKey() {
            @Override
            public int sendApdu(byte[] send, int sendLen, byte[] ret, int[] retLen) {
                running.countDown();
                try {
                    // The sender blocks here, for up to 10 seconds, to keep the first command in
                    // progress.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return -1;
                }
                ret[0] = (byte) 0x90;
                retLen[0] = 1;
                return 0;
            }
        });
        server.start();
        Socket a = connect();
        Socket b = connect();

        send(a, command(1, (byte) 0xA1));
        // The second command is sent only after the first is inside the sender.
        assertTrue(running.await(10, TimeUnit.SECONDS));
        send(b, command(2, (byte) 0xB2));
        // 0x80 polls the status. The expected reply, 1 then 3, is what b sees while command 1 is
        // still running.
        send(b, new byte[]{(byte) 0x80});
        byte[] status = reply(b);
        assertEquals(1, status[0]);
        assertEquals(3, status[1]);

        release.countDown();
        a.close();
        b.close();
    }

    private static Socket connect() throws Exception {
        // Retries up to 101 times at 50 ms, about five seconds, while the server starts listening,
        // then rethrows the last failure.
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", PORT);
            } catch (IOException notYet) {
                if (i == 100) {
                    throw notYet;
                }
                Thread.sleep(50);
            }
        }
    }

    /** The command number, the APDU and the CRC of both. */
    private byte[] command(int no, byte apdu) {
        byte[] payload = {(byte) no, apdu, 0, 0};
        // CRC16l covers the first two bytes, and the result is stored high byte first in the last
        // two.
        short crc = server.CRC16l(payload, 0, 2);
        payload[2] = (byte) (crc >> 8);
        payload[3] = (byte) crc;
        return payload;
    }

    private static void send(Socket socket, byte[] payload) throws IOException {
        OutputStream out = socket.getOutputStream();
        // Only the low byte of the length is set, so a payload is limited to 255 bytes.
        out.write(new byte[]{0, 0, 0, (byte) payload.length});
        out.write(payload);
        out.flush();
    }

    private static byte[] reply(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return body;
    }

    /**
     * Every other sender operation returns 0, so subclasses supply only sendApdu.
     */
    private abstract static class ApduKey implements RpcServer.ApduSender {
        public int deviceOperation(int operation, byte[] params, int[] params2) {
            return 0;
        }

        public int saveLog(byte[] send, int sendLen, byte[] ret, int[] retLen) {
            return 0;
        }

        public int getBleParam(byte[] group, int[] len) {
            return 0;
        }

        public int setBleParam(byte[] ret, int sendLen, byte[] errCode, int[] respLen) {
            return 0;
        }
    }
}
