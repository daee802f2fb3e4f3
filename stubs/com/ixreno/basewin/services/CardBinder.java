// Stand-in for the reader SDK's card bridge for web pages; nothing calls into it.
package com.ixreno.basewin.services;

import android.content.Context;

import com.ixreno.basewin.base.application.BaseService;

public class CardBinder extends BaseService {
    public CardBinder(Context context) {
        androidContext = context;
    }
}
