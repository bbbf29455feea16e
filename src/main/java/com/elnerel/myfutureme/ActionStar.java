/*
 * A screen where the user states a resolution tagged with a hashtag, shares it to Facebook as a
 * link, and then reports it to the backend to earn an achievement. onCreate wires the share
 * callback and calls initialization, which sets the context field that onResume then uses to load
 * the user and prefill the input text. onWindowFocusChanged runs once the layout has real sizes;
 * it builds a looping star animation and, when the launching intent carries animation == 1, a
 * one-time cloud drop. A tap on btnNext validates the text and stores it in hashTag, which
 * publishImage shares. A successful share calls callWebService, whose reply arrives in onResult
 * and opens RewardActivity.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.AchievementsResponse;
import com.elnerel.myfutureme.Model.GroupDetails;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.connection.ServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;
import com.elnerel.myfutureme.utility.custome.AudioControl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the HandleCallback for ServiceCall replies, the MenuBackEventHandler for drawer open and
 * close requests, and the click listener for btnNext.
 */
public class ActionStar extends Activity implements MenuBackEventHandler , HandleCallback, View.OnClickListener
{
    private boolean pendingPublishReauthorization = false;

    private ImageView imgAction,cloudImage,bottemCloudIamgeView;
    private LinearLayout llFloat,llTop,llUpper;
    private TranslateAnimation arcAnim, animations, arcAnim1, arcAnim2, arcAnim3,animation1,cloudAnim;
    private LoginManager manager;
    private DrawerLayout mDrawerdLayout;
    Context context;
    FunctionHelper functionHelper;
    private View drawerLinearLayout;
    MenuActionClass menuActionClass;
    private FrameLayout frmL;

