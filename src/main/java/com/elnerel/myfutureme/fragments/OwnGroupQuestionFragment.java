/*
 * Lets the user send a question to a group, either typed into a text box limited to 128 characters
 * or picked from a spinner filled from the question_array string resource, and posts it to the
 * question web service. onViewCreated wires the views and loads the user, onStart sets the header
 * and creates the click sound, and onClick picks the message text and calls callWebService. The
 * reply comes back through onResult, which on a true status replaces the dashboard container with
 * a ChatFragment for the same group. group_id and resolution only get values through the
 * three-argument constructor; the no-argument one leaves them 0 and null.
 */
package com.elnerel.myfutureme.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.HomeGroupInformation;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.adapter.PredefineSMSAdapter;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.connection.FragmentServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.custome.AudioControl;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnGroupQuestionFragment extends Fragment implements View.OnClickListener,HandleCallback{
	private EditText ed_Sms;
	private User user;
	int check;
	private PredefineSMSAdapter predefineSMSAdapter;
	private String[] msg;
	private Spinner smsSppiner;
	private Context context;
	/**
	 * Passed on unchanged to ChatFragment when the question is accepted.
	 */
	String resolution;
	private EditText edSpin;
	private LinearLayout ownerImageLayout;
	/**
	 * Set by onClick just before callWebService, which reads it into the request body.
	 */
	private String message_txt;
	private TextView textheader;
	/**
	 * Created in onStart; onClick calls start on it, so the send button depends on onStart having
	 * run first.
	 */
	private AudioControl audioControl;
	/**
	 * Sent in the request and forwarded to ChatFragment; it is 0 when the no-argument constructor
	 * was used.
	 */
	private int group_id;
	FunctionHelper functionHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);		
		// The context is taken here, before onViewCreated, which uses it for fonts, the spinner
		// adapter and the user lookup.
		context=getActivity();
		return inflater.inflate(R.layout.friend_msg, container, false);
	}
	
	/**
	 * When the system recreates a fragment it uses the no-argument constructor, so these three
	 * values are not restored after recreation.
	 */
	@SuppressLint("ValidFragment")
	public OwnGroupQuestionFragment(int group_id,int check,String resolution) {
		super();
		this.check=check;
		this.group_id=group_id;
		this.resolution=resolution;
	}
	
	public OwnGroupQuestionFragment() {
		super();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		TextView tv = (TextView) view.findViewById(R.id.textheader);
		tv.setTypeface(CommonUtilities.getFontType(context));
		
		functionHelper=new FunctionHelper(getActivity());
		TextView btnSend=(TextView) view.findViewById(R.id.btnSend);
		textheader=(TextView) view.findViewById(R.id.textheader);
		textheader.setTypeface(CommonUtilities.getFontType(getActivity()));
		btnSend.setTypeface(CommonUtilities.getFontType(context));
		
		btnSend.setOnClickListener(this);
		ed_Sms=(EditText)view.findViewById(R.id.ed_Sms);
		edSpin=(EditText)view.findViewById(R.id.edSpin);
		edSpin.setTypeface(CommonUtilities.getFontType(context));
	
		ed_Sms.setVisibility(View.VISIBLE);
		ed_Sms.setText("");
		ed_Sms.setHint("schrijf zelf iets...");
        ed_Sms.setHighlightColor(getResources().getColor(android.R.color.white));
        ed_Sms.setTypeface(CommonUtilities.getFontType(getActivity()));
        int maxLength = 128;
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(maxLength);
		// setFilters replaces any filters set in the layout; the LengthFilter cuts typed or pasted
		// text beyond 128 characters.
		ed_Sms.setFilters(fArray);
		// Returning false lets the EditText still handle the touch.
		ed_Sms.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		        // Disallow the touch request for parent scroll on touch of child view
		        if(v.getId() == R.id.ed_Sms){
		            v.getParent().requestDisallowInterceptTouchEvent(true);
		            switch (event.getAction() & MotionEvent.ACTION_MASK){
			            case MotionEvent.ACTION_UP:
			            	// Once the finger lifts, the parent may intercept again, so the
			            	// surrounding container can scroll after the touch ends.
			            	v.getParent().requestDisallowInterceptTouchEvent(false);
			            break;
		            }
		        }
		    return false;
		    }
		});
        
		
		user=CommonUtilities.getUserDetail(context);
		ed_Sms.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {						
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
						
		smsSppiner=(Spinner)view.findViewById(R.id.smsSppiner);
		smsSppiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {			
				// Copies the chosen predefined question into edSpin, which serves as the visible
				// field for the spinner.
				edSpin.setText(msg[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {	
			}
		});
		edSpin.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Tapping edSpin opens the spinner's dropdown, so the two views behave as one
				// control.
				smsSppiner.performClick();				
			}
		});
				
		msg=getResources().getStringArray(R.array.question_array);
		predefineSMSAdapter= new PredefineSMSAdapter(context, msg);
		smsSppiner.setAdapter(predefineSMSAdapter);
		ownerImageLayout=(LinearLayout)view.findViewById(R.id.ownerImageLayout);
		ownerImageLayout.setVisibility(View.GONE);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		
		textheader.setText(getString(R.string.vrienden));
		// A new AudioControl is made on every onStart, so coming back to the fragment replaces the
		// earlier instance.
		audioControl=new AudioControl(getActivity().getApplicationContext(), R.raw.robonoise_03_48k);
	}
	
	
	private void callWebService(){
		
		// Without a network nothing is sent and only a toast appears.
		if (functionHelper.isNetworkAvailable()) {
			JSONObject jsonObject=new JSONObject();
			try {
				
				jsonObject.put("user_id", user.getUser_id());
				jsonObject.put("message_txt",message_txt);
				jsonObject.put("group_id", group_id);
				// The reply reaches onResult tagged with CODE_QUESTION, which is how onResult
				// tells this request apart.
				new FragmentServiceCall(this, jsonObject, Webservices.CODE_QUESTION).execute(Webservices.HOST+Webservices.QUESTION);
					
			}catch (JSONException j) {
				j.printStackTrace();
			
			}
		}else {
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
		
	}
		
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnSend:
				// The sound plays on every tap, even when the message then turns out to be empty.
				audioControl.start();
				String str = ed_Sms.getText().toString().trim();
					// Spinner position 0 with an empty box counts as no question and only shows
					// question_eror. Otherwise typed text wins over the spinner whatever its
					// position; e.g. position 2 with an empty box sends that spinner item's text
					// instead.
					if(smsSppiner.getSelectedItemPosition() == 0 && str.length()==0){
						if(str.length()==0){
						functionHelper.shortToast(getString(R.string.question_eror));	
						}else {
							message_txt=str;
							callWebService();
						}
					}else{
						if(str.length()==0){
							message_txt=smsSppiner.getSelectedItem().toString();
						}else{
							message_txt=str;
						}
					callWebService();
				}
				
			break;
				
		default:
				break;
			}
		}
	
	
	@Override
	public void onResult(String result, int responseCode) {
		// A null result means no usable reply; the toast is skipped once the fragment is detached,
		// because getString needs an attached fragment.
		if (result!=null) {
			switch (responseCode) {
			case Webservices.CODE_QUESTION:
							
				try {					
					Gson gson =new Gson();
					// A parse failure, or a null response object, ends up in the catch below.
					HomeGroupInformation response=gson.fromJson(result, HomeGroupInformation.class);
					if (response.isStatus()) {									
						ChatFragment chatFragment=new ChatFragment();	
						Bundle bundle=new Bundle(); 
						bundle.putInt("group_id", group_id);
						// check is always 1 here, whatever value this fragment was constructed
						// with.
						bundle.putInt("check", 1);
						bundle.putString("resolution", resolution);
						chatFragment.setArguments(bundle);
						// If the fragment has been detached before the reply arrives,
						// getActivity() is null and the resulting exception is caught below, where
						// no toast is shown once the fragment is detached.
						FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.deshBordContainer, chatFragment,"chatFragment");
	        		    fragmentTransaction.commit();			
					}
					else {						
						// With a false status the server's description is shown and the user stays
						// on this screen to try again.
						functionHelper.shortToast(response.getDescription());
					}
				} catch (Exception e) {
					if(isAdded())
					functionHelper.shortToast(getString(R.string.server_eror));					
					e.printStackTrace();
				}						
				break;
			}
		}else if (isAdded()) {
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}
	
}
