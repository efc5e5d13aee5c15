/*
 * Stand-in for libshd_lib, the game's native engine, which is not rebuilt here.
 * It implements every native method that the Java side declares and logs each call with
 * its arguments through android.util.Log under the tag "shd_lib". It holds the command list
 * that NvIf reads and the data that the Java side asks the engine for; the run and the tests
 * fill both through ShdLibControl (stubs/java).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define CMD_MAX   256	/* the size of NvIf.Rcv.CmdList */
#define SLOT_MAX  32
#define INTS_MAX  64
#define BYTES_MAX 4096

/* CmdList[0] = ints used, slot 0 included; then [kind, len, params...] */
static jint cmd_list[CMD_MAX] = { 1 };

/* what a data native hands out, set by ShdLibControl.SetData */
static struct slot {
	char name[32];
	jint ints[INTS_MAX];
	int nints;
	jbyte bytes[BYTES_MAX];
	int nbytes;
} slots[SLOT_MAX];

static struct slot *find_slot(const char *name, int create) {
	for (int i = 0; i < SLOT_MAX; i++) {
		if (strcmp(slots[i].name, name) == 0) return &slots[i];
	}
	if (!create) return NULL;
	for (int i = 0; i < SLOT_MAX; i++) {
		if (slots[i].name[0] == 0) {
			snprintf(slots[i].name, sizeof slots[i].name, "%s", name);
			return &slots[i];
		}
	}
	return NULL;
}

static void add(char *buf, size_t *n, size_t size, const char *fmt, ...) {
	va_list ap;
	va_start(ap, fmt);
	if (*n < size) *n += vsnprintf(buf + *n, size - *n, fmt, ap);
	if (*n >= size) *n = size - 1;
	va_end(ap);
}

/* Logs name(args); fmt has a letter an argument: i jint, s jstring, b jbyteArray (as text, to
 * its first zero byte), a jintArray */
static void log_call(JNIEnv *env, const char *name, const char *fmt, ...) {
	char buf[BYTES_MAX];
	size_t n = 0;
	va_list ap;
	va_start(ap, fmt);
	add(buf, &n, sizeof buf, "%s(", name);
	for (const char *f = fmt; *f; f++) {
		if (f != fmt) add(buf, &n, sizeof buf, ", ");
		if (*f == 'i') {
			add(buf, &n, sizeof buf, "%d", va_arg(ap, jint));
		} else if (*f == 's') {
			jstring s = va_arg(ap, jstring);
			if (s == NULL) { add(buf, &n, sizeof buf, "null"); continue; }
			const char *c = (*env)->GetStringUTFChars(env, s, NULL);
			add(buf, &n, sizeof buf, "%s", c);
			(*env)->ReleaseStringUTFChars(env, s, c);
		} else if (*f == 'b') {
			jbyteArray b = va_arg(ap, jbyteArray);
			if (b == NULL) { add(buf, &n, sizeof buf, "null"); continue; }
			jsize len = (*env)->GetArrayLength(env, b);
			jbyte tmp[BYTES_MAX];
			if (len > BYTES_MAX) len = BYTES_MAX;
			(*env)->GetByteArrayRegion(env, b, 0, len, tmp);
			for (jsize i = 0; i < len && tmp[i] != 0; i++) {
				unsigned char c = (unsigned char)tmp[i];
				add(buf, &n, sizeof buf, "%c", (c >= 0x20 && c < 0x7f) || c == '\n' ? c : '.');
			}
		} else if (*f == 'a') {
			jintArray a = va_arg(ap, jintArray);
			if (a == NULL) { add(buf, &n, sizeof buf, "null"); continue; }
			jsize len = (*env)->GetArrayLength(env, a);
			jint tmp[CMD_MAX];
			if (len > CMD_MAX) len = CMD_MAX;
			(*env)->GetIntArrayRegion(env, a, 0, len, tmp);
			add(buf, &n, sizeof buf, "[");
			for (jsize i = 0; i < len; i++) add(buf, &n, sizeof buf, i ? ",%d" : "%d", tmp[i]);
			add(buf, &n, sizeof buf, "]");
		}
	}
	va_end(ap);
	add(buf, &n, sizeof buf, ")");

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "shd_lib");
	jstring msg = (*env)->NewStringUTF(env, buf);
	(*env)->CallStaticIntMethod(env, log, d, tag, msg);
	(*env)->DeleteLocalRef(env, msg);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

