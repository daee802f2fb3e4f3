// Stand-in for the reader SDK's beeper bridge; the simulated reader has no beeper.
package com.ixreno.basewin.services;

import android.content.Context;

import com.ixreno.basewin.base.application.BaseService;

public class BeeperBinder extends BaseService {
    public BeeperBinder(Context context) {
        androidContext = context;
    }
}
