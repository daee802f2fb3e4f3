// Stand-in for the reader SDK's base of its JavaScript-bridge services: holds the Android context.
package com.ixreno.basewin.base.application;

import android.content.Context;

public class BaseService {
    protected Context androidContext;
}
