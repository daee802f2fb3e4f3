/*
 * Holds twelve event types with Integer codes 1 to 12 and resolves a code back to its constant
 * through a static map. The map is filled once, when the class initialises.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

public enum EventType {

    EVENT_100001(1),
    EVENT_100002(2),
    EVENT_100003(3),
    EVENT_100004(4),
    EVENT_100005(5),
    EVENT_100006(6),
    EVENT_100007(7),
    EVENT_100008(8),
    EVENT_100009(9),
    EVENT_100010(10),
    EVENT_100011(11),
    EVENT_100012(12);

    private final Integer code;

    /**
     * Package-visible, so other code in this package can also read or change it directly.
     */
    static final Map<Integer, EventType> EVENT_TYPE_MAP = new HashMap<>();

    static {
        EventType[] values = EventType.values();
        for (EventType eventType : values) {
            EVENT_TYPE_MAP.put(eventType.getCode(), eventType);
        }
    }

    private EventType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }

    public static EventType parseEventType(final Integer code) {
        // Returns null for null or unknown codes. For example, 3 gives EVENT_100003 and 13 gives
        // null.
        return EVENT_TYPE_MAP.get(code);
    }
}
