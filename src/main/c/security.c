/*
 * Native side of com.brinedor.phonecleaner.LockerKeyStore ("security" library).
 * getApiValueByKey derives the value of a key name from the name itself: an FNV-1a hash of the
 * name's bytes feeds a splitmix64 sequence, whose first two outputs give 32 hex digits. The same
 * name gives the same value on every call and in every run; no value is stored here.
 */
#include <jni.h>
#include <stdint.h>

static uint64_t splitmix64(uint64_t *state) {
    uint64_t z = (*state += 0x9E3779B97F4A7C15ULL);
    z = (z ^ (z >> 30)) * 0xBF58476D1CE4E5B9ULL;
    z = (z ^ (z >> 27)) * 0x94D049BB133111EBULL;
    return z ^ (z >> 31);
}

JNIEXPORT jstring JNICALL Java_com_brinedor_phonecleaner_LockerKeyStore_getApiValueByKey(JNIEnv *env, jclass cls, jstring key) {
    static const char hex[] = "0123456789abcdef";
    const char *name;
    const unsigned char *p;
    uint64_t state = 0xCBF29CE484222325ULL;
    char out[33];
    int i, j;

    if (key == NULL) {
        return NULL;
    }
    name = (*env)->GetStringUTFChars(env, key, NULL);
    if (name == NULL) {
        return NULL;
    }
    for (p = (const unsigned char *) name; *p; p++) {
        state ^= *p;
        state *= 0x100000001B3ULL;
    }
    (*env)->ReleaseStringUTFChars(env, key, name);

    for (i = 0; i < 2; i++) {
        uint64_t v = splitmix64(&state);
        for (j = 0; j < 16; j++) {
            out[i * 16 + j] = hex[(v >> (60 - 4 * j)) & 0xF];
        }
    }
    out[32] = '\0';
    return (*env)->NewStringUTF(env, out);
}