    private TextView btnNext ;
    TopHeaderActionClass topHeaderActionClass;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private EditText edInput;
    private String hashTag;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private User user;
    private AudioControl audioControl;
    /**
     * Stays true until the cloud drop has been started once, because onWindowFocusChanged can fire
     * many times for the same activity instance.
     */
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar colouring needs API 21 or later, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bg_black_clr));
        }
        setContentView(R.layout.action_function_layout);


        bottemCloudIamgeView=(ImageView)findViewById(R.id.bottemCloudIamgeView);

        cloudImage=(ImageView)findViewById(R.id.imgCld);
        // With the extra animation == 1 the flying cloud stays visible and the bottom cloud is
        // hidden until the drop ends; otherwise only the bottom cloud is left.
        if(getIntent().getExtras()!=null&&getIntent().getExtras().getInt("animation")==1){
            bottemCloudIamgeView.setVisibility(View.INVISIBLE);


        }else{
            cloudImage.setVisibility(View.INVISIBLE);


        }


        imgAction=(ImageView)findViewById(R.id.imgAction);
        ((ImageView)findViewById(R.id.imgAction)).setImageResource(R.drawable.star_act);
        // The sound is played each time btnNext is tapped, before the text is validated.
        audioControl=new AudioControl(getApplicationContext(),R.raw.robonoise_03_48k);

        // The SDK is initialised before the CallbackManager and ShareDialog are created, since
        // both are built right after it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);
        // Only a successful share reaches the backend; cancel and error just show a toast, and the
        // user can tap again.
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        callWebService();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(ActionStar.this, "onCancel ", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onError(FacebookException error) {

                        Toast.makeText(ActionStar.this, "onError ", Toast.LENGTH_LONG).show();
                    }
                });
        initialization();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded on every resume, and callWebService later reads its id; this relies
        // on context having been set in initialization during onCreate.
        user=CommonUtilities.getUserDetail(context);
        String resolution;
        // The resolution comes from the "resolution" extra when it is present, and otherwise from
        // the user's stored group info, whether there are no extras at all or the extra is null.
        if (getIntent().getExtras()==null){
            GroupDetails groupDetails=CommonUtilities.getGroupModel(user.getGroupInfo());
            resolution=groupDetails.getResolution();
        }else {
            resolution=getIntent().getExtras().getString("resolution");
            if (resolution==null){
                GroupDetails groupDetails=CommonUtilities.getGroupModel(user.getGroupInfo());
                resolution=groupDetails.getResolution();
            }
        }
        // The prefilled text already holds the hashtag, so the check in onClick passes unless the
        // user deletes it.
        edInput.setText("Mijn goede voornemen: "+resolution+" #myfutureme");
        // The header is rebuilt on each resume so it shows the achievements as they are stored
        // now.
        topHeaderActionClass=new TopHeaderActionClass(this, this, CommonUtilities.getAchievements(context));
        topHeaderActionClass.setSelectedGroup(2);
    }

    private void initialization() {
        cloudImage.clearAnimation();
           context=this;
        functionHelper=new FunctionHelper(this);
        mDrawerdLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
        menuActionClass=new MenuActionClass(this, this);
        llFloat = (LinearLayout) findViewById(R.id.llFloat);
        llTop = (LinearLayout) findViewById(R.id.llTop);
        drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
        edInput = (EditText) findViewById(R.id.edInput);
        btnNext = (TextView) findViewById(R.id.btnNext);
        btnNext.setText(getString(R.string.btn_star));
        edInput.setTypeface(CommonUtilities.getFontType(context));
        ((TextView) findViewById(R.id.txtHeader)).setTypeface(CommonUtilities.getFontType(context));
        ((TextView) findViewById(R.id.txtDesc)).setTypeface(CommonUtilities.getFontType(context));
        btnNext.setTypeface(CommonUtilities.getFontType(context));
        btnNext.setOnClickListener(this);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(getString(R.string.star_act_header));
        txtHeader.setTypeface(CommonUtilities.getFontType(this));
        TextView txtDesc = (TextView) findViewById(R.id.txtDesc);
        txtDesc.setText(getString(R.string.star_act_des));
        txtDesc.setTypeface(CommonUtilities.getFontType(this));

        // While a finger is down on the input, the parent is told not to intercept touches, so the
        // text box scrolls by itself; ACTION_UP gives control back to the parent.
        edInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edInput) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText still handle the event itself, for focus,
                // cursor and scrolling.
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Locks the input's height to its current measured value.
        edInput.setHeight(edInput.getHeight());

        // Example: with llFloat 1000 px wide and 20 px right padding and a 100 px star, transfrm_x
        // is 880; with llFloat 600 px high and llTop 200 px high, offset is (600 - 200) / 4 = 100.
        float right = llFloat.getWidth() - llFloat.getPaddingRight();
        float transfrm_x = right - imgAction.getWidth();



        int offset = (llFloat.getHeight() - llTop.getHeight()) / 4;

        // Four chained animations move the star back and forth in a looping wave
        arcAnim = new TranslateAnimation(0, 0, 0, (transfrm_x) / 2, 0, 0, 0, offset);
        arcAnim.setDuration(1000);
        arcAnim.setFillAfter(true);
        arcAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each leg starts the next one from its onAnimationEnd, and fill-after holds the
                // star at the end point until then.
                imgAction.setAnimation(arcAnim1);
                arcAnim1.start();
            }
        });
        // Second leg: x from 440 to 880 and y from 100 back to 0, ending at the right edge.
        arcAnim1 = new TranslateAnimation(0, (transfrm_x) / 2, 0, transfrm_x, 0, offset, 0, 0);
        arcAnim1.setDuration(1000);
        arcAnim1.setFillAfter(true);
        arcAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgAction.setAnimation(arcAnim2);
                arcAnim2.start();
            }
        });
        imgAction.setAnimation(arcAnim);

        // Third leg: x from 880 back to 440 and y dipping to 100 again.
        arcAnim2 = new TranslateAnimation(0, transfrm_x, 0, (transfrm_x) / 2, 0, 0, 0, offset);
        arcAnim2.setDuration(1000);
        arcAnim2.setFillAfter(true);
        arcAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgAction.setAnimation(arcAnim3);
                arcAnim3.start();
            }
        });
        // Fourth leg: x from 440 to 0 and y back to 0; its end restarts the first leg, so the
        // cycle never stops on its own.
        arcAnim3 = new TranslateAnimation(0, (transfrm_x) / 2, 0, 0, 0, offset, 0, 0);
        arcAnim3.setDuration(1000);
        arcAnim3.setFillAfter(true);
        arcAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                imgAction.setAnimation(arcAnim);
                arcAnim.start();
            }
        });
        imgAction.setAnimation(arcAnim);

        // Called here rather than in onCreate because the cloud path reads layout positions and
        // heights, which are only known once the window has focus.
        cloudWithHangerLayout();
    }


    private void  cloudWithHangerLayout(){

        frmL=(FrameLayout)findViewById(R.id.frmL);
        llUpper=(LinearLayout)findViewById(R.id.llUpper);
        if(getIntent().getExtras()!=null&&getIntent().getExtras().getInt("animation")==1){
            if(isFrist){
                isFrist=false;
                bottemCloudIamgeView.setVisibility(View.INVISIBLE);
                // Example: if llUpper is 900 px high, frmL 300 px, and the twenty and ten dimens
                // are 20 and 10 px, the cloud falls from llUpper's top to y = 600 - 30 = 570.
                int finaldrawYY=llUpper.getHeight()-frmL.getHeight();
                cloudAnim=new TranslateAnimation(Animation.ABSOLUTE,llUpper.getLeft(),Animation.ABSOLUTE,llUpper.getLeft(),Animation.ABSOLUTE,llUpper.getTop(),Animation.ABSOLUTE,finaldrawYY-(getResources().getDimensionPixelSize(R.dimen.twenty)+getResources().getDimensionPixelSize(R.dimen.ten)));
                cloudAnim.setDuration(1500);
                cloudAnim.setFillAfter(true);
                cloudAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        cloudImage.setVisibility(View.VISIBLE);

                    }

                    // When the drop ends the moving cloud is made transparent and hidden, and the
                    // static bottom cloud takes its place.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cloudImage.setAlpha(0f);
                        cloudImage.setVisibility(View.INVISIBLE);
                        bottemCloudIamgeView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                cloudImage.startAnimation(cloudAnim);
            }
        }else{
            // Without the extra, the moving cloud is removed from layout entirely.
            cloudImage.setVisibility(View.GONE);
            bottemCloudIamgeView.setVisibility(View.VISIBLE);
        }



    }



    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.btnNext:
                audioControl.start();
                edInput.setError(null);
                // Checks run in order: an empty trimmed text gives blank_error; text without the
                // hashtag gives hsh_required (the check ignores case, so "#MyFutureMe" passes); no
                // way to show a photo share gives a toast; otherwise the share starts.
                hashTag = edInput.getText().toString().trim();
                if(!(hashTag.length()==0))
                {
                    if(hashTag.toLowerCase().contains("#myfutureme"))
                    {

                        if (ShareDialog.canShow(SharePhotoContent.class)) {
                            //Facebook is installed
                            shareOnFacebook();
                        }else{
                            //NO FACEBOOK_AVAILABLE
                            functionHelper.shortToast("Installeer de Facebook app om te kunnen posten.");
                        }

                    }
                    else
                    {
                        edInput.setError(getString(R.string.hsh_required));
                    }
                }
                else
                {
                    edInput.setError(getString(R.string.blank_error));
                }
                break;
        }
    }


    public void shareOnFacebook() {
        publishImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back through this method, and the callback registered in onCreate
        // only fires if they are forwarded to callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The share posts link content whose title is the app name, whose description is the validated
     * hashTag text, and whose URL is fixed.
     */
    private void publishImage() {
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            if(ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent content = new ShareLinkContent.Builder().setContentTitle(getString(R.string.app_name)).setContentDescription(hashTag).setContentUrl(Uri.parse("http://www.sponsor.example/")).build();
                shareDialog.show(content);
            }
        }else{
            functionHelper.shortToast("Installeer de Facebook app om te kunnen posten.");
        }
    }


    @Override
    public void onBackButton(int id) {
        // Id 1 closes the drawer and id 2 opens it; any other id does nothing.
        if (id == 1) {

            mDrawerdLayout.closeDrawer(drawerLinearLayout);
        }
        if (id == 2) {
            mDrawerdLayout.openDrawer(drawerLinearLayout);
        }
    }


    /**
     * Sends the user id and the current trimmed input text; the reply arrives in onResult tagged
     * CODE_HASH_TAG. With no network it only shows a toast, so the share stays unreported.
     */
    private void callWebService() {
        if (functionHelper.isNetworkAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", user.getUser_id());
                jsonObject.put("description", edInput.getText().toString().trim());
                new ServiceCall(this, jsonObject, Webservices.CODE_HASH_TAG).execute(Webservices.HOST + Webservices.HASH_TAG);

            } catch (JSONException j) {
                j.printStackTrace();
            }

        }else{
            functionHelper.shortToast(getString(R.string.alert_nn));
        }
    }


    @Override
    public void onResult(String result, int apiType) {

        // A null result means the call produced no reply and gets the generic server error toast.
        if(result!=null){
            switch (apiType){
                case Webservices.CODE_HASH_TAG:

                    try {
                        Gson gson=new Gson();
                        AchievementsResponse achievementsResponse=gson.fromJson(result, AchievementsResponse.class);
                        // On status true the achievement value "4" is stored, the achievements are
                        // updated for this user, and RewardActivity is opened with CLEAR_TOP
                        // before this screen finishes; on status false the server's description is
                        // shown.
                        if(achievementsResponse.isStatus()){

                            CommonUtilities.putAchievemntValue(this, "4");
                            CommonUtilities.updateAcievement(context,achievementsResponse.getAchievements(),String.valueOf(user.getUser_id()),false);
                            Intent intent=new Intent(this,RewardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }else{
                            functionHelper.shortToast(achievementsResponse.getDescription());
                        }
                    }catch (Exception e){
                        functionHelper.shortToast(getString(R.string.server_eror));
                        e.printStackTrace();
                    }
                    break;

            }

        }else{
            functionHelper.shortToast(getString(R.string.server_eror));

        }
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity, and HomeActivity is then brought forward with CLEAR_TOP so
        // the activities above it are removed.
        super.onBackPressed();
        Intent intent=new Intent(this,HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
