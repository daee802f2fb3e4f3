// Stand-in for the APM agent's JSON adapter of a custom event's info string; the stand-in agent serialises nothing.
package com.welvilio.sdk.ap;

public final class d {
}
