/*
 * Maps resource lookups to the generated R class of the app package, grouped into nested classes
 * for strings, view IDs, layouts, drawables, XML configuration and the Twitter and Gree screens.
 * Each method returns exactly one resource ID from R, so renaming a resource needs a change only
 * in the matching method here.
 */
package jp.elritec.DGunsZ;

import net.talveren.android.pf.greeapp58559a.R;

public class ResIf {
	/**
	 * Because it is named String, this nested class hides java.lang.String inside ResIf, so code
	 * here must spell that type out in full.
	 */
	public static class String {
		static int lang_flag() {return R.string.lang_flag; }
		static int quit_dlg_ttl() {return R.string.quit_dlg_ttl; }
		static int quit_dlg_msg() {return R.string.quit_dlg_msg; }
		static int quit_dlg_y() {return R.string.quit_dlg_y; }
		static int quit_dlg_n() {return R.string.quit_dlg_n; }
	}
	public static class Layout {
	}
	public static class ID {
		static int editText1() {return R.id.editText1; }
		static int back() {return R.id.back; }
	}
	public static class drawable {
		static int icon() {return R.drawable.icon; }
	}

	public static class Twitter {
		static class String {
			static int twitter_mess00() {return R.string.twitter_mess00; }
			static int twitter_mess01() {return R.string.twitter_mess01; }
			static int twitter_mess02() {return R.string.twitter_mess02; }
			static int twitter_marketurl() {return R.string.twitter_marketurl; }
			static int twitter_success() {return R.string.twitter_success; }
		}
		static class ID {
			static int tweetReturn() {return R.id.tweetReturn;}
			static int tweet() {return R.id.tweet;} 
		}
		static class Layout {
			static int twittertweet() {return R.layout.twittertweet; }
		}
	}
	static class TwitterTop {
		static int Layout() {return R.layout.twittertop; }
	}
	static class Twitterlogin {
		static int Layout() {return R.layout.twitterlogin; }
		static int twitterlogin() {return R.id.twitterlogin; }
		static int tweetLogin() {return R.id.tweetLogin; }
	}
	static class Twitterlogout {
		static int ID() {return R.id.tweetLogout; }
	}
	
	public static class Gree {
		static class XML {
			static int gree_platform_configuration() {return R.xml.gree_platform_configuration; }
			static int greesbar() {return R.xml.greesbar; }
		}
	}
	
}
