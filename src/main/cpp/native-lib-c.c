/*
 * The native library "native-lib-c" that KpINfoActivity loads: stringFromJNI(text) gives a
 * number computed from the text, as decimal digits (the caller parses it and appends it to the
 * QR text in hex). The number is the CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the
 * text's UTF-8 bytes.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL
Java_com_renmetra_cwzx_activity_mine_kpinfo_KpINfoActivity_stringFromJNI(JNIEnv *env, jobject self, jstring text) {
    unsigned int crc = 0xFFFF;
    const char *bytes = text == NULL ? NULL : (*env)->GetStringUTFChars(env, text, NULL);
    if (bytes != NULL) {
        for (const unsigned char *p = (const unsigned char *) bytes; *p; p++) {
            crc ^= (unsigned int) *p << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        (*env)->ReleaseStringUTFChars(env, text, bytes);
    }
    char digits[8];
    snprintf(digits, sizeof digits, "%u", crc);
    return (*env)->NewStringUTF(env, digits);
}
