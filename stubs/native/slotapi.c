/* Stand-in for the key-device SDK's native library libslotapi: it only has to load (System.loadLibrary in
 * EsDevice); the transmitter it stands for is the Java class com.mividex.transmit.EsTransmitterJni. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
