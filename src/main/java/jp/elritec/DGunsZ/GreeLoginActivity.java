/*
 * Shows a vertical layout holding one label on an opaque green background, then calls
 * GreeSdkUty.Init and closes itself, all during onCreate.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GreeLoginActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout TopView = new LinearLayout(this);
		TopView.setOrientation(LinearLayout.VERTICAL);


        TextView v = new TextView(this);
        v.setText("　　　　　　　　　　　　GreeLoginActivity");
        v.setBackgroundColor(0xff008000);
        TopView.addView(v);

		setContentView(TopView);

		OpenLoginDlg();
	}

	void OpenLoginDlg(){
		GreeSdkUty.Init();
		finish();
	}
	
}
