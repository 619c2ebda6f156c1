/*
 * Stand-in for the native library "encdec" that common.Encdec loads (its real build is not in the tree).
 * getEncdec(context, in, psk): the UTF-8 bytes of in, each XOR-ed with the key's bytes in turn, written as
 * lower-case hex. The stand-in server reverses it with the same key.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_cyvotec_flow360_common_Encdec_getEncdec(JNIEnv *env, jclass cls,
        jobject context, jstring in, jstring psk) {
    const char *text = (*env)->GetStringUTFChars(env, in, NULL);
    const char *key = psk ? (*env)->GetStringUTFChars(env, psk, NULL) : "";
    size_t n = strlen(text), k = strlen(key), i;
    char *out = malloc(n * 2 + 1);
    static const char hex[] = "0123456789abcdef";
    for (i = 0; i < n; i++) {
        unsigned char c = (unsigned char) text[i] ^ (k ? (unsigned char) key[i % k] : 0);
        out[2 * i] = hex[c >> 4];
        out[2 * i + 1] = hex[c & 15];
    }
    out[2 * n] = 0;
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    (*env)->ReleaseStringUTFChars(env, in, text);
    if (psk) (*env)->ReleaseStringUTFChars(env, psk, key);
    return result;
}
