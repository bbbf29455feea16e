/*
 * Shows one pending group support request for the user's left or right side and sends the user's
 * accept or decline answer to the server. After the view exists, initialization hides everything
 * and asks for the details; onResult then either fills in the request through setData or, when no
 * request needs an answer, hands off to groupMemberFragment, which swaps in an answer, group
 * member or chat screen. Both server replies write the same groupRequest field, which the buttons
 * read for the group id. Replies also pass notification details to HomeActivity, and an answer
 * reply stores new achievements in the local User row.
 */
package com.elnerel.myfutureme.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.HomeActivity;
import com.elnerel.myfutureme.Model.AcceptDeclineResponse;
import com.elnerel.myfutureme.Model.GroupMembers;
import com.elnerel.myfutureme.Model.GroupRequest;
import com.elnerel.myfutureme.Model.LeftRightGroupInformation;
import com.elnerel.myfutureme.Model.NotificationDetails;
import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.connection.FragmentServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a group support request that the user can accept or decline
 */

public class AcceptDeclineFragment extends Fragment implements View.OnClickListener, HandleCallback {

    private ScrollView scrollView;
    private TextView declineBtn;
    private TextView acceptBtn;
    private TextView txtHeader;
    private TextView txtDesc;
    Context context;
    FunctionHelper functionHelper;
    private User user;
    /**
     * 1 selects the left side and is sent as LEFT; any other value is sent as RIGHT, and the
     * detail reply is acted on only for 1 and 3.
     */
    private int groupType;
    /**
     * Set by the detail response (code 7), and by an answer's response (code 5) that shows the next
     * request. Accept and decline send its group id, so they need that response first.
     */
    private GroupRequest groupRequest;

    /**
     * Keeps groupType in a field rather than in arguments; when the system re-creates a fragment
     * it uses the empty constructor, which leaves groupType at 0.
     */
    @SuppressLint("ValidFragment")
    public AcceptDeclineFragment(int groupType) {
        this.groupType = groupType;
    }

