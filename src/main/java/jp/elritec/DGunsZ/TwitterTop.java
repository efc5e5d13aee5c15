/*
 * Screen for writing a tweet: the text box starts with four string resources joined in order,
 * Tweet posts the box's current text through Twitter.updateStatus and shows a toast, and Return
 * closes the screen.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

// Twitter投稿画面
public class TwitterTop extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResIf.TwitterTop.Layout());

		final EditText text = findViewById(ResIf.ID.editText1());
		text.setText(getString(ResIf.Twitter.String.twitter_mess00()) + getString(ResIf.Twitter.String.twitter_mess01())
				+ getString(ResIf.Twitter.String.twitter_marketurl()) + getString(ResIf.Twitter.String.twitter_mess02()));

		findViewById(ResIf.Twitter.ID.tweet()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text is read at click time, so any edits the user made are what gets posted.
				Twitter.updateStatus(text.getText().toString());
				Toast.makeText(TwitterTop.this, ResIf.Twitter.String.twitter_success(), Toast.LENGTH_SHORT).show();
			}
		});
		findViewById(ResIf.Twitter.ID.tweetReturn()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
