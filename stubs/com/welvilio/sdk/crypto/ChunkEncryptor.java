// Stand-in for the APM agent's upload encryption: the stand-in agent has no cipher, so a keyed upload fails.
package com.welvilio.sdk.crypto;

public final class ChunkEncryptor {
    private static final ChunkEncryptor INSTANCE = new ChunkEncryptor();

    private ChunkEncryptor() {
    }

    public static ChunkEncryptor getInstance() {
        return INSTANCE;
    }

    public byte[] encrypt(byte[] data, byte[] key) {
        throw new UnsupportedOperationException("no APM transport encryption in this build");
    }

    public byte[] encryptLast(byte[] data, byte[] key) {
        throw new UnsupportedOperationException("no APM transport encryption in this build");
    }
}
