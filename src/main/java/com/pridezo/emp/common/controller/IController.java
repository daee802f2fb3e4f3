/*
 * Lets an activity hand its result callbacks to a separate controller.
 */
package com.pridezo.emp.common.controller;

import android.content.Intent;

public interface IController {
    /**
     * activity 中onActivityResult调用
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
