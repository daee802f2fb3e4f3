/*
 * Checks that the installed package is signed only by the expected release certificate. It
 * compares the SHA-1 of each certificate the package manager reports with RELEASE_SIGNATURE_SHA1.
 * Any missing data or mismatch gives false.
 */
package com.pridezo.emp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;

/**
 * 安装包签名校验：只有带着应用正式签名的安装包才能通过
 */
public class SignatureUtils {

    /**
     * 正式签名证书的 SHA1 摘要。本项目没有正式签名证书，这里没有这个值，所以任何安装包都通不过。
     */
    private static final String RELEASE_SIGNATURE_SHA1 = "";

    private SignatureUtils() {
    }

    /**
     * 安装包的签名与正式签名一致时为 true；读不到签名、或签名不一致时为 false
     */
    public static boolean getAppKeyValue(Context context) {
        // A null context or an empty expected digest returns false before the package manager is
        // queried.
        if (context == null || RELEASE_SIGNATURE_SHA1.isEmpty()) {
            return false;
        }
        Signature[] signatures = getSignatures(context);
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        for (Signature signature : signatures) {
            // Every reported certificate must match. A single mismatch fails the check.
            if (!RELEASE_SIGNATURE_SHA1.equalsIgnoreCase(sha1(signature.toByteArray()))) {
                return false;
            }
        }
        return true;
    }

    private static Signature[] getSignatures(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = info.signingInfo;
            if (signingInfo == null) {
                return null;
            }
            // With several signers the current APK signers are checked. Otherwise the signing
            // history is checked, which includes earlier rotated certificates, so each of them
            // must match too.
            return signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners()
                    : signingInfo.getSigningCertificateHistory();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String sha1(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02X prints each byte as two uppercase hex digits, treating negative bytes as
                // unsigned, so the 20-byte digest becomes 40 characters. The comparison above
                // ignores case.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // "" never equals the expected digest, because an empty one was already rejected
            // before this is called.
            return "";
        }
    }
}
