/*
 * Uploads a local file's bytes as the body of a POST request and returns the server's reply as a
 * string, or null on any failure. The upload method reads the key and method from AgentConfig, has
 * createConnection build the configured connection, streams the file through ChunkEncryptor when
 * both are set, then reads the reply and passes it through ResponseDecryptor. Both methods share
 * the scheme check, which decides whether the connection is cast to HttpURLConnection or
 * HttpsURLConnection.
 */
package com.welvilio.sdk.common.onlineTools;

import android.text.TextUtils;

import com.welvilio.sdk.agent.business.entity.NetworkCustomEventBean;
import com.welvilio.sdk.agent.business.entity.SSLSecurityBean;
import com.welvilio.sdk.agent.business.util.ResponseDecryptor;
import com.welvilio.sdk.agent.engine.external.HttpFilterInstrumentation;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.crypto.ChunkEncryptor;
import com.welvilio.sdk.log.LogFactory;
import com.welvilio.sdk.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class FileUploader {

    private static final String TAG = "a";

    private Logger logger = LogFactory.getLogger();

    /**
     * Returns the decoded response body, or null if the reply has no readable input stream or any
     * step throws; streams are closed in the finally block whatever the outcome.
     */
    public final String upload(File file, String url) {
        int len;
        byte[] buffer = new byte[10240];
        URLConnection conn = null;
        FileInputStream fis = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        ByteArrayOutputStream realResult = null;
        String result = null;
        byte[] mKey = null;
        String transmisionEncryptMethod = null;
        long currentCount = 0;
        // Declared outside the try so the finally block can pick the matching cast for disconnect.
        boolean isHttp = false;
        try {
            int timeOut = 5000;
            mKey = AgentConfig.getInstance().encryptionKey;
            transmisionEncryptMethod = AgentConfig.getInstance().encryptionMethod;
            fis = new FileInputStream(file);
            long total = file.length();
            isHttp = url.startsWith("http://");
            conn = createConnection(url, isHttp, timeOut, mKey, transmisionEncryptMethod,
                    AgentConfig.getInstance().sslSecurityBean);
            conn.connect();
            outputStream = conn.getOutputStream();
            // Chunk encryption is used only when a key exists and the method name is non-empty;
            // otherwise the file is copied unchanged.
            if (mKey != null && !TextUtils.isEmpty(transmisionEncryptMethod)) {
                while ((len = fis.read(buffer)) != -1) {
                    currentCount += len;
                    // 最后一块数据使用结束加密
                    if (currentCount >= total) {
                        buffer = ChunkEncryptor.getInstance().encryptLast(buffer, mKey);
                    } else {
                        buffer = ChunkEncryptor.getInstance().encrypt(buffer, mKey);
                    }
                    outputStream.write(buffer, 0, len);
                }
            } else {
                while ((len = fis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            }

            fis.close();
            outputStream.flush();
            // Asking for the response code makes the connection send the request and read the
            // status line before the body is read.
            if (isHttp) {
                ((HttpURLConnection) conn).getResponseCode();
            } else {
                ((HttpsURLConnection) conn).getResponseCode();
            }
            // For an error status HttpURLConnection throws here, so inputStream stays null and the
            // method returns null without logging.
            try {
                inputStream = conn.getInputStream();
            } catch (IOException exception) {

            }
            //处理反馈消息
            if (inputStream != null) {
                realResult = new ByteArrayOutputStream();
                byte[] temp = new byte[512];
                int size = 0;
                while ((size = inputStream.read(temp)) != -1) {
                    realResult.write(temp, 0, size);
                }
                // The server's header value, together with the local key and method, tells
                // ResponseDecryptor how to decode the collected bytes.
                String action = conn.getHeaderField("BR-Encryption-Method");
                byte[] contentByte = ResponseDecryptor.getInstance().decrypt(action, realResult.toByteArray(), mKey, transmisionEncryptMethod);
                result = new String(contentByte);
            }
        } catch (Throwable th) {
            // Logs the fixed 5000 ms timeout alongside the URL and the cause.
            LogFactory.getLogger().error(TAG + " URL: " + url + "    timeOut:" + 5000 + "\r\n" + th.toString());
            result = null;
        } finally {
            // Each resource is closed only if it was opened, so a failure partway through the try
            // still releases what already exists.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (realResult != null) {
                    realResult.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (conn != null) {
                    if (isHttp) {
                        ((HttpURLConnection) conn).disconnect();
                    } else {
                        ((HttpsURLConnection) conn).disconnect();
                    }
                }
            } catch (Throwable t) {
                logger.warning(TAG, t);
            }
        }
        return result;
    }

    /**
     * Returns null if building the connection throws, because the exception is logged and the
     * connection variable is still null; upload then fails in its own catch and returns null.
     */
    private static URLConnection createConnection(String url, boolean isHttp, int timeOut, byte[] mKey,
                                                  String transmisionEncryptMethod,
                                                  SSLSecurityBean mSSLSecurityBean) {
        URL realUrl = null;
        URLConnection connection = null;
        try {
            realUrl = new URL(url);
            // 打开和URL之间的连接
            connection = HttpFilterInstrumentation.openConnectionFilter(realUrl.openConnection());
            // 设置通用的请求属性
            connection.setDoInput(true);// 允许输入流，即允许下载
            connection.setDoOutput(true);// 允许输出流，即允许上传
            if (isHttp) {
                ((HttpURLConnection) connection).setRequestMethod(NetworkCustomEventBean.HttpMethod.POST.value());
            } else {
                ((HttpsURLConnection) connection).setRequestMethod(NetworkCustomEventBean.HttpMethod.POST.value());
                // The custom socket factory and hostname verifier apply only to HTTPS, and each is
                // set only if the bean provides it.
                if (mSSLSecurityBean != null) {
                    if (mSSLSecurityBean.getSslSocketFactory() != null) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(mSSLSecurityBean.getSslSocketFactory());
                    }
                    if (mSSLSecurityBean.getHostnameVerifier() != null) {
                        ((HttpsURLConnection) connection).setHostnameVerifier(mSSLSecurityBean.getHostnameVerifier());
                    }
                }
            }

            // 5000 ms bounds both connecting and each read.
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            // Uses the same condition as upload's encryption branch, so the header is sent exactly
            // when the body is encrypted.
            if (mKey != null && !TextUtils.isEmpty(transmisionEncryptMethod)) {
                connection.setRequestProperty("BR-Encryption-Method", transmisionEncryptMethod);
            }
        } catch (Throwable e) {
            LogFactory.getLogger().exception(TAG, e);
        }
        return connection;
    }

}
