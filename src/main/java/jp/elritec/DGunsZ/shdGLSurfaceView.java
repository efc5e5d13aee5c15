package jp.elritec.DGunsZ;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * GL view that builds its shdGLRenderer and installs it, so every drawn frame calls onDrawFrame.
 */
class shdGLSurfaceView extends GLSurfaceView {
	public shdGLRenderer mRenderer;

	shdGLSurfaceView(Context context) {
		super(context);
		mRenderer = new shdGLRenderer();
		setRenderer(mRenderer);
	}
}
