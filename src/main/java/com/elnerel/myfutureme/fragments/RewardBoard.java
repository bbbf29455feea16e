/*
 * Shows a progress message on the reward screen, chosen by the achieve argument that is read in
 * onViewCreated and applied in onStart after the fonts are set.
 */
package com.elnerel.myfutureme.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.utility.CommonUtilities;

public class RewardBoard extends Fragment{	
	private TextView homeHangerTextView,homeHangerTextView1;
	private Handler mHandler = new Handler();
	private int achieve;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.reward_cloud_handle, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getArguments must be non-null, so a Bundle has to be set before this fragment is shown;
		// a missing key gives 0, which falls to the default case and leaves the layout's text.
		achieve=getArguments().getInt("achieve",0);
		
		homeHangerTextView=(TextView)view.findViewById(R.id.homeHangerTextView);
		homeHangerTextView1=(TextView)view.findViewById(R.id.homeHangerTextView1);
	
		
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		homeHangerTextView.setTypeface(CommonUtilities.getFontType(getActivity()));
		homeHangerTextView1.setTypeface(CommonUtilities.getFontType(getActivity()));
		// The number word shrinks as achieve grows: 1 puts vier between msg1 and msg2, 4 uses a
		// fixed ending, and 5 shows msg5 alone. Only homeHangerTextView gets text;
		// homeHangerTextView1 only gets its font.
		switch (achieve) {
		case 1:
				homeHangerTextView.setText(getString(R.string.msg1)+"vier "+getString(R.string.msg2));
			break;
		case 2:				
			homeHangerTextView.setText(getString(R.string.msg1)+"drie "+getString(R.string.msg2));
			break;
		case 3:				
			homeHangerTextView.setText(getString(R.string.msg1)+"twee "+getString(R.string.msg2));
			break;
		case 4:
			homeHangerTextView.setText(getString(R.string.msg1)+"één punt te gaan.");
			break;
		case 5:
			homeHangerTextView.setText(getString(R.string.msg5));
			break;
			
		default:
			break;
		}
	}

	

}