    public AcceptDeclineFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.accept_decline, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation so findViewById can reach the layout's views.
        initialization(view);
    }

    /**
     * initialization
     *
     * @param view
     */
    private void initialization(View view) {
        context = getActivity();
        functionHelper = new FunctionHelper(getActivity());
        declineBtn = (TextView) view.findViewById(R.id.declineBtn);
        acceptBtn = (TextView) view.findViewById(R.id.acceptBtn);
        txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        txtHeader = (TextView) view.findViewById(R.id.txtHeader);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // The description and both buttons get the font from CommonUtilities; the header keeps the
        // layout's font.
        txtDesc.setTypeface(CommonUtilities.getFontType(context));
        declineBtn.setTypeface(CommonUtilities.getFontType(context));
        declineBtn.setOnClickListener(this);
        acceptBtn.setTypeface(CommonUtilities.getFontType(context));
        acceptBtn.setOnClickListener(this);
        // Reads the stored user whose user_id goes into every request and whose first name fills
        // the header.
        user = CommonUtilities.getUserDetail(context);
        // Keeps the request views hidden until a reply gives something to show.
        setVisibleValue(false);
        // Starts the detail request at once; its reply comes back to onResult under
        // LEFT_RIGHT_GROUP.
        callWebServiceForDetail();
    }

    /**
     * hide and visible layout according to service hitting
     *
     * @param status
     */
    void setVisibleValue(boolean status) {
        // true shows header, description, both buttons and the scroll view together; false sets
        // all five to GONE so they take no space.
        if (status) {
            declineBtn.setVisibility(View.VISIBLE);
            txtDesc.setVisibility(View.VISIBLE);
            acceptBtn.setVisibility(View.VISIBLE);
            txtHeader.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
            declineBtn.setVisibility(View.GONE);
            txtDesc.setVisibility(View.GONE);
            acceptBtn.setVisibility(View.GONE);
            txtHeader.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * on click button event
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Accept maps to 1 and decline to 2; callWebService turns these into invitation_status "1"
        // or "2".
        switch (v.getId()) {
            case R.id.acceptBtn:
                callWebService(1);
                break;
            case R.id.declineBtn:
                callWebService(2);
                break;
            default:
                break;
        }
    }

    /**
     * call web service to fetch the group request details
     */
    private void callWebServiceForDetail() {
        // Offline, only a toast appears and nothing is sent, so the views stay hidden.
        if (functionHelper.isNetworkAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", user.getUser_id());
                // groupType 1 asks for LEFT; every other value, 3 included, asks for RIGHT.
                if (groupType == 1) {
                    jsonObject.put("group_position", "LEFT");
                } else {
                    jsonObject.put("group_position", "RIGHT");
                }
                // Webservices.LEFT_RIGHT_GROUP is the code onResult matches to parse this reply as
                // LeftRightGroupInformation.
                new FragmentServiceCall(this, jsonObject, Webservices.LEFT_RIGHT_GROUP).execute(Webservices.HOST + Webservices.LEFT_RIGHT_GROUP_WS);
            } catch (JSONException j) {
                j.printStackTrace();
            }
        } else
            functionHelper.shortToast(getString(R.string.alert_nn));
    }
    /**
     * call web service to accept decline
     */
    private void callWebService(int clickCheck) {
        if (functionHelper.isNetworkAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", user.getUser_id());
                // groupRequest comes from the latest reply that showed a request. A click before the
                // detail reply has arrived reaches here without it.
                jsonObject.put("group_id",groupRequest.getGroupid());
                jsonObject.put("group_id",groupRequest.getGroupid());
                if (groupType == 1) {
                    jsonObject.put("group_position", "LEFT");
                } else {
                    jsonObject.put("group_position", "RIGHT");
                }
                // Any value other than 1 is sent as a decline, "2".
                if (clickCheck == 1) {
                    jsonObject.put("invitation_status", "1");
                } else {
                    jsonObject.put("invitation_status", "2");
                }

                // The reply is matched in onResult under CODE_ACCEPT_DECLINE and may carry the
                // next request to answer.
                new FragmentServiceCall(this, jsonObject, Webservices.CODE_ACCEPT_DECLINE).execute(Webservices.HOST + Webservices.ACCEPT_DECLINE);
            } catch (JSONException j) {
                j.printStackTrace();
            }
        } else
            functionHelper.shortToast(getString(R.string.alert_nn));
    }
    /**
     * web service api result comes
     *
     * @param result
     * @param responseCode
     */

    @Override
    public void onResult(String result, int responseCode) {
        if (result != null) {

            switch (responseCode) {
                case Webservices.CODE_ACCEPT_DECLINE:
                    try {
                        Gson gson = new Gson();
                        AcceptDeclineResponse response = gson.fromJson(result, AcceptDeclineResponse.class);
                        // Only a true status changes the screen; otherwise the server's
                        // description is shown as a toast and the current view stays.
                        if (response.isStatus()) {
                            // Replaces the stored request with the one from this reply, so a
                            // further click answers that one.
                            groupRequest = response.getGroupRequest();

                            ((HomeActivity) getActivity()).setNotificationDetail(response.getNotificationDetails(), groupType);
                            // Saves the achievements returned with the answer into the local User
                            // row under this user's id.
                            CommonUtilities.updateData(getActivity(), CommonUtilities.getAchievementObject(response.getAchievements()), String.valueOf(user.getUser_id()));
                            // Three outcomes: a non-zero request group id shows that request, else
                            // a non-zero group_id opens the group screens, else the views are
                            // hidden with a no-request toast; groupid 0 with group_id 12 opens
                            // group 12.
                            if (response.getGroupRequest().getGroupid() != 0) {
                                setData(response.getGroupRequest());

                            } else if (response.getGroup_id() != 0) {

                                groupMemberFragment(response.getGroup_id(), response.getGroupMemberses(), response.getResolution(), response.is_Help(), response.is_helpNotification(), response.getIs_NotificationType(), (response.getNotificationDetails()));
                            } else {
                                setVisibleValue(false);
                                functionHelper.shortToast(getString(R.string.no_request));
                            }
                        } else {
                            functionHelper.shortToast(response.getDescription());
                        }
                    } catch (Exception e) {
                        // Any parse or runtime error lands here; the toast is skipped once the
                        // fragment is detached because getString needs an attached fragment.
                        if (isAdded()) {
                            functionHelper.shortToast(getString(R.string.server_eror));
                        }
                        e.printStackTrace();
                    }
                    break;
                case Webservices.LEFT_RIGHT_GROUP:
                    try {
                        Gson gson = new Gson();
                        LeftRightGroupInformation response = gson.fromJson(result, LeftRightGroupInformation.class);
                        // Assigned before the status check, so even a failed reply replaces the
                        // stored request.
                        groupRequest = response.getGroupRequest();
                        if (response.isStatus()) {
                            ((HomeActivity) getActivity()).setNotificationDetail(response.getNotificationDetails(), groupType);
                            // Only groupType 1 and 3 are handled; for any other value the views
                            // stay hidden after the notification update.
                            if (groupType == 1) {
                                // when check status of left side
                                if (response.getGroupRequest().getGroupid() == 0) {
                                    // no request found

                                    if (response.getGroup_id() != 0) {

                                        groupMemberFragment(response.getGroup_id(), response.getGroupMemberses(), response.getResolution(), response.is_Help(), response.is_helpNotification(), response.getIs_NotificationType(), response.getNotificationDetails());
                                    } else {
                                        setVisibleValue(false);
                                        functionHelper.shortToast(getString(R.string.no_request));
                                    }


                                }
                                // group id is not 0 and left home is filled
                                else if (response.getGroupRequest().getGroupid() != 0 && response.is_lefthomedfilled()) {

                                    // A request exists but the left home is already filled, so the
                                    // group screens open instead of the request.
                                    groupMemberFragment(response.getGroup_id(), response.getGroupMemberses(), response.getResolution(), response.is_Help(), response.is_helpNotification(), response.getIs_NotificationType(), response.getNotificationDetails());
                                } //otherwise set data
                                else {
                                    // A request exists and the left home is open, so it is shown
                                    // for an answer.
                                    setData(response.getGroupRequest());
                                    setVisibleValue(true);
                                }

                            } else if (groupType == 3) {

                                // Mirrors the left branch, with is_righthomefilled deciding
                                // between the group screens and the request.
                                if (response.getGroupRequest().getGroupid() == 0) {
                                    // no request found

                                    if (response.getGroup_id() != 0) {

                                        groupMemberFragment(response.getGroup_id(), response.getGroupMemberses(), response.getResolution(),
                                                response.is_Help(), response.is_helpNotification(), response.getIs_NotificationType(), response.getNotificationDetails());
                                    } else {
                                        setVisibleValue(false);
                                        functionHelper.shortToast(getString(R.string.no_request));
                                    }


                                }
                                // group id is not 0 and right home is filled
                                else if (response.getGroupRequest().getGroupid() != 0 && response.is_righthomefilled()) {

                                    groupMemberFragment(response.getGroup_id(), response.getGroupMemberses(),
                                            response.getResolution(), response.is_Help(),
                                            response.is_helpNotification(), response.getIs_NotificationType(), response.getNotificationDetails());
                                } //otherwise set data
                                else {
                                    setData(response.getGroupRequest());
                                    setVisibleValue(true);
                                }

                            }

                        } else {
                            // Falls back to the generic server error when the reply has no
                            // description.
                            functionHelper.shortToast(response.getDescription() != null ? response.getDescription() : getString(R.string.server_eror));
                            setVisibleValue(false);
                        }
                    } catch (Exception e) {
                        if (isAdded()) {
                            setVisibleValue(false);
                            functionHelper.shortToast(getString(R.string.server_eror));
                        }
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (isAdded()) {
            // A null result hides the views and shows a server error, only while attached for the
            // same getString reason as above.
            setVisibleValue(false);
            functionHelper.shortToast(getString(R.string.server_eror));
        }
    }

    /**
     * Shows the request texts of the given group request
     */
    void setData(GroupRequest groupRequest) {
        setVisibleValue(true);
        // Greets the user by the stored first name; the texts below come from the request's admin
        // and resolution names.
        txtHeader.setText("hallo " + user.getFirst_name());
        txtDesc.setText("Steun jij " + groupRequest.getGroupAdminname() + " bij het behalen van zijn of haar goede voornemen voor 2016:\n" + groupRequest.getGroupResolutionname());
        acceptBtn.setText(" ja, ik steun " + groupRequest.getGroupAdminname());
        declineBtn.setText("nee, ik steun liever iemand anders");

    }

    /**
     * Replacing group fragment
     *
     * @param gid
     * @param groupMemberses
     * @param resolution
     * @param ishelpTrue
     */

    public void groupMemberFragment(int gid, ArrayList<GroupMembers> groupMemberses, String resolution, boolean ishelpTrue, boolean isnotification, int notificationType, NotificationDetails details) {
        ((HomeActivity) getActivity()).hideViewStub();
        // Without accepted help, the side's notification type decides the screen: type 2 opens
        // AnswerScreen in deshBordContainer, anything else shows the cloud stub with a
        // GroupMemberFragment in pupetAnimationLayout.
        if (!ishelpTrue) {

            ((HomeActivity) getActivity()).setNotificationDetail(details, groupType);

            if (groupType == 1) {
                // details may be null; the check short-circuits then and the group member screen
                // is shown.
                if (details != null && details.getLeftNotifcationType().isNotification() && details.getLeftNotifcationType().getTypeOfNotification() == 2) {

                    AnswerScreen answerScreen = new AnswerScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("group_id", gid);
                    // The bundle carries group_id, check 2, groupType and resolution for
                    // AnswerScreen to read.
                    bundle.putInt("check", 2);
                    bundle.putInt("groupType", groupType);
                    bundle.putString("resolution", resolution);
                    answerScreen.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.deshBordContainer, answerScreen, "chatFragment");
                    // commit is asynchronous, so the swap happens on a later main-thread pass
                    // rather than before this method returns.
                    transaction.commit();
                } else {

                    ((HomeActivity) getActivity()).VisibleCloudViewStub();
                    GroupMemberFragment groupMemberFragment = new GroupMemberFragment(groupMemberses, gid, 2, resolution, isnotification);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replaces only the pupetAnimationLayout area and leaves deshBordContainer as
                    // it is.
                    transaction.replace(R.id.pupetAnimationLayout, groupMemberFragment, "groupMemberFragment");
                    transaction.commit();
                }

            }

            // A separate if, not an else; since groupType holds one value, at most one of the two
            // side blocks runs.
            if (groupType == 3) {
                if (details != null && details.getRightNotifcationType().isNotification() && details.getRightNotifcationType().getTypeOfNotification() == 2) {
                    AnswerScreen answerScreen = new AnswerScreen();
                    Bundle bundle = new Bundle();
                    bundle.putInt("group_id", gid);
                    bundle.putInt("check", 2);
                    bundle.putInt("groupType", groupType);
                    bundle.putString("resolution", resolution);
                    answerScreen.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.deshBordContainer, answerScreen, "chatFragment");
                    transaction.commit();
                } else {

                    ((HomeActivity) getActivity()).VisibleCloudViewStub();
                    GroupMemberFragment groupMemberFragment = new GroupMemberFragment(groupMemberses, gid, 2, resolution, isnotification);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.pupetAnimationLayout, groupMemberFragment, "groupMemberFragment");
                    transaction.commit();
                }

            }
        }
        // help accepted: open the chat screen
        else {
            ((HomeActivity) getActivity()).setNotificationDetail(details, groupType);
            // ChatFragment gets the same group_id, check, resolution and groupType arguments as
            // AnswerScreen and takes the same chatFragment tag in deshBordContainer.
            ChatFragment chatFragment = new ChatFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("group_id", gid);
            bundle.putInt("check", 2);
            bundle.putString("resolution", resolution);
            bundle.putInt("groupType", groupType);
            chatFragment.setArguments(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.deshBordContainer, chatFragment, "chatFragment");
            transaction.commit();
        }
    }
}
