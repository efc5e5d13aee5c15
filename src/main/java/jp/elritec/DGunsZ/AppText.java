/*
 * Keeps the app text language in a static field that SetLang sets.
 */
package jp.elritec.DGunsZ;

// アプリ内テキストの言語
class AppText {
	static String m_Lang;

	static void SetLang(String lang) {
		m_Lang = lang;
	}
}
