/*
 * Stand-in for the native player libraries that com.dalsaria.media.player.LeradPlayer loads
 * (leradffmpeg, bluray, leradmedia; not available). A plain stand-in that decodes nothing: an opened
 * url plays a nominal clip of player.standin.duration ms (system property, 60000 by default) on the
 * real clock, calling LeradPlayer's callbacks (openSuccess, onStateChanged, onError) as the real
 * library does: opening -> ready -> playing -> (seeking ->) complete. Other queries answer defaults.
 * Built by the Maven build with gcc (pom.xml, antrun "lerad") into target/native; libleradffmpeg and
 * libbluray are built empty from this file too.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <time.h>
#include <unistd.h>

#define STATE_OPENING 1
#define STATE_READY 2
#define STATE_PLAYING 3
#define STATE_PAUSED 4
#define STATE_SEEKING 5
#define STATE_COMPLETE 6
#define STATE_CLOSED 7

#ifndef LERAD_EMPTY
static JavaVM *jvm;

struct player {
    jobject thiz;
    int state;
    jlong duration;
    jlong position;
    jlong started;
    int generation;
    int released;
    jint width, height, rate, volume;
};

#define P(id) ((struct player *) (intptr_t) (id))

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    jvm = vm;
    return JNI_VERSION_1_6;
}

static jlong now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (jlong) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static jlong position_of(struct player *p) {
    jlong pos = p->position;
    if (p->state == STATE_PLAYING) pos += now_ms() - p->started;
    return pos > p->duration ? p->duration : pos;
}

static jlong standin_duration(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "player.standin.duration"));
    if (value == NULL) return 60000;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    jlong duration = atoll(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return duration > 0 ? duration : 60000;
}

static void call_int(JNIEnv *env, struct player *p, const char *name, jint value) {
    if (p->thiz == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, p->thiz);
    jmethodID m = (*env)->GetMethodID(env, cls, name, "(I)V");
    (*env)->CallVoidMethod(env, p->thiz, m, value);
}

static void call_error(JNIEnv *env, struct player *p, jint code, jint extra) {
    if (p->thiz == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, p->thiz);
    (*env)->CallVoidMethod(env, p->thiz, (*env)->GetMethodID(env, cls, "onError", "(II)V"), code, extra);
}

static void set_state(JNIEnv *env, struct player *p, int state) {
    int old = p->state;
    p->state = state;
    if (p->thiz == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, p->thiz);
    (*env)->CallVoidMethod(env, p->thiz, (*env)->GetMethodID(env, cls, "onStateChanged", "(II)V"), state, old);
}

struct timer { struct player *p; int generation; };

/* Completes the clip when it has played to its end, unless paused, sought or closed meanwhile. */
static void *timer_run(void *arg) {
    struct timer *t = arg;
    struct player *p = t->p;
    jlong left = p->duration - position_of(p);
    if (left > 0) usleep((useconds_t) (left * 1000));
    if (!p->released && p->generation == t->generation && p->state == STATE_PLAYING) {
        JNIEnv *env;
        (*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL);
        p->position = p->duration;
        set_state(env, p, STATE_COMPLETE);
        (*jvm)->DetachCurrentThread(jvm);
    }
    free(t);
    return NULL;
}

static void start_timer(struct player *p) {
    struct timer *t = malloc(sizeof(struct timer));
    t->p = p;
    t->generation = ++p->generation;
    pthread_t thread;
    pthread_create(&thread, NULL, timer_run, t);
    pthread_detach(thread);
}

