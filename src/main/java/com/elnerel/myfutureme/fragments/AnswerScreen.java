/*
 * Shows one group question and lets the user send a reply to it. Arguments read in onViewCreated
 * supply the group id, the resolution text and the group type. onResume asks the server for the
 * question detail, and onResult fills the header and the owner's avatar from it. Pressing send
 * plays a sound, rejects blank text, hides the keyboard and posts the reply. A successful reply
 * replaces this screen with ChatFragment, passing on the same group id, group type and resolution
 * plus a check value of 2. Both requests hand this fragment and a request code to
 * FragmentServiceCall, and onResult switches on that code.
 */
package com.elnerel.myfutureme.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.HomeActivity;
import com.elnerel.myfutureme.Model.GeneralResponse;
import com.elnerel.myfutureme.Model.GroupDetails;
import com.elnerel.myfutureme.Model.QuestionModel;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.adapter.ReslolutionAdapter;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.LoadImageInterface;
import com.elnerel.myfutureme.connection.FragmentServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.custome.AudioControl;
import com.elnerel.myfutureme.utility.custome.MaskableFrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerScreen extends Fragment implements View.OnClickListener,
		HandleCallback, LoadImageInterface {

	private EditText ed_Sms;

	public int width;
	public int height;

	private TextView textheader;
	private ImageView imgRays;
	private MaskableFrameLayout maskingFrm;
	ImageView imgPic;
	Context context;
	Context mContext;
	/**
	 * resolution is never read here except to be forwarded to ChatFragment after a successful
	 * reply.
	 */
	private String user_id, resolution;
	FunctionHelper functionHelper;
	private ReslolutionAdapter reslolutionAdapter;
	private int group_id;
	/**
	 * Created in onStart, so onClick relies on onStart having run before send can be pressed.
	 */
	private AudioControl audioControl;
	/**
	 * Read only by cloudWithHangerLayout; when it is null that method leaves the hanger untouched.
	 */
	private User user;
	private View cloudWithHangerLayout;
	private RelativeLayout resolutionLayout;
	private int groupType;
	private LinearLayout ownerImageLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = getActivity();
		return inflater.inflate(R.layout.friend_msg, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Missing arguments leave group_id and groupType at 0 and resolution null, and these
		// values are then sent or forwarded as they are.
		Bundle b = getArguments();
		if (b != null) {
			group_id = b.getInt("group_id");
			resolution = b.getString("resolution");
			groupType=b.getInt("groupType");
		}
		initialization(view);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The header starts as this fixed string each time the fragment starts; a successful
		// question-detail response later overwrites it with the question text.
		textheader.setText(getString(R.string.vrienden));
		// A new AudioControl is built on each start and replaces the previous one.
		audioControl = new AudioControl(getActivity().getApplicationContext(),
				R.raw.robonoise_03_48k);
	}

	private void initialization(View view) {
		cloudWithHangerLayout = view.findViewById(R.id.cloudWithHangerLayout);
		mContext = getActivity();
		functionHelper = new FunctionHelper(getActivity());
		TextView btnSend = (TextView) view.findViewById(R.id.btnSend);
		ed_Sms = (EditText) view.findViewById(R.id.ed_Sms);
		resolutionLayout=(RelativeLayout)view.findViewById(R.id.resolutionLayout);
		resolutionLayout.setVisibility(View.GONE);
		textheader = (TextView) view.findViewById(R.id.textheader);
		textheader.setTypeface(CommonUtilities.getFontType(getActivity()));
		ed_Sms.setTypeface(CommonUtilities.getFontType(getActivity()));
		ownerImageLayout=(LinearLayout)view.findViewById(R.id.ownerImageLayout);
		// The avatar, rays and mask are looked up inside ownerImageLayout rather than in the whole
		// view.
		imgPic = (ImageView)ownerImageLayout.findViewById(R.id.imgPic);
		imgRays = (ImageView) ownerImageLayout.findViewById(R.id.imgRays);
		maskingFrm = (MaskableFrameLayout) ownerImageLayout.findViewById(R.id.maskingFrm);
		reslolutionAdapter = new ReslolutionAdapter(mContext,
				getResources().getStringArray(R.array.resolutions));
		btnSend.setOnClickListener(this);
		
		// LengthFilter caps the reply at 128 characters and cuts anything beyond that; for
		// example, a 150-character paste into an empty field keeps only its first 128.
		int maxLength = 128;
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(maxLength);
		ed_Sms.setFilters(fArray);
		ed_Sms.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While a finger is on the field, the parent is told not to intercept touches, so
				// a scrolling container cannot take the gesture; ACTION_UP releases that hold.
				// Returning false lets the EditText still handle the event itself.
				if (v.getId() == R.id.ed_Sms) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					// ACTION_MASK strips the pointer-index bits, so multi-touch actions compare by
					// type alone.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}
		});
		cloudWithHangerLayout(view);
		// Pulses the rays around their centre: they scale from 100% to 90% in 500 ms and then back
		// (REVERSE), forever, so one shrink-and-grow cycle takes 1000 ms. Fill-after keeps the
		// last frame applied.
		ScaleAnimation anim = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setFillAfter(true);
		anim.setDuration(500);
		anim.setRepeatCount(ScaleAnimation.INFINITE);
		anim.setRepeatMode(ScaleAnimation.REVERSE);
		imgRays.startAnimation(anim);
		// Runs on every layout pass of the tree and resizes the picture to the mask frame's
		// current size; the listener is never removed. Any exception is printed and ignored.
		imgPic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				try{
					imgPic.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm.getWidth(), maskingFrm.getHeight()));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen fetches the question again.
		callAquestionWebService();
	}

	private void callWebService() {
		// Hides the keyboard from whichever view holds focus before sending; with no focused view
		// this step is skipped.
		View view = getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// A JSONException leaves the object partly filled rather than stopping the send.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			// group_id goes as a string here, while ChatFragment sends its group id as a number.
			jsonObject.put("user_id", CommonUtilities.getUserId(getActivity()));
			jsonObject.put("message_txt", ed_Sms.getText().toString().trim());
			jsonObject.put("group_id", String.valueOf(group_id));
		} catch (JSONException e) {
		}
		// Without a network no request is made and a toast is shown instead.
		if (functionHelper.isNetworkAvailable()) {
			new FragmentServiceCall(this, jsonObject,
					Webservices.CODE_REPLY_HELP).execute(Webservices.HOST
					+ Webservices.REPLY_HELP);
		} else {
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
	}

	private void callAquestionWebService() {
		JSONObject jsonObject = null;
		try {

			jsonObject = new JSONObject();
			jsonObject.put("group_id", String.valueOf(group_id));
		} catch (JSONException e) {
		}
		if (functionHelper.isNetworkAvailable()) {
			new FragmentServiceCall(this, jsonObject,
					Webservices.CODE_QUESTION_DETAIL)
					.execute(Webservices.HOST + Webservices.GET_QUESTION_DETAIL);
		} else {
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSend:
			// The sound plays on every press, including a blank one that is rejected below.
			audioControl.start();
			// trim makes input of only spaces count as blank.
			if (ed_Sms.getText().toString().trim().length() != 0) {
				callWebService();
			} else {
				functionHelper.shortToast(getString(R.string.blank_error));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String result, int responseCode) {
		// A null result from either request ends in the generic server-error toast.
		if (result != null) {
			switch (responseCode) {
			case Webservices.CODE_REPLY_HELP:
				try {
					GeneralResponse generalResponse = new Gson().fromJson(
							result, GeneralResponse.class);
					// On success the notification detail is cleared for this group type, and
					// ChatFragment replaces this screen in deshBordContainer. check 2 makes
					// ChatFragment forward the question owner's avatar to HomeActivity and never
					// open the no-answer member list.
					if (generalResponse.isStatus()) {
						((HomeActivity)getActivity()).setNotificationDetail(null,groupType);
						ChatFragment chatFragment = new ChatFragment();
						Bundle bundle=new Bundle();
						bundle.putInt("group_id", group_id);
						bundle.putInt("check",2);
						bundle.putInt("groupType", groupType);
						bundle.putString("resolution", resolution);
						chatFragment.setArguments(bundle);
						FragmentTransaction transaction = getActivity()
								.getSupportFragmentManager().beginTransaction();
						transaction.replace(R.id.deshBordContainer,
								chatFragment, "chatFragment");
						transaction.commit();
					} else {
						functionHelper.shortToast(generalResponse
								.getDescription());
					}
				} catch (Exception e) {
					// A parse failure or any other exception in this branch ends here with the
					// server-error toast.
					functionHelper.shortToast(getString(R.string.server_eror));
					e.printStackTrace();
				}
				break;
			case Webservices.CODE_QUESTION_DETAIL:
				try {
					QuestionModel questionModel = new Gson().fromJson(result,
							QuestionModel.class);
					// On success the owner's large avatar is loaded into imgPic and the header is
					// replaced with the question text; otherwise the server's description is
					// shown.
					if (questionModel.isStatus()) {
						imageLoader.displayImage(
								questionModel.getAvtar_large(), imgPic,
								options, animationListener);
						textheader.setText(questionModel.getMessage_txt());
					} else {
						functionHelper.shortToast(questionModel
								.getDescription());
					}
				} catch (Exception e) {
					functionHelper.shortToast(getString(R.string.server_eror));
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		} else {
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}
	
	/**
	 * Acts only when user is set. The text first gets the stored resolution and is then
	 * overwritten with the resolution from the user's group info, so the second value is the one
	 * that shows.
	 */
	private void cloudWithHangerLayout(View view) {
		if (user != null) {
			cloudWithHangerLayout = view.findViewById(R.id.cloudWithHangerLayout);
			TextView homeHangerTextView = (TextView) cloudWithHangerLayout
					.findViewById(R.id.homeHangerTextView);
			homeHangerTextView.setText(CommonUtilities.getResolution(context));
			GroupDetails groupDetails = CommonUtilities.getGroupModel(user.getGroupInfo());
			homeHangerTextView.setText(groupDetails.getResolution());
		}
	}
}
