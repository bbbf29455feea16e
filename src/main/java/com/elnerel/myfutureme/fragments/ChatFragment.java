/*
 * Lists up to four replies to a group question and decides what to show around them. Arguments set
 * the group id, group type, resolution text and a check flag. onStart sets fonts and requests the
 * help list, and onResult parses it with Gson. The entry marked as the question is pulled out of
 * the list and the remaining entries fill the four message rows in order. The check flag then
 * chooses between sending the owner's avatar to HomeActivity, opening GrpMembrFragmentNoAns when
 * nobody has replied, or revealing the resolution hanger. cloudWithHangerLayout runs once on view
 * creation, hides the hanger and stores a vertical position in HomeActivity.
 */
package com.elnerel.myfutureme.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.HomeActivity;
import com.elnerel.myfutureme.Model.HelpList;
import com.elnerel.myfutureme.Model.HelpListResponse;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.LoadImageInterface;
import com.elnerel.myfutureme.connection.FragmentServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.custome.MaskableFrameLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends Fragment implements View.OnClickListener,
		HandleCallback, LoadImageInterface {
	private FunctionHelper functionHelper;
	private int group_id;
	private TextView txtMsg1, txtMsg2, txtMsg3, txtMsg4;
	private LinearLayout ll1, ll2, ll3, ll4;
	/**
	 * Defaults to 1 when arguments exist without it; AnswerScreen passes 2. With no arguments at
	 * all it stays 0, which behaves like any value other than 1.
	 */
	private int check;
	private String resolution;
	private ImageView imgPicFrnd1,imgPicFrnd2,imgPicFrnd3,imgPicFrnd4;
	private MaskableFrameLayout maskingFrm1,maskingFrm2,maskingFrm3,maskingFrm4;
	private View cloudWithHangerLayout;
	private TextView homeHangerTextView;
	/**
	 * Replaced by each help-list response; only onResult reads it.
	 */
	private HelpListResponse helpListResponse;
	private int groupType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.chat_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			 check = b.getInt("check",1);
			 group_id = b.getInt("group_id");
			 resolution=b.getString("resolution");
			 groupType=b.getInt("groupType");
		}
		// This is the same view that cloudWithHangerLayout looks up again through its own local
		// variable.
		homeHangerTextView = (TextView) view.findViewById(R.id.cloudWithHangerLayout)
				.findViewById(R.id.homeHangerTextView);
		txtMsg1 = (TextView) view.findViewById(R.id.txtMsg1);
		txtMsg2 = (TextView) view.findViewById(R.id.txtMsg2);
		txtMsg3 = (TextView) view.findViewById(R.id.txtMsg3);
		txtMsg4 = (TextView) view.findViewById(R.id.txtMsg4);
		imgPicFrnd1=(ImageView)view.findViewById(R.id.imgPicFrnd1);
		imgPicFrnd2=(ImageView)view.findViewById(R.id.imgPicFrnd2);
		imgPicFrnd3=(ImageView)view.findViewById(R.id.imgPicFrnd3);
		imgPicFrnd4=(ImageView)view.findViewById(R.id.imgPicFrnd4);
		maskingFrm1=(MaskableFrameLayout)view.findViewById(R.id.maskingFrm1);
		maskingFrm2=(MaskableFrameLayout)view.findViewById(R.id.maskingFrm2);
		maskingFrm3=(MaskableFrameLayout)view.findViewById(R.id.maskingFrm3);
		maskingFrm4=(MaskableFrameLayout)view.findViewById(R.id.maskingFrm4);
		// Each of the four listeners sizes its picture to its mask frame on every layout pass and
		// is never removed; exceptions are printed and ignored.
		imgPicFrnd1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				try{
					imgPicFrnd1.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm1.getWidth(), maskingFrm1.getHeight()));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		imgPicFrnd2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				try{
					imgPicFrnd2.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm2.getWidth(), maskingFrm2.getHeight()));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		imgPicFrnd3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				try{
					imgPicFrnd3.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm3.getWidth(), maskingFrm3.getHeight()));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		imgPicFrnd4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				try{
					imgPicFrnd4.setLayoutParams(new FrameLayout.LayoutParams(maskingFrm4.getWidth(), maskingFrm4.getHeight()));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		ll1 = (LinearLayout) view.findViewById(R.id.ll1);
		ll2 = (LinearLayout) view.findViewById(R.id.ll2);
		ll3 = (LinearLayout) view.findViewById(R.id.ll3);
		ll4 = (LinearLayout) view.findViewById(R.id.ll4);
		
		cloudWithHangerLayout(view);
	}

	@Override
	public void onStart() {
		super.onStart();
		// functionHelper is created here rather than in onViewCreated; callWebService and onResult
		// depend on it, so the request must come after this line.
		functionHelper = new FunctionHelper(getActivity());
		homeHangerTextView.setTypeface(CommonUtilities.getFontType(getActivity()));
		txtMsg1.setTypeface(CommonUtilities.getNormalFontType(getActivity()));
		txtMsg2.setTypeface(CommonUtilities.getNormalFontType(getActivity()));
		txtMsg3.setTypeface(CommonUtilities.getNormalFontType(getActivity()));
		txtMsg4.setTypeface(CommonUtilities.getNormalFontType(getActivity()));
			// Runs on every start, so returning to this screen reloads the list.
			callWebService();	
		
	}

	private void callWebService() {
		String user_id=null;
		JSONObject jsonObject = null;
		try {
			 user_id = CommonUtilities.getUserId(getActivity());
			jsonObject = new JSONObject();
			// group_id is put as a number here, unlike the string AnswerScreen sends.
			jsonObject.put("group_id",group_id);
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
		}
		if (functionHelper.isNetworkAvailable()) {
			new FragmentServiceCall(this, jsonObject, Webservices.CODE_HELP_LIST)
					.execute(Webservices.HOST + Webservices.HELP_LIST);
		} else {
			functionHelper.shortToast(getString(R.string.alert_nn));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A click whose id is btnSend runs the same request again.
		case R.id.btnSend:
			callWebService();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String result, int responseCode) {
		if (result != null) {
			switch (responseCode) {
			case Webservices.CODE_HELP_LIST:
				try {
					helpListResponse = new Gson().fromJson(result,
							HelpListResponse.class);
					((HomeActivity)getActivity()).setInivisble(groupType);
					if (helpListResponse.isStatus()) {
						ArrayList<HelpList> hlpLst = helpListResponse
								.getHelp_list();
						if (hlpLst != null) {
							// An empty list from the server skips every branch below, including
							// the hanger, which then stays invisible.
							if (hlpLst.size() != 0) {
								HelpList helpListOwner=null;
								// Removing an item at index i shifts the next one into i, so i is
								// stepped back to check it too. When several entries are marked as
								// the question, only the last one checked becomes the owner.
								for (int i = 0; i < hlpLst.size(); i++) {
									if (hlpLst.get(i).getIs_question() == 1) {
										helpListOwner=hlpLst.get(i);
										hlpLst.remove(i);
										i--;
									}
								}
								
								// Rows are filled in list order after the owner is removed.
								// Entries past the fourth have no row and are dropped; for
								// example, six replies show only the first four. Rows without an
								// entry keep their layout visibility.
								for (int i = 0; i < hlpLst.size(); i++) {
									switch (i) {
									case 0:
										ll1.setVisibility(View.VISIBLE);
										txtMsg1.setText(hlpLst.get(i).getMessage_txt());
										imageLoader.displayImage(hlpLst.get(i).getAvtar_large(), imgPicFrnd1,options,animationListener);
										break;
									case 1:
										ll2.setVisibility(View.VISIBLE);
										txtMsg2.setText(hlpLst.get(i).getMessage_txt());
										imageLoader.displayImage(hlpLst.get(i).getAvtar_large(), imgPicFrnd2,options,animationListener);
										break;
									case 2:
										ll3.setVisibility(View.VISIBLE);
										txtMsg3.setText(hlpLst.get(i).getMessage_txt());
										imageLoader.displayImage(hlpLst.get(i).getAvtar_large(), imgPicFrnd3,options,animationListener);
										break;
									case 3:
										ll4.setVisibility(View.VISIBLE);
										txtMsg4.setText(hlpLst.get(i).getMessage_txt());
										imageLoader.displayImage(hlpLst.get(i).getAvtar_large(), imgPicFrnd4,options,animationListener);
										break;
									}
								}
								// When check is 1 the owner's avatar is never forwarded; with any
								// other value and an owner found, its large avatar goes to
								// HomeActivity.
								if(check!=1 && helpListOwner!=null ){
									((HomeActivity)getActivity()).setImageInChatFragment(helpListOwner.getAvtar_large(),groupType);
								}
								// The size is read after the owner's removal, so a list holding
								// only the question counts as empty; for example, one entry with
								// is_question 1 leaves a size of 0. A null getGroupDetails throws
								// here and lands in the catch below.
								if(hlpLst.size()==0 && (helpListResponse.getGroupDetails().getGroupMembers()!=null)){
									// With an empty list and check other than 1, nothing is shown
									// and the hanger stays invisible.
									if(check==1){
										((HomeActivity)getActivity()).visibleStub(resolution);
										// The members, group id, resolution and flags go through
										// the constructor, and the new fragment is placed in
										// pupetAnimationLayout rather than in this screen's
										// container.
										GrpMembrFragmentNoAns groupMemberFragment=new GrpMembrFragmentNoAns(helpListResponse.getGroupDetails().getGroupMembers(), group_id,1,resolution,false);
										FragmentTransaction transaction = getActivity()
												.getSupportFragmentManager().beginTransaction();
										transaction.replace(R.id.pupetAnimationLayout, groupMemberFragment,
												"GrpMembrFragmentNoAns");
										transaction.commit();
									}
									
								}else{
									// Reached when replies remain or the members list is null; the
									// hanger hidden in cloudWithHangerLayout is shown.
									cloudWithHangerLayout.setVisibility(View.VISIBLE);
								}
							}
						}
					} else {
						// A false status shows this fixed message instead of the server's
						// description.
						functionHelper.shortToast("No more Answers");
					}
				} catch (Exception e) {
					// getString needs the fragment to be attached; this check avoids an
					// IllegalStateException when the response arrives after the fragment has
					// detached.
					if(isAdded())
					functionHelper.shortToast(getString(R.string.server_eror));
					e.printStackTrace();
				}
				break;
			}	
		} else {
			// A null result also ends in the server-error toast, but without the attachment check.
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}
	
	   /**
	    * Hides the hanger with INVISIBLE, so it keeps its layout space until onResult shows it.
	    * The local text view is the same view as the homeHangerTextView field.
	    */
	   private void cloudWithHangerLayout(View view) {
			cloudWithHangerLayout = view.findViewById(R.id.cloudWithHangerLayout);
			cloudWithHangerLayout.setVisibility(View.INVISIBLE);
			TextView homeHangerTextView = (TextView) cloudWithHangerLayout
					.findViewById(R.id.homeHangerTextView);
			homeHangerTextView.setTypeface(CommonUtilities.getFontType(getActivity()));
			
			homeHangerTextView.setText(resolution);
			// The stored value adds the text view's y to its bottom edge: with y at 40 and bottom
			// at 90, HomeActivity gets 130. It lives in a static field of the activity, so each
			// new instance overwrites it.
			int bottom=homeHangerTextView.getBottom();
			int y=(int) homeHangerTextView.getY();
		    int bottemPostion=y+bottom;
		    HomeActivity.YpositionForOtherView=bottemPostion;
		}
   
}