/* copies a slot's ints from first on into dst; returns how many */
static int put_ints(JNIEnv *env, const char *name, int first, jintArray dst) {
	struct slot *s = find_slot(name, 0);
	if (s == NULL || dst == NULL || first >= s->nints) return 0;
	int n = s->nints - first;
	jsize len = (*env)->GetArrayLength(env, dst);
	if (n > len) n = len;
	(*env)->SetIntArrayRegion(env, dst, 0, n, s->ints + first);
	return n;
}

/* copies a slot's bytes from first on into dst; returns how many */
static int put_bytes(JNIEnv *env, const char *name, int first, jbyteArray dst) {
	struct slot *s = find_slot(name, 0);
	if (s == NULL || dst == NULL || first >= s->nbytes) return 0;
	int n = s->nbytes - first;
	jsize len = (*env)->GetArrayLength(env, dst);
	if (n > len) n = len;
	(*env)->SetByteArrayRegion(env, dst, 0, n, s->bytes + first);
	return n;
}

/* a new byte[] holding a slot's bytes, at least min long */
static jbyteArray new_bytes(JNIEnv *env, const char *name, int min) {
	struct slot *s = find_slot(name, 0);
	int n = s ? s->nbytes : 0;
	jbyteArray b = (*env)->NewByteArray(env, n > min ? n : min);
	if (n > 0) (*env)->SetByteArrayRegion(env, b, 0, n, s->bytes);
	return b;
}

/* ---- ShdLibControl: the run's and the tests' side */
JNIEXPORT void JNICALL Java_jp_elritec_DGunsZ_ShdLibControl_Issue(JNIEnv *env, jclass c, jint kind, jintArray prm) {
	jsize n = prm ? (*env)->GetArrayLength(env, prm) : 0;
	jint used = cmd_list[0];
	if (used + 2 + n > CMD_MAX) return;
	cmd_list[used] = kind;
	cmd_list[used + 1] = 2 + n;
	if (n > 0) (*env)->GetIntArrayRegion(env, prm, 0, n, cmd_list + used + 2);
	cmd_list[0] = used + 2 + n;
}

JNIEXPORT void JNICALL Java_jp_elritec_DGunsZ_ShdLibControl_SetData(JNIEnv *env, jclass c, jstring name, jintArray ints, jbyteArray bytes) {
	const char *nm = (*env)->GetStringUTFChars(env, name, NULL);
	struct slot *s = find_slot(nm, 1);
	(*env)->ReleaseStringUTFChars(env, name, nm);
	if (s == NULL) return;
	s->nints = ints ? (*env)->GetArrayLength(env, ints) : 0;
	if (s->nints > INTS_MAX) s->nints = INTS_MAX;
	if (s->nints > 0) (*env)->GetIntArrayRegion(env, ints, 0, s->nints, s->ints);
	s->nbytes = bytes ? (*env)->GetArrayLength(env, bytes) : 0;
	if (s->nbytes > BYTES_MAX) s->nbytes = BYTES_MAX;
	if (s->nbytes > 0) (*env)->GetByteArrayRegion(env, bytes, 0, s->nbytes, s->bytes);
}

/* ---- DGunsZ */
JNIEXPORT void JNICALL Java_jp_elritec_DGunsZ_DGunsZ_shdAdGlobalInit(JNIEnv *env, jclass c, jstring mode, jstring lang, jstring model, jint dev_tab, jint ver_code, jstring ver_name) {
	log_call(env, "shdAdGlobalInit", "sssiis", mode, lang, model, dev_tab, ver_code, ver_name);
}
JNIEXPORT void JNICALL Java_jp_elritec_DGunsZ_DGunsZ_shdAdInit(JNIEnv *env, jclass c, jstring mode, jstring dir_path, jstring sdsave_path) {
	log_call(env, "shdAdInit", "sss", mode, dir_path, sdsave_path);
}
JNIEXPORT void JNICALL Java_jp_elritec_DGunsZ_DGunsZ_shdAdHotstart(JNIEnv *env, jclass c) {
	log_call(env, "shdAdHotstart", "");
}
JNIEXPORT void JNICALL Java_jp_elritec_DGunsZ_DGunsZ_shdAdFinish(JNIEnv *env, jclass c) {
	log_call(env, "shdAdFinish", "");
}
JNIEXPORT jstring JNICALL Java_jp_elritec_DGunsZ_DGunsZ_shdAdGetErrString(JNIEnv *env, jclass c) {
	log_call(env, "shdAdGetErrString", "");
	struct slot *s = find_slot("shdAdGetErrString", 0);
	char buf[BYTES_MAX + 1] = "";
	if (s) { memcpy(buf, s->bytes, s->nbytes); buf[s->nbytes] = 0; }
	return (*env)->NewStringUTF(env, buf);
}

