/* The native side of MainApplication.stringFromJNI(): the base URL of the app's backend.
 * It comes from the setting SPELL_BACKEND_URL (an environment variable) and defaults to the
 * backend replacement on this machine (stubs/server). It always ends in "/". */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_tw_com_telbero_spell_MainApplication_stringFromJNI(JNIEnv *env, jclass cls)
{
    char url[512];
    const char *base = getenv("SPELL_BACKEND_URL");
    if (base == NULL || *base == '\0') {
        base = "http://127.0.0.1:8765/";
    }
    size_t n = strlen(base);
    snprintf(url, sizeof url, "%s%s", base, (n > 0 && base[n - 1] == '/') ? "" : "/");
    return (*env)->NewStringUTF(env, url);
}
