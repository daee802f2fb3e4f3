/*
 * Single callback reporting whether every permission in a requested batch was granted.
 */
package com.pridezo.emp.utils.permission;

public interface LocationUtilListener {

    void complete(boolean isAgree);

}