JNIEXPORT jlong JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeInit(JNIEnv *env, jobject thiz, jint playType, jint demux, jint decode) {
    struct player *p = calloc(1, sizeof(struct player));
    p->thiz = (*env)->NewGlobalRef(env, thiz);
    p->width = 1920;
    p->height = 1080;
    return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetSurface(JNIEnv *env, jobject thiz, jlong playerId, jobject surface) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetOption(JNIEnv *env, jobject thiz, jlong playerId, jstring option, jstring value, jint ptr) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeClearOption(JNIEnv *env, jobject thiz, jlong playerId) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetProbeSize(JNIEnv *env, jobject thiz, jlong playerId, jlong probeSize) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetMaxAnalyzeDuration(JNIEnv *env, jobject thiz, jlong playerId, jint maxAnalyzeDuration) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeOpen(JNIEnv *env, jobject thiz, jlong playerId, jstring url, jint audioTrackIndex, jint videoTrackIndex, jint subtitleTrackIndex) {
    struct player *p = P(playerId);
    if (url == NULL) {
        call_error(env, p, -1, 0);
        return;
    }
    p->duration = standin_duration(env);
    p->position = 0;
    set_state(env, p, STATE_OPENING);
    call_int(env, p, "openSuccess", (jint) p->duration);
    set_state(env, p, STATE_READY);
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSendData(JNIEnv *env, jobject thiz, jlong playerId, jbyteArray data, jint size) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativePlay(JNIEnv *env, jobject thiz, jlong playerId) {
    struct player *p = P(playerId);
    if (p->state == STATE_READY || p->state == STATE_PAUSED || p->state == STATE_COMPLETE) {
        if (p->state == STATE_COMPLETE) p->position = 0;
        p->started = now_ms();
        set_state(env, p, STATE_PLAYING);
        start_timer(p);
    }
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativePause(JNIEnv *env, jobject thiz, jlong playerId, jboolean pause) {
    struct player *p = P(playerId);
    if (pause && p->state == STATE_PLAYING) {
        p->position = position_of(p);
        p->generation++;
        set_state(env, p, STATE_PAUSED);
    } else if (!pause && p->state == STATE_PAUSED) {
        p->started = now_ms();
        set_state(env, p, STATE_PLAYING);
        start_timer(p);
    }
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSeek(JNIEnv *env, jobject thiz, jlong playerId, jlong time) {
    struct player *p = P(playerId);
    int old = p->state;
    p->position = time < 0 ? 0 : (time > p->duration ? p->duration : time);
    p->started = now_ms();
    p->generation++;
    if (old == STATE_PLAYING) {
        set_state(env, p, STATE_SEEKING);
        set_state(env, p, STATE_PLAYING);
        start_timer(p);
    }
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeClose(JNIEnv *env, jobject thiz, jlong playerId) {
    struct player *p = P(playerId);
    p->generation++;
    p->position = 0;
    set_state(env, p, STATE_CLOSED);
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeRelease(JNIEnv *env, jobject thiz, jlong playerId) {
    struct player *p = P(playerId);
    p->generation++;
    p->released = 1;
    (*env)->DeleteGlobalRef(env, p->thiz);
    p->thiz = NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetFrame(JNIEnv *env, jobject thiz, jlong playerId) {
    return NULL;
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetRate(JNIEnv *env, jobject thiz, jlong playerId, jint rate) {
    P(playerId)->rate = rate;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetRate(JNIEnv *env, jobject thiz, jlong playerId) {
    return P(playerId)->rate == 0 ? 1000 : P(playerId)->rate;
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeEnableLiveStream(JNIEnv *env, jobject thiz, jlong playerId, jboolean liveStream) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetVideoDelay(JNIEnv *env, jobject thiz, jlong playerId, jlong videoDelay) {

}

JNIEXPORT jlong JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetVideoDelay(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetSubtitleDelay(JNIEnv *env, jobject thiz, jlong playerId, jlong subtitleDelay) {

}

JNIEXPORT jlong JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetSubtitleDelay(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetPlayerState(JNIEnv *env, jobject thiz, jlong playerId) {
    return P(playerId)->state;
}

JNIEXPORT jlong JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetTotalTimeMillis(JNIEnv *env, jobject thiz, jlong playerId) {
    return P(playerId)->duration;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetVideoWidth(JNIEnv *env, jobject thiz, jlong playerId) {
    return P(playerId)->width;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetVideoHeight(JNIEnv *env, jobject thiz, jlong playerId) {
    return P(playerId)->height;
}

JNIEXPORT jstring JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetAudioCodecName(JNIEnv *env, jobject thiz, jlong playerId) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetVideoCodecName(JNIEnv *env, jobject thiz, jlong playerId) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetAudioCodecProfile(JNIEnv *env, jobject thiz, jlong playerId) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetVideoCodecProfile(JNIEnv *env, jobject thiz, jlong playerId) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetSubtitleCodecProfile(JNIEnv *env, jobject thiz, jlong playerId) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetSubtitleCodecName(JNIEnv *env, jobject thiz, jlong playerId) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetAudioTrackCount(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetAudioTrackIndex(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetAudioTrackIndex(JNIEnv *env, jobject thiz, jlong playerId, jint audioTrackIndex) {

}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetVideoTrackCount(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetVideoTrackIndex(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetSubtitleTrackCount(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetSubtitleTrackIndex(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetSubtitleTrackIndex(JNIEnv *env, jobject thiz, jlong playerId, jint subtitleTrackIndex) {

}

JNIEXPORT jobjectArray JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetAudioTrackLanguage(JNIEnv *env, jobject thiz, jlong playerId) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

JNIEXPORT jobjectArray JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetSubtitleTrackLanguage(JNIEnv *env, jobject thiz, jlong playerId) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetAudioFilter(JNIEnv *env, jobject thiz, jlong playerId, jstring audioFilter) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeCloseAudioFilter(JNIEnv *env, jobject thiz, jlong playerId) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetVideoFilter(JNIEnv *env, jobject thiz, jlong playerId, jstring videoFilter) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeCloseVideoFilter(JNIEnv *env, jobject thiz, jlong playerId) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetVolume(JNIEnv *env, jobject thiz, jlong playerId, jint volume) {
    P(playerId)->volume = volume;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetVolume(JNIEnv *env, jobject thiz, jlong playerId) {
    return P(playerId)->volume;
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetSoundChannel(JNIEnv *env, jobject thiz, jlong playerId, jint soundChannel) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetSoundChannelNumber(JNIEnv *env, jobject thiz, jlong playerId, jint soundChannelNumber) {

}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetSoundChannelNumber(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetCurrentTimeMillis(JNIEnv *env, jobject thiz, jlong playerId) {
    return position_of(P(playerId));
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetBufferSize(JNIEnv *env, jobject thiz, jlong playerId, jint bufferSize) {

}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetBufferSize(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetBufferTimeMillis(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetOpenTimeout(JNIEnv *env, jobject thiz, jlong playerId, jlong timeout) {

}

JNIEXPORT void JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeSetSeekTimeout(JNIEnv *env, jobject thiz, jlong playerId, jlong timeout) {

}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetSampleFormat(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetPixelFormat(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetBitRate(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetFPS(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetAudioSampleRate(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dalsaria_media_player_LeradPlayer_nativeGetAudioChannels(JNIEnv *env, jobject thiz, jlong playerId) {
    return 0;
}
#endif
