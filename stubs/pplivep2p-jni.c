/* Stand-in for the native P2P engine library: it keeps the log path and a running
 * state, and checks that ppbox.conf can be read. It serves no stream and opens no port. */
#include <jni.h>
#include <stdio.h>

static char logpath[4096];
static int running;

JNIEXPORT jint JNICALL Java_com_zalnera_p2p_P2PEngine_init(JNIEnv *env, jclass cls, jstring path) {
	const char *s = (*env)->GetStringUTFChars(env, path, NULL);
	snprintf(logpath, sizeof logpath, "%s", s);
	(*env)->ReleaseStringUTFChars(env, path, s);
	return 0;
}

JNIEXPORT jlong JNICALL Java_com_zalnera_p2p_P2PEngine_startP2PEngine(JNIEnv *env, jclass cls, jstring key, jstring pid, jstring cid) {
	char conf[4200];
	FILE *f;
	if (running)
		return 2;
	snprintf(conf, sizeof conf, "%s/ppbox.conf", logpath);
	if (!(f = fopen(conf, "r")))
		return 1;
	fclose(f);
	running = 1;
	return 0;
}

JNIEXPORT jlong JNICALL Java_com_zalnera_p2p_P2PEngine_stopP2PEngine(JNIEnv *env, jclass cls) {
	running = 0;
	return 0;
}
