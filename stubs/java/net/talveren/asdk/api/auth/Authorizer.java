package net.talveren.asdk.api.auth;

import android.app.Activity;

/**
 * Stand-in for the platform SDK's sign-in (not rebuilt): the user is signed in at once.
 */
public class Authorizer {
	public interface AuthorizeListener {
		void onAuthorized();
		void onError();
		void onCancel();
	}

	public interface UpdatedLocalUserListener {
		void onUpdateLocalUser();
	}

	public interface LogoutListener {
		void onLogout();
		void onError();
		void onCancel();
	}

	/** Signs the user out, then in again, telling each listener. */
	public static void logout(Activity activity, LogoutListener logoutListener, AuthorizeListener authorizeListener) {
		logoutListener.onLogout();
		authorizeListener.onAuthorized();
	}
}
