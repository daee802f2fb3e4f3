// Stand-in for the APM agent's response decryption: a plain response passes through; an encrypted one fails.
package com.welvilio.sdk.agent.business.util;

import android.text.TextUtils;

public final class ResponseDecryptor {
    private static final ResponseDecryptor INSTANCE = new ResponseDecryptor();

    private ResponseDecryptor() {
    }

    public static ResponseDecryptor getInstance() {
        return INSTANCE;
    }

    public byte[] decrypt(String responseMethod, byte[] content, byte[] key, String requestMethod) {
        if (TextUtils.isEmpty(responseMethod)) {
            return content;
        }
        throw new UnsupportedOperationException("no APM transport encryption in this build");
    }
}
