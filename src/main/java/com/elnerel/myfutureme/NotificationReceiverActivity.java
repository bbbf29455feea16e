/*
 * Shows a pushed message, taken from the "msg" extra, on a screen with an OK button. OK closes the
 * screen. When the "redirect" extra is the String "1", it also cancels the notification whose id
 * is in "notifcationId" and opens HomeActivity.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotificationReceiverActivity extends Activity implements View.OnClickListener {


	private LinearLayout notificationokBtn;

	private String  userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_layout);

		TextView showNotificationTextView = (TextView) findViewById(R.id.notificationTest);



		Intent intent = getIntent();

		// get the attached extras from the intent
		// we should use the same key as we used to attach data
		// to the intent
		String messString = intent.getExtras().getString("msg");
		System.err.println("message   " + messString);
		showNotificationTextView.setText(messString);
		showNotificationTextView.setTextColor(Color.BLACK);

		notificationokBtn = (LinearLayout) findViewById(R.id.notificationokBtn);
		notificationokBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.notificationokBtn:

			finish();

			// Only a String "1" triggers the jump; any other value just closes the screen. finish
			// only schedules closing, so the start below still happens.
			if (getIntent().getExtras().get("redirect").equals("1")) {
				int toRemoveNotificationNum = getIntent().getExtras().getInt("notifcationId");
				clearNotification(toRemoveNotificationNum);
				Intent myIntent = new Intent(this, HomeActivity.class);
				// If HomeActivity is already in the task, the activities above it are closed and
				// it comes to the front.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myIntent.putExtra("userId", String.valueOf(userId));
				startActivity(myIntent); // change the activity
			}
			break;
		}
	}





	/*
	 * clear the notifcation
	 */

	public void clearNotification(int NOTIFICATION_ID) {
		// Removes the notification this app posted with that id; an id that is not showing has no
		// effect.
		NotificationManager notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID);
	}

}
