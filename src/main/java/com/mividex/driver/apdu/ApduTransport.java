/*
 * Runs a framed request/response exchange that carries one APDU at a time to a device and collects
 * its answer. sendApdu widens the command bytes to 16-bit entries and calls waitForResponse.
 * waitForResponse is a timer-driven state machine: it sends frames built by buildFrame through
 * sender, and it reacts to the frame types it takes off a queue. Incoming bytes go through
 * onBytesReceived, which rebuilds frames with a parser state that persists between calls, checks
 * their CRC and pushes them into a ring queue guarded by lock and signalled by dataAvailable. All
 * buffers are static and shared, so sendApdu is synchronized and only one exchange runs at a time.
 */
package com.mividex.driver.apdu;

import android.os.SystemClock;

import com.mividex.driver.util.BytesUtil;
import com.mividex.driver.util.LogUtil;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ApduTransport {
    private static final String TAG = "h";

    final static boolean loggable = LogUtil.LOGGABLE;

    /**
     * Sizes every buffer. The parser drops inbound frames whose type plus payload exceeds
     * frame.length - 9 = 8183 entries, and onBytesReceived copies a whole read into rxBuf, so one
     * call must not pass more than 8192 bytes.
     */
    final static int FRAME_MAX_LEN = 8192;
    /**
     * Counted from the timestamp of the most recently dequeued frame, not from the start of the
     * exchange, so a device that keeps sending frames can extend an exchange indefinitely.
     */
    final static long HOST_RESPONSE_TIMEOUT_MS = 15000;
    /**
     * Shared response destination: waitForResponse fills it, and sendApdu then narrows lenResp0[0]
     * entries of it into the caller's byte array.
     */
    static short[] respApdu = new short[FRAME_MAX_LEN];
    /**
     * Set by enqueueFrame when a queued frame's type entry is 0x90; cleared by reset and cancel.
     */
    static boolean ok = false;

    final static int MAX_EVENT_QUEUE = 16;
    /**
     * readIndex and writeIndex only ever grow. Their difference is the number of queued frames,
     * and each index taken modulo MAX_EVENT_QUEUE selects a slot.
     */
    static int readIndex;
    static int writeIndex;
    static long[] timestamps = new long[MAX_EVENT_QUEUE];
    static int[] lengths = new int[MAX_EVENT_QUEUE];
    /**
     * Slot i occupies buffer[i*FRAME_MAX_LEN] onward and holds the frame type entry followed by
     * its payload; lengths[i] and timestamps[i] describe the same slot.
     */
    static short[] buffer =  new short[FRAME_MAX_LEN * MAX_EVENT_QUEUE];
    /**
     * One permit per enqueued frame, used only to wake the waiting loop; callers always recheck
     * available() rather than trusting the permit count.
     */
    static final Semaphore dataAvailable = new Semaphore(0);
    /**
     * Binary semaphore that guards the indices and the slot arrays between the receiving side and
     * waitForResponse.
     */
    static final Semaphore lock = new Semaphore(1);

    public static ApduSender sender = null;

    /**
     * Parser state of onBytesReceived, kept across calls so that a frame may span several reads.
     * waitForResponse resets it to 0 before some polls, which discards any half-parsed frame.
     */
    static int parseState = 0;
    /**
     * fillCount counts entries stored in frame, including the four length-header entries; frameLen
     * holds the type-plus-payload count once the header is validated.
     */
    static long fillCount = 0;
    static long frameLen = 0;
    /**
     * Frame layout while parsing: [0..3] are length high, low, ~high, ~low; then the type entry
     * and payload; then the two CRC entries.
     */
    static short[] frame = new short[FRAME_MAX_LEN];
    static short[] rxBuf = new short[FRAME_MAX_LEN];
    static byte[] txBytes = new byte[FRAME_MAX_LEN];

    /**
     * Set by the first acceptable status frame; cleared on any failed exchange and on a pending
     * reset.
     */
    static volatile boolean sessionOpen = false;//session opened
    /**
     * Flipped at the start of each exchange while the session is open. It selects type 0x08 (true)
     * or 0x00 (false) for the command frame and must match the mode entry in status frames.
     */
    static volatile boolean secureMode = false;

    /**
     * Holds the four-entry chunk request: offset high, offset low, size high, size low.
     */
    static short[] cmdBuf = new short[64];
    static short[] apduBuf = new short[FRAME_MAX_LEN];
    static short[] txBuf = new short[FRAME_MAX_LEN];
    static short[] respBuf = new short[FRAME_MAX_LEN];
    /**
     * Single-element out-parameters for dequeueFrame: type entry, arrival time and payload length.
     */
    static short[] evtCode = new short[]{0};
    static long[] evtTime = new long[]{0};
    static int[] evtLen = new int[]{0};

    /**
     * Read at the top of the wait loop and during the status wait. sendApdu clears it on entry, so
     * only a cancel issued while an exchange is running stops that exchange.
     */
    private static volatile int cancelled = 0;

    /**
     * Consumed at the next sendApdu, which closes the session so that exchange starts with the
     * handshake in state 0.
     */
    static volatile boolean resetRequested = false;

    /**
     * Returns 0 on success and copies the response into respApdu0 with its length in lenResp0[0];
     * any non-zero value is an error code from waitForResponse. respApdu0 must hold at least as
     * many bytes as the response.
     */
    public synchronized static int sendApdu(byte[] apdu, int lenApdu, byte[] respApdu0, int[] lenResp0) {
        LogUtil.i(TAG, "SendApdu: " + BytesUtil.bytesToHexString(apdu, 0, lenApdu));
        if (loggable) {
            TraceLog.log("APDU ", apdu, lenApdu);
        }
        int ret;

        if (resetRequested) {
            sessionOpen = false;
            resetRequested = false;
        }
        cancelled = 0;
        // An empty command sends the single entry 0xA4 in place of command bytes.
        if (0 == lenApdu) {//get apdu response
            apduBuf[0] = 0xA4;
            ret = waitForResponse(apduBuf, 1, respApdu, lenResp0);
        } else {
            // Masking widens each signed byte to 0..255 so later CRC and framing work on unsigned
            // values.
            for (int i = 0; i < lenApdu; i++) {
                apduBuf[i] = (short)(apdu[i] & 0xFF);
            }
            ret = waitForResponse(apduBuf, lenApdu, respApdu, lenResp0);
        }

        // A failure closes the session, so the next call performs the handshake again instead of
        // toggling secureMode.
        if (ret != 0) {
            sessionOpen = false;
        } else {
            for (int i = 0; i < lenResp0[0]; i++) {
                respApdu0[i] = (byte) (respApdu[i] & 0xFF);
            }
        }

        if (ret != 0) {
            if (loggable) {
                TraceLog.log(String.format("Respond error %X", ret));
            }
        } else {
            if (loggable) {
                TraceLog.log("Respond ", respApdu0, lenResp0[0]);
            }
        }

        if (loggable) {
            TraceLog.flush();
        }
        return ret;
    }

    /**
     * recvArray is the parser's frame, so the payload starts at index 4 and length counts the type
     * plus payload. The queue holds at most 15 frames: for example, with readIndex 3 and
     * writeIndex 18, storing makes writeIndex 19, the difference reaches 16, and readIndex moves
     * to 4, dropping the oldest frame.
     */
    private static int enqueueFrame(short[] recvArray, int length) {
        int result = length;
        int i = (writeIndex & 0xFFFFFFFF) % MAX_EVENT_QUEUE;
        acquireLock(lock);
        // Index 4 is the frame type entry, right after the four length-header entries.
        short responseCode = recvArray[4];
        if (length > 0 && responseCode == 0x90) {
            ok = true;
        }
        long millis = SystemClock.elapsedRealtime();
        timestamps[i] = millis;
        lengths[i] = result;
        System.arraycopy(recvArray, 4, buffer, i*FRAME_MAX_LEN, result);
        writeIndex++;
        if ((writeIndex - readIndex) >= MAX_EVENT_QUEUE) {
            readIndex++;
        }
        lock.release();
        // Signalled after the lock is released, so the woken reader can take the lock and see the
        // stored slot.
        dataAvailable.release();
        return result;
    }

    /**
     * MSB-first CRC-16 with polynomial 0x8005, initial value 0 and no final xor, over the low 8
     * bits of each entry. The register is xored with the polynomial when the shifted-out bit
     * differs from the data bit, so running it over data followed by its own CRC (high byte first)
     * yields 0, which is the check onBytesReceived relies on.
     */
    private static int crc16(short[] data, int off, int len) {
        int j;
        int loop;
        int t = 0;
        int crc = 0;

        for (loop = len; loop > 0; loop--) {
            for (j = 0x80; j != 0; j >>= 1) {
                t = crc & 0x8000;
                // crc may grow past 16 bits, but only bit 15 is tested and the result is masked,
                // so the extra bits never matter.
                crc <<= 1;
                if (t != 0) {
                    crc = crc ^ 0x8005;
                }

                if ((data[off] & j) != 0) {
                    crc = crc ^ 0x8005;
                }
            }
            off++;
        }

        return crc & 0xFFFF;
    }

    // state: 0 waiting for the device, 1 device answered, 2 sending the command,
    // 3 waiting for the response, 4 fetching response chunks, 5 finished
    private static int waitForResponse(short[] apdu, int lenApdu, short[] respApdu, int[] lenResp0) {
        // Five timer retries, 500 waits of 10 ms, receive-pending staleness after 1.5 s, handshake
        // poll every 1 s, and a 5 s timer for all other sends.
        final int maxSendRetry = 5;
        final int maxFetchRetry = 500;
        final int recvIntervalMs = 1500;
        final int sendIntervalMs = 1000;
        final int timerIntervalMs = 5000;

        // updated with every received event, so the timeout counts from the latest one
        long eventTime = SystemClock.elapsedRealtime();
        // Drops frames left over from an earlier exchange so they cannot advance this one.
        clearQueue();
        int state = 0;
        long lastRecvTime = 0; //ms since boot
        int receivePending = 0;
        int port = 0;
        int sendTry = 0;
        int apduSendCount = 0;
        // Set to 1 by a frame that wants the next timer action to go ahead; reset to 0 every pass
        // before draining, so in state 4 a zero means the 5 s timer expired with no such frame.
        int fetchEnable = 1;
        int dataLen = 0;
        int respOffset = 0;
        int chunkSize = 0;
        // Backdating by 50 s makes both the 1 s handshake poll and the 5 s timer due on the first
        // pass.
        long lastSendTime = eventTime - 50 * 1000;

        // With an open session, the handshake is skipped and the command is sent at once under the
        // flipped mode.
        if (sessionOpen) {
            secureMode = !secureMode;
            state = 2;
        } else {
            clearQueue();
            state = 0;
        }

        while (0 == cancelled) {
            long loopTime = SystemClock.elapsedRealtime();

            // Every failure path ends the exchange; sendApdu then closes the session.
            if ((loopTime - eventTime) >= HOST_RESPONSE_TIMEOUT_MS) {
                return 0xE0601701;
            }

            // While waiting for the device, an empty type 0x01 frame is sent every second until
            // any frame arrives.
            if((0 == state) && ((loopTime - lastSendTime) >= sendIntervalMs)) {
                int sendLen = buildFrame((short)0x01, null, 0, txBuf, txBuf.length);
                if (0 != send(txBuf, sendLen)) {
                    return 0xE0601701;
                }

                lastSendTime = SystemClock.elapsedRealtime();
            }

            else if ((receivePending == 0) || ((loopTime - lastRecvTime) > (recvIntervalMs))) {
                // This branch runs only when no receive is pending or the pending one has been
                // silent for more than 1.5 s. A stale pending flag is only cleared on this pass,
                // so the timer action waits until a later pass.
                if ((0 != receivePending) && ((loopTime - lastRecvTime) > (recvIntervalMs))) {
                    receivePending = 0;
                } else if ((loopTime - lastSendTime) >= timerIntervalMs) {
                    // The post-increment lets sendTry values 0 through 5 pass, so six timer-driven
                    // sends are allowed before failing; chunk requests undo their increment below.
                    if ((sendTry++) > maxSendRetry) {
                        if (loggable) {
                            TraceLog.log(String.format("Send time exceed %d@%d", maxSendRetry, SystemClock.elapsedRealtime()));
                        }
                        return 0xE0601701;
                    }

                    if (state == 1) {
                        int sendLen = buildFrame((short)0x01, null, 0, txBuf, txBuf.length);
                        if (0 != send(txBuf, sendLen)) {
                            return 0xE0601701;
                        }

                        lastSendTime = SystemClock.elapsedRealtime();
                    } else if (state == 2) {
                        int sendLen = 0;

                        // After the command has been sent once, port is 1 and later timer ticks
                        // only poll with type 0x01. A status mismatch resets port to 0 so the
                        // command itself is sent again.
                        if (port != 0) {
                            parseState = 0;
                            sendLen = buildFrame((short)0x01, null, 0, txBuf, txBuf.length);
                        } else {
                            short waitStatus = (short)(secureMode ? 0x08: 0x00);
                            sendLen = buildFrame(waitStatus, apdu, lenApdu, txBuf, txBuf.length);

                            // apduSendCount only feeds the retry log line.
                            if ((apduSendCount++) > 0) {
                                if(loggable) {
                                    TraceLog.log(String.format("Send retry %d", apduSendCount));
                                }
                            }
                        }

                        if (0 != send(txBuf, sendLen)) {
                            return 0xE0601701;
                        }

                        lastSendTime = SystemClock.elapsedRealtime();
                        port = 1;
                    } else if (state == 4) {
                        // The timer expired in fetch state without a frame enabling the next
                        // request. The code polls and drops to state 3, where a new length-bearing
                        // status frame restarts the fetch from offset 0.
                        if (fetchEnable == 0) {
                            if (loggable) {
                                TraceLog.log(String.format("fetch respond time out@%d", SystemClock.elapsedRealtime()));
                            }

                            parseState = 0;
                            int sendLen = buildFrame((short)0x01, null, 0, txBuf, txBuf.length);
                            if (0 != send(txBuf, sendLen)) {
                                return 0xE0601701;
                            }

                            lastSendTime = SystemClock.elapsedRealtime();
                            state = 3;
                        } else {
                            // fetching a chunk does not count as a send attempt
                            sendTry--;
                            // each further chunk is one element shorter than the one before
                            int chunkStart = 0;
                            // Chunk sizes run 258, 257, 256 and so on. For example, respOffset 515
                            // passes starts 0 and 258 and stops at 515 with chunkIndex 2, giving a
                            // 256-entry request.
                            int chunkIndex = 0;
                            while (chunkStart < respOffset) {
                                chunkStart += 258 - chunkIndex;
                                chunkIndex++;
                            }
                            // The last chunk is cut to what remains; respOffset always sits on a
                            // chunk start because only full-size chunk frames are accepted.
                            chunkSize = min(dataLen - respOffset, 258 - chunkIndex);
                            cmdBuf[0] = (short) (respOffset >> 8);
                            cmdBuf[1] = (short) (respOffset & 0xFF);
                            cmdBuf[2] = (short) (chunkSize >> 8);
                            cmdBuf[3] = (short) (chunkSize & 0xFF);
                            int sendLen = buildFrame((short)0x02, cmdBuf, 4, txBuf, txBuf.length);
                            if (0 != send(txBuf, sendLen)) {
                                return 0xE0601701;
                            }

                            lastSendTime = SystemClock.elapsedRealtime();
                        }
                    } else {
                        // Reached in state 3: it polls, then blocks up to 500 waits of 10 ms
                        // (about 5 s) until a frame is queued, failing at once if cancelled.
                        if (loggable) {
                            TraceLog.log(String.format("nop,request status@%d\r\n", SystemClock.elapsedRealtime()));
                        }

                        parseState = 0;
                        int sendLen = buildFrame((short)0x01, null, 0, txBuf, txBuf.length);
                        if (0 != send(txBuf, sendLen)) {
                            return 0xE0601701;
                        }

                        lastSendTime = SystemClock.elapsedRealtime();
                        for (int tmpi = 0;tmpi < maxFetchRetry; tmpi++) {
                            acquireWithTimeout(dataAvailable);
                            if (available() > 0) {
                                break;
                            }
                            if (cancelled != 0) {
                                return 0xE0601701;
                            }
                        }
                    }
                }
            }

            // Each pass waits at most 10 ms for data, which keeps the timers and the cancel check
            // responsive.
            if(available() <= 0) {
                acquireWithTimeout(dataAvailable);
            }

            fetchEnable = 0;
            while (available() > 0) {
                dequeueFrame(evtCode, evtTime, evtLen, respBuf);

                short frameType = evtCode[0];
                // Taking the frame's arrival time here is what restarts the overall timeout.
                eventTime = evtTime[0];
                int frameLen = evtLen[0];

                if (loggable) {
                    TraceLog.log(String.format("Recv event %X, %dB, %d @%d\r\n", frameType, frameLen, eventTime, SystemClock.elapsedRealtime()));
                }

                // Any frame from the device counts as an answer to the handshake.
                if (state == 0) {
                    state = 1;
                }

                // In state 2, type 0x80 moves the exchange to state 3.
                if (frameType == (short)0x80) {
                    receivePending = 0;
                    if (state == 2) {
                        state = 3;
                    }
                } else if (frameType == (short)0x81) {
                    // Backdating lastSendTime by the timer interval makes the timer branch fire on
                    // the very next pass.
                    lastSendTime = SystemClock.elapsedRealtime() - timerIntervalMs;
                    fetchEnable = 1;
                    receivePending = 0;
                } else if (frameType == (short)0x82) {
                    // In state 1 the code answers type 0x82 with an empty type 0x04 frame, and in
                    // every state it marks a receive as pending from this frame's time.
                    if(1 == state) {
                        int sendLen = buildFrame((short)0x04, null, 0, txBuf, txBuf.length);
                        if (0 != send(txBuf, sendLen)) {
                            return 0xE0601702;
                        }

                        lastSendTime = SystemClock.elapsedRealtime();
                    }
                    receivePending = 1;
                    lastRecvTime = eventTime;
                } else if (frameType == (short)0x83) {
                    // A status frame carries four entries: [0] status 1 to 4, [1] and [2] a
                    // big-endian length, and [3] a mode value; status 0 is rejected.
                    if (frameLen != 4) {
                        return 0xE0601702;
                    }

                    if (respBuf[0] == 0) {
                        return 0xE0601702;
                    }

                    if (!sessionOpen) {
                        // On opening, mode value 0 or 0xFF starts in secure mode and 0x08 in
                        // non-secure mode. Because the next exchange flips the flag first, its
                        // command uses the other type.
                        if ((respBuf[3] == 0) || (respBuf[3] == (short)0xFF)) {
                            sessionOpen = true;
                            secureMode = true;
                        } else if (respBuf[3] == 0x08) {
                            sessionOpen = true;
                            secureMode = false;
                        } else {
                            return 0xE0601702;
                        }

                    } else {
                        // If the device's mode does not match, the exchange goes back to state 2
                        // and resends the command in about 100 ms; continue moves on to the next
                        // queued frame.
                        if (secureMode != (respBuf[3] == 0x08)) {
                            // send the command again shortly
                            lastSendTime = SystemClock.elapsedRealtime() - timerIntervalMs + 100;
                            port = 0;
                            fetchEnable = 1;
                            receivePending = 0;
                            state = 2;
                            continue;
                        }
                    }

                    if (1 == state) {
                        if (respBuf[0] == 2) {
                            int sendLen = buildFrame((short)0x04, null, 0, txBuf, txBuf.length);
                            if (0 != send(txBuf, sendLen)) {
                                return 0xE0601702;
                            }

                            lastSendTime = SystemClock.elapsedRealtime();
                            lastRecvTime = eventTime;
                            receivePending = 1;

                        } else if ((respBuf[0] == 1) || (respBuf[0] == 3) || (respBuf[0] == 4)) {
                            // Status 1, 3 or 4 during the handshake starts the command send on the
                            // next pass.
                            lastSendTime = SystemClock.elapsedRealtime() - timerIntervalMs;
                            receivePending = 0;
                            fetchEnable = 1;
                            state = 2;
                        } else {
                            receivePending = 0;
                        }
                    } else if (2 == state) {
                        if (respBuf[0] == 2) {
                            lastRecvTime = eventTime;
                            receivePending = 1;
                        } else if (respBuf[0] == 1) {
                            receivePending = 0;
                            if (respBuf[3] != (secureMode ? 0x08 : 0x00)) {
                                // send the command again
                                lastSendTime = SystemClock.elapsedRealtime() - timerIntervalMs;
                                port = 0;
                                fetchEnable = 1;
                            }

                        } else if (respBuf[0] == 3) {
                            // For example, entries 0x01 and 0x2C give 300, which is then fetched
                            // as a 258-entry chunk and a 42-entry chunk.
                            dataLen = respBuf[1]*256 + respBuf[2];

                            // The response must fit the 8192-entry buffers respBuf and respApdu.
                            if (dataLen > respBuf.length) {
                                return 0xE0601702;
                            }

                            lastSendTime = SystemClock.elapsedRealtime() - timerIntervalMs;
                            state = 4;//state fetch
                            respOffset = 0;
                            fetchEnable = 1;
                            receivePending = 0;

                        } else if (respBuf[0] == 4) {
                            return 0xE0601701;
                        } else {
                            receivePending = 0;
                        }
                    } else if (3 == state) {
                        if (respBuf[0] == 2) {
                            lastRecvTime = eventTime;
                            receivePending = 1;//pending... response will come
                        } else if (respBuf[0] == 3) {
                            dataLen = respBuf[1]*256 + respBuf[2];

                            if (dataLen > respBuf.length) {
                                return 0xE0601702;
                            }

                            lastSendTime = SystemClock.elapsedRealtime() - timerIntervalMs;
                            state = 4;//state fetch
                            respOffset = 0;
                            fetchEnable = 1;
                            receivePending = 0;

                        } else if (respBuf[0] == 4){
                            return 0xE0601701;
                        } else {
                            receivePending = 0;
                        }

                    } else {
                        // This case is reached in state 4, where status 4 aborts the fetch.
                        if ((4 == state) && (respBuf[0] == 4)) {
                            return 0xE0601701;
                        }
                        receivePending = 0;
                    }
                } else if (frameType == (short)0x84) {
                    // Type 0x84 carries the whole response in one frame and is accepted only while
                    // the code waits for or fetches a response.
                    if ((frameLen < 2)) {
                        return 0xE0601702;
                    }

                    receivePending = 0;
                    if((3 == state) || (4 == state)) {
                        System.arraycopy(respBuf, 0, respApdu, 0, frameLen);
                        lenResp0[0] = frameLen;
                        state = 5; //finished
                    }
                } else if (frameType == (short)0x85) {
                    // A chunk is accepted only when its length equals the requested chunkSize,
                    // which keeps respOffset on a chunk start; chunks of other lengths are
                    // ignored.
                    if ((frameLen <= 0)) {
                        return 0xE0601702;
                    }

                    receivePending = 0;
                    if ((4 == state) && (chunkSize == frameLen)) {
                        System.arraycopy(respBuf, 0, respApdu, respOffset, frameLen);
                        respOffset += frameLen;

                        if ((respOffset) > dataLen) {
                            return 0xE0601702;
                        }

                        if ((respOffset) == dataLen) {
                            lenResp0[0] = dataLen;
                            state = 5; //finished
                        } else {
                            // More data remains, so the next chunk is requested on the next pass.
                            lastSendTime = SystemClock.elapsedRealtime() - timerIntervalMs;
                            fetchEnable = 1;
                        }
                    }
                } else if (frameType == (short)0x86) {
                    // Type 0x86 before the command is sent restarts state 1 and triggers an
                    // immediate timer action.
                    receivePending = 0;
                    if((0 == state) || (1 == state)) {
                        lastSendTime = SystemClock.elapsedRealtime() - timerIntervalMs;
                        fetchEnable = 1;
                        state = 1;
                    }
                } else {
                    receivePending = 0;
                }
                // The remaining queued frames stay in the queue and are cleared by the next
                // exchange.
                if(state >= 5) {
                    break;
                }
            }
            if(state >= 5) {
                return 0;
            }
        }

        // Reached only when cancel() set the flag.
        return 0xE0601701;
    }

    private static int min(int a, int b) {
        return (a <= b)? a:b;
    }

    /**
     * Writes FF AA, the length and its complement, the type, the payload and a big-endian CRC, and
     * returns the entry count. For example, a 4-entry payload gives length 7 (00 07 FF F8) and 13
     * entries in total; a payload-free frame gives 9 entries. It returns 0 if outBuf is too short.
     */
    private static int buildFrame(short bbType, short[] tlvList, int lentlv, short[] outBuf, int bufLen) {
        final int HEADER_LEN = 7;
        final int PRE_LEN = 0;
        int dataSize = lentlv + HEADER_LEN - PRE_LEN;
        int totalSize = dataSize + 2;
        if (bufLen < totalSize) {
            return 0;
        }

        // the length field counts the type, the payload and the CRC
        int frameSize = lentlv + 3;
        short sizeH = (short) (frameSize >> 8);
        short sizeL = (short) (frameSize & 0xFF);
        int p = 0;
        outBuf[p++ + PRE_LEN] = (short)0xFF;
        outBuf[p++ + PRE_LEN] = (short)0xAA;
        outBuf[p++ + PRE_LEN] = sizeH;//H
        outBuf[p++ + PRE_LEN] = sizeL;//L
        outBuf[p++ + PRE_LEN] = (short) (~sizeH & 0xFF) ;
        outBuf[p++ + PRE_LEN] = (short) (~sizeL & 0xFF);
        outBuf[p++ + PRE_LEN] = bbType;

        if (lentlv > 0) {
            System.arraycopy(tlvList, 0, outBuf, p, lentlv);
            p += (short)lentlv;
        }
        // The CRC covers the four length entries, the type and the payload (dataSize - 2 entries
        // starting at index 2), which matches the range the receiver checks.
        int crc16 = crc16(outBuf, PRE_LEN + 2, dataSize-2);
        outBuf[p++ + PRE_LEN] = (short) (crc16 >> 8);
        outBuf[p++ + PRE_LEN] = (short) (crc16 & 0xff);

        return totalSize;
    }

    /**
     * Returns the raw stored length, or 0 when empty. In that case the type entry stays 0xFF and
     * the payload length stays 0. recvArray receives the payload without the type entry.
     */
    private static int dequeueFrame(short[] eventCodeVarHolder, long[] eventTimeVarHolder, int[] eventLenVarHolder, short[] recvArray) {
        int result = 0;
        eventLenVarHolder[0] = result;
        eventCodeVarHolder[0] = 0xFF;

        acquireLock(lock);

        int i = (readIndex & 0xFFFFFFFF) % MAX_EVENT_QUEUE;
        if (writeIndex > readIndex) {
            eventTimeVarHolder[0] = timestamps[i];
            int lengths_i = lengths[i];
            // The stored length includes the type entry, so the payload is one shorter.
            eventLenVarHolder[0] = lengths_i-1;
            if (lengths_i > 0) {
                eventCodeVarHolder[0] = buffer[i*FRAME_MAX_LEN];
            }
            if (lengths_i > 1) {
                System.arraycopy(buffer, i*FRAME_MAX_LEN + 1, recvArray, 0, eventLenVarHolder[0]);
            }
            readIndex++;
            result = lengths_i;
        }

        lock.release();
        return result;
    }

    public static long nowMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Widens the incoming bytes into rxBuf and feeds them through the byte-by-byte frame parser,
     * whose state survives between calls.
     */
    public static void onBytesReceived(byte[] buffer, int length) {
        int idx = 0;
        int len = length;
        for (int i = 0; i < len; i++) {
            rxBuf[i] = (short)(buffer[idx++] & 0x00FF);
        }
        if (loggable) {
            TraceLog.log("Recv ", buffer, len);
        }
        short[] bytes = rxBuf;
        int i = 0;
        while (i < len) {
            switch (parseState) {
                case 0:
                    // Hunting mode discards bytes up to and including the first 0xFF.
                    while(i < len) {
                        short b = bytes[i++];
                        if ((b & 0xFF) == 0xFF) {
                            parseState = 1;
                            break;
                        }
                    }
                    break;
                case 1:
                    // A repeated 0xFF keeps waiting for 0xAA, so FF FF AA still syncs.
                    if ((bytes[i] & 0xFF) == (short)0xAA) {
                        parseState = 2;
                    } else if ((bytes[i] & 0xFF) == 0xFF) {
                        parseState = 1;
                    } else {
                        parseState = 0;
                    }

                    i += 1;
                    break;
                case 2:
                    frame[0] = bytes[i++];
                    parseState = 3;
                    break;
                case 3:
                    frame[1] = bytes[i++];
                    parseState = 4;
                    break;
                case 4:
                    frame[2] = bytes[i++];
                    parseState = 5;
                    break;
                case 5:
                    frame[3] = bytes[i++];

                    // The length must match its bitwise complement. For example, 00 07 FF F8 gives
                    // frameLen 7.
                    if ((frame[0] == (~frame[2] & 0xFF)) && (frame[1] == (~frame[3] & 0xFF))) {
                        frameLen = (frame[0])*256 + frame[1];
                        // A length below 3 has no room for a type and a CRC, and one too large
                        // would overflow frame; either case drops back to hunting.
                        if((frameLen < 3) || ((frameLen-2) > (frame.length - 9))) {
                            parseState = 0;
                            break;
                        }
                        // frameLen now counts only the type and payload, excluding the two CRC
                        // entries.
                        frameLen -= 2;
                        fillCount = 4;

                        parseState = 6;
                    } else {
                        parseState = 0;
                    }

                    break;
                case 6:
                    // Copies as much payload as this read holds; the rest arrives in later calls.
                    int fillLen = min(len - i, (int)(4 + frameLen - fillCount));
                    System.arraycopy(bytes, i, frame, (int)fillCount, fillLen);
                    i += fillLen;
                    fillCount += fillLen;

                    if (fillCount == (4 + frameLen)) parseState = 7;
                    break;
                case 7:
                    frame[(int)(4+frameLen)] = bytes[i++];
                    parseState = 8;
                    break;
                case 8:
                    frame[(int) (5 + frameLen)] = bytes[i++];
                    // The CRC over the length header, type, payload and received CRC is 0 for an
                    // intact frame; frames that fail the check are dropped without notice.
                    int crc = crc16(frame, 0, (int)(frameLen+6));
                    if(crc == 0) {
                        int frameSize = (int) (frameLen);
                        enqueueFrame(frame, frameSize);
                    }

                    parseState = 0;
                    break;
                default:
                    i = i + 1;
                    parseState = 0;
            }
        }
    }

    /**
     * Waits up to 10 ms for a permit. An interrupt is printed and counts as a timeout; callers
     * ignore the result and recheck available().
     */
    private static boolean acquireWithTimeout(Semaphore semaphore) {
        boolean acquired = false;
        try {
            acquired = semaphore.tryAcquire(10, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return acquired;
    }

    /**
     * Narrows the entries to bytes. It returns 0 on success, -1 if sender reports failure and -2
     * if no sender is set.
     */
    private static int send(short[] bytes, int len) {
        int error = 0;

        for (int i = 0; i < len; i++) {
            txBytes[i] = (byte) bytes[i];
        }
        if (loggable) {
            TraceLog.log("Send ", txBytes, len);
        }

        if (null == sender) {
            error = -2;
        } else if (sender.send(txBytes, len)) {
            error = 0;
        } else {
            error = -1;
        }

        if ((0 != error) && loggable){
            TraceLog.log(String.format("Send %dB failed", len));
        }

        return error;
    }

    /**
     * Only sets flags: the session closes at the start of the next sendApdu.
     */
    public static void reset() {
        resetRequested = true;
        ok = false;
    }

    /**
     * Even after an interrupt the semaphore is still acquired uninterruptibly, so every caller's
     * later release stays paired; the thread's interrupt flag is then restored.
     */
    private static void acquireLock(Semaphore semaphore) {
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            semaphore.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Stops a running wait loop and forces the next exchange to start with the handshake.
     */
    public static void cancel() {
        cancelled = 1;
        resetRequested = true;
        ok = false;
    }

    /* clear receive events queue */
    private static void clearQueue() {
        // Besides dropping queued frames, it drains the leftover permits so the first wait of the
        // new exchange does not wake at once for frames that are gone.
        acquireLock(lock);
        readIndex = writeIndex;

        while (dataAvailable.tryAcquire()){
        }

        lock.release();
    }

    /**
     * The count is read under the lock, so it is consistent with the indices at that moment.
     */
    private static int available() {
        acquireLock(lock);
        int size = writeIndex - readIndex;

        lock.release();
        return size;
    }
}