/* ---- NvIf */
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_NvIf_NvInitCmdLst(JNIEnv *env, jclass c) {
	log_call(env, "NvInitCmdLst", "");
	cmd_list[0] = 1;
	return 0;
}
/* hands the commands over and empties the list */
JNIEXPORT void JNICALL Java_jp_elritec_DGunsZ_NvIf_NvGetCmdListNum(JNIEnv *env, jclass c, jintArray list) {
	jsize len = (*env)->GetArrayLength(env, list);
	jint used = cmd_list[0];
	if (used > len) used = len;
	(*env)->SetIntArrayRegion(env, list, 0, used, cmd_list);
	cmd_list[0] = 1;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_NvIf_NvGetCmdNum(JNIEnv *env, jclass c) {
	int num = 0;
	for (int i = 1; i < cmd_list[0]; i += cmd_list[i + 1]) num++;
	return num;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_NvIf_NvSendMsg01(JNIEnv *env, jclass c, jint msg, jint prm) {
	log_call(env, "NvSendMsg01", "ii", msg, prm);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_NvIf_NvSendMsg02(JNIEnv *env, jclass c, jint msg, jint prm, jbyteArray data) {
	log_call(env, "NvSendMsg02", "iib", msg, prm, data);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_NvIf_NvSendMsg03(JNIEnv *env, jclass c, jint msg, jint prm, jintArray data) {
	log_call(env, "NvSendMsg03", "iia", msg, prm, data);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_NvIf_NvTest(JNIEnv *env, jclass c, jint test, jint prm) {
	log_call(env, "NvTest", "ii", test, prm);
	return prm;
}

/* ---- HttpIf: the fixed stand-in key, which the server stand-in asks for too */
JNIEXPORT jbyteArray JNICALL Java_jp_elritec_DGunsZ_HttpIf_NvGetKey(JNIEnv *env, jclass c) {
	static const char key[] = "ShdLibStandInKey";
	jbyteArray b = (*env)->NewByteArray(env, sizeof key - 1);
	(*env)->SetByteArrayRegion(env, b, 0, sizeof key - 1, (const jbyte *)key);
	return b;
}

/* ---- the Http_* classes: data asked of the engine */
/* entry idx: its id is the idx-th zero-separated part of the bytes, its two values ints[2*idx..] */
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1BattleReward_NvGetData(JNIEnv *env, jobject o, jint num, jint idx, jbyteArray id, jintArray prm) {
	log_call(env, "Http_BattleReward.NvGetData", "ii", num, idx);
	struct slot *s = find_slot("NvGetData", 0);
	int at = 0;
	for (int part = 0; s && part < idx && at < s->nbytes; at++) {
		if (s->bytes[at] == 0) part++;
	}
	int end = at;
	while (s && end < s->nbytes && s->bytes[end] != 0) end++;
	jsize len = (*env)->GetArrayLength(env, id);
	jbyte tmp[BYTES_MAX] = { 0 };
	if (s && end > at) memcpy(tmp, s->bytes + at, end - at);
	(*env)->SetByteArrayRegion(env, id, 0, len < BYTES_MAX ? len : BYTES_MAX, tmp);
	put_ints(env, "NvGetData", idx * 2, prm);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1EntryData_GetSndData(JNIEnv *env, jobject o, jintArray prm, jbyteArray data) {
	log_call(env, "Http_EntryData.GetSndData", "");
	put_ints(env, "GetSndData", 0, prm);
	return put_bytes(env, "GetSndData", 0, data);
}
/* pub takes the first bytes, pri the rest */
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1EntryUserData_NvGetSndData(JNIEnv *env, jobject o, jintArray prm, jbyteArray pub, jbyteArray pri) {
	log_call(env, "Http_EntryUserData.NvGetSndData", "");
	put_ints(env, "NvGetSndData", 0, prm);
	int n = put_bytes(env, "NvGetSndData", 0, pub);
	return n + put_bytes(env, "NvGetSndData", n, pri);
}
/* the id from the bytes; the answer is ints[0] */
static jint friend_id(JNIEnv *env, const char *who, jbyteArray id) {
	log_call(env, who, "");
	put_bytes(env, "NvGetFriendId", 0, id);
	struct slot *s = find_slot("NvGetFriendId", 0);
	return s && s->nints > 0 ? s->ints[0] : 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1FriendReq_NvGetFriendId(JNIEnv *env, jobject o, jbyteArray id) {
	return friend_id(env, "Http_FriendReq.NvGetFriendId", id);
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1SetFriendSts_NvGetFriendId(JNIEnv *env, jobject o, jbyteArray id) {
	return friend_id(env, "Http_SetFriendSts.NvGetFriendId", id);
}
JNIEXPORT jbyteArray JNICALL Java_jp_elritec_DGunsZ_Http_1UserDataReq_NvSetUsrId(JNIEnv *env, jobject o, jint msg_id) {
	jbyteArray id = new_bytes(env, "NvSetUsrId", 1);
	log_call(env, "Http_UserDataReq.NvSetUsrId", "ib", msg_id, id);
	return id;
}
JNIEXPORT jbyteArray JNICALL Java_jp_elritec_DGunsZ_Http_1GetFile_GetFileName(JNIEnv *env, jobject o) {
	log_call(env, "Http_GetFile.GetFileName", "");
	return new_bytes(env, "GetFileName", 0);
}

/* ---- the Http_* classes: answers handed to the engine */
#define RESULT1(cls, name, shown) \
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_##cls##_##name(JNIEnv *env, jobject o, jint sts) { \
	log_call(env, shown, "i", sts); \
	return 0; \
}
RESULT1(Http_1BattleReward, NvResult, "Http_BattleReward.NvResult")
RESULT1(Http_1EntryData, Result, "Http_EntryData.Result")
RESULT1(Http_1EntryUserData, NvResult, "Http_EntryUserData.NvResult")
RESULT1(Http_1FriendReq, NvResult, "Http_FriendReq.NvResult")
RESULT1(Http_1SetFriendSts, NvResult, "Http_SetFriendSts.NvResult")

JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1GetData_Result(JNIEnv *env, jobject o, jint sts, jbyteArray user_id, jbyteArray data) {
	log_call(env, "Http_GetData.Result", "ibb", sts, user_id, data);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1GetFile_Result(JNIEnv *env, jobject o, jint sts, jbyteArray data) {
	log_call(env, "Http_GetFile.Result", "ib", sts, data);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1GetServerDate_Result(JNIEnv *env, jobject o, jint sts, jbyteArray date, jbyteArray time) {
	log_call(env, "Http_GetServerDate.Result", "ibb", sts, date, time);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1Notice_NvResult1(JNIEnv *env, jobject o, jint sts, jint fl, jint num, jbyteArray txt, jbyteArray img_url, jint ev_id, jbyteArray ev_img, jbyteArray ev_mov) {
	log_call(env, "Http_Notice.NvResult1", "iiibbibb", sts, fl, num, txt, img_url, ev_id, ev_img, ev_mov);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1Notice_NvResult2(JNIEnv *env, jobject o, jint sts, jint kl, jint timeout, jint size, jbyteArray title, jbyteArray text) {
	log_call(env, "Http_Notice.NvResult2", "iiiibb", sts, kl, timeout, size, title, text);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1RecommendedFriend_NvResult(JNIEnv *env, jobject o, jint sts, jint kind, jint usrh, jbyteArray usrl, jint num, jbyteArray name) {
	log_call(env, "Http_RecommendedFriend.NvResult", "iiibib", sts, kind, usrh, usrl, num, name);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1FriendInf_NvResult(JNIEnv *env, jobject o, jint sts, jint kind, jint usrh, jbyteArray usrl, jint num, jbyteArray name) {
	log_call(env, "Http_FriendInf.NvResult", "iiibib", sts, kind, usrh, usrl, num, name);
	return 0;
}
JNIEXPORT jint JNICALL Java_jp_elritec_DGunsZ_Http_1UserDataReq_NvResult(JNIEnv *env, jobject o, jint sts, jbyteArray data, jint upd, jint pub, jbyteArray user_id, jbyteArray token) {
	log_call(env, "Http_UserDataReq.NvResult", "ibiibb", sts, data, upd, pub, user_id, token);
	return 0;
}
