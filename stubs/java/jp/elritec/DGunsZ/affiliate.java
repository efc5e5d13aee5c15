package jp.elritec.DGunsZ;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner (not rebuilt): a plain placeholder banner at the
 * bottom of the activity's content, shown and hidden by show().
 */
class affiliate {
	TextView m_Banner;

	affiliate(Activity act, FrameLayout content) {
		m_Banner = new TextView(act);
		m_Banner.setText("AD");
		m_Banner.setGravity(Gravity.CENTER);
		m_Banner.setTextColor(Color.WHITE);
		m_Banner.setBackgroundColor(Color.rgb(0x20, 0x40, 0xA0));
		m_Banner.setVisibility(View.GONE);
		content.addView(m_Banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100, Gravity.BOTTOM));
	}

	void show(boolean vis) {
		m_Banner.setVisibility(vis ? View.VISIBLE : View.GONE);
	}
}
