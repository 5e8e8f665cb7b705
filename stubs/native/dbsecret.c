/*
 * Stand-in for the native library "dbsecret" that com.dalsaria.sectools.DBSecTools loads.
 * It hands out the key of the API's response protocol (ResponseParseInterceptor, CipherUtil).
 * The key is a setting shared with the stand-in server (stubs/server): the system property
 * dbsecret.key, else the environment variable DBSECRET_KEY, else the default below.
 * Built by the Maven build with gcc (pom.xml, antrun "dbsecret") into target/native.
 */
#include <jni.h>
#include <stdlib.h>

#define DEFAULT_KEY "cinema-standin16"

JNIEXPORT void JNICALL Java_com_dalsaria_sectools_DBSecTools_initial(JNIEnv *env, jclass cls, jobject context) {
}

JNIEXPORT jstring JNICALL Java_com_dalsaria_sectools_DBSecTools_getSecKey(JNIEnv *env, jclass cls) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "dbsecret.key"));
    if (key != NULL) {
        return key;
    }
    const char *env_key = getenv("DBSECRET_KEY");
    return (*env)->NewStringUTF(env, env_key != NULL ? env_key : DEFAULT_KEY);
}
