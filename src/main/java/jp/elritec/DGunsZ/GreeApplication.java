/*
 * Application subclass that only calls the base onCreate.
 */
package jp.elritec.DGunsZ;

import android.app.Application;

public class GreeApplication extends Application{
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
