/*
 * Implements a group of event flags. Set_Events ORs bits into eventID and wakes waiters,
 * Clear_Event and Clear_Events remove bits, and Retrieve_Events blocks until any requested bit is
 * set, with an optional timeout. Every read and write of eventID holds the monitor of the object
 * field.
 */
package com.ixreno.pos.sdk.blereader;

public class Event {

    private final String TAG = Event.class.getSimpleName();

    String name = "";
    int eventID = 0;
    Object object = new Object();

    public Event(String name) {
        this.name = name;
    }

    public int Clear_Events() {
        synchronized (object) {
            eventID = 0;
            return 0;
        }
    }

    public int Clear_Event(int id) {
        synchronized (object) {
            eventID &= ~id;
            return 0;
        }
    }

    public int Set_Events(int id) {
        synchronized (object) {
            eventID |= id;
            object.notifyAll();
            return 0;
        }
    }

    /**
     * Waits without a timeout, using the value of INFINITE.
     */
    public int Retrieve_Events(int retrieveID, int[] currentID) {
        return Retrieve_Events(retrieveID, currentID, -1);
    }

    /**
     * A dwTimeout of 0 polls once and returns -1 when no requested bit is set. A value of -1 waits
     * forever, and a positive value in milliseconds returns WAIT_TIMEOUT once it has elapsed. On
     * success currentID[0] receives the whole eventID, not only the requested bits, and no bits
     * are cleared.
     */
    public int Retrieve_Events(int retrieveID, int[] currentID, int dwTimeout) {
        boolean timeCount = dwTimeout == -1 ? false : true;
        int left = dwTimeout;
        long currentTime = System.currentTimeMillis();
        while (true) {
            synchronized (object) {
                if (dwTimeout == 0) {
                    if ((retrieveID & eventID) == 0) {
                        return -1;
                    } else {
                        currentID[0] = eventID;
                        return 0;
                    }
                }
                if ((retrieveID & eventID) != 0) {
                    currentID[0] = eventID;
                    return 0;
                }

                try {
                    if (dwTimeout == -1) {
                        object.wait();
                    } else {
                        object.wait(left);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return -1;
                }
            }

            // Checked again after waking, because notifyAll also wakes waiters for other bits and
            // wait can return without a notify.
            synchronized (object) {
                if ((retrieveID & eventID) != 0) {
                    currentID[0] = eventID;
                    return 0;
                }
            }
            if (timeCount) {
                // The remaining time is measured from the start: a 500 ms timeout after 320 ms
                // leaves 180.
                left = dwTimeout
                        - (int) (System.currentTimeMillis() - currentTime);
                if (left <= 0) {
                    return WAIT_TIMEOUT;
                }
            }
        }
    }

    public static final int INFINITE = -1;
    public static final int EVENT__RETRIEVED_NOTHING = 0x80000000;
    public static final int EVENT__ALL = -1;

    public static final int WAIT_TIMEOUT = -100;

}
