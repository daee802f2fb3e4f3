// Stand-in for the APM log module's marker for its request and response entities.
package com.welvilio.log.bean;

public interface Bean {
}
