/*
 * Android screen where the user types a promotion code of up to 12 characters and submits it; on
 * success it records achievements and moves on to RewardActivity. onCreate picks which cloud image
 * is shown from the "animation" intent extra, then initialization() binds views and the button
 * listener. Once the window gains focus and view sizes are known, onWindowFocusChanged builds a
 * looping four-segment movement of the moon image and, when asked, a one-time cloud drop. The
 * button plays a sound and posts the code through ServiceCall, and the reply is handled in
 * onResult.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.AchievementsResponse;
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
 * Only onResult from HandleCallback and onBackButton from MenuBackEventHandler do work; the moving
 * images use their own anonymous listeners.
 */
public class ActionMoon extends Activity implements View.OnClickListener, MenuBackEventHandler,
        HandleCallback, Animation.AnimationListener {
    /**
     * arcAnim to arcAnim3 form a closed cycle where each segment's end starts the next, and
     * arcAnim being non-null marks the cycle as already built.
     */
    private TranslateAnimation animations, arcAnim, arcAnim1, arcAnim2, arcAnim3;
    private DrawerLayout mDrawerdLayout;
    private TextView txtHeader, txtDesc, btnNext;
    private View drawerLinearLayout;
    private LinearLayout llFloat, llTop;
    TopHeaderActionClass topHeaderActionClass;
    MenuActionClass menuActionClass;
    private TranslateAnimation cloudAnim, animation1;
    private ImageView imgAction, cloudImage, bottemCloudIamgeView;
    private FrameLayout frmL;
    private LinearLayout llUpper;
    EditText edInput;
    Context context;
    /**
     * Loaded in onResume; callWebService reads its user id, so a press relies on onResume having
     * run.
     */
    private User user;
    FunctionHelper functionHelper;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    //Audio
    private AudioControl audioControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21 or later, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bg_black_clr));
        }
        setContentView(R.layout.action_function_layout);
        bottemCloudIamgeView = (ImageView) findViewById(R.id.bottemCloudIamgeView);
        cloudImage = (ImageView) findViewById(R.id.imgCld);
        // With animation == 1 the bottom cloud starts hidden because the top cloud will drop down
        // and stand in for it; otherwise the top cloud is hidden.
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("animation") == 1) {
            bottemCloudIamgeView.setVisibility(View.INVISIBLE);
        } else {
            cloudImage.setVisibility(View.INVISIBLE);

        }
        imgAction = (ImageView) findViewById(R.id.imgAction);
        ((ImageView) findViewById(R.id.imgAction)).setImageResource(R.drawable.moon_act);
        // One player is built per screen and started on every button press.
        audioControl = new AudioControl(getApplicationContext(), R.raw.robonoise_03_48k);
        initialization();
    }

    /**
     * Keeps the cloud drop to a single run for this activity instance.
     */
    private boolean isFrist = true;

    private void cloudWithHangerLayout() {
        frmL = (FrameLayout) findViewById(R.id.frmL);
        llUpper = (LinearLayout) findViewById(R.id.llUpper);
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("animation") == 1) {
            if (isFrist) {
                isFrist = false;
                bottemCloudIamgeView.setVisibility(View.INVISIBLE);
                // The cloud ends upperGap minus the twenty and ten dimensions below its start. For
                // example, llUpper 800 px, frmL 300 px, dimensions 40 px and 20 px give an end
                // offset of 500 - 60 = 440 px.
                int upperGap = llUpper.getHeight() - frmL.getHeight();

                cloudAnim = new TranslateAnimation(Animation.ABSOLUTE, llUpper.getLeft(),
                        Animation.ABSOLUTE, llUpper.getLeft(), Animation.ABSOLUTE, llUpper.getTop(),
                        Animation.ABSOLUTE, upperGap
                        - (getResources().getDimensionPixelSize(R.dimen.twenty) + getResources()
                        .getDimensionPixelSize(R.dimen.ten)));
                cloudAnim.setDuration(1500);
                cloudAnim.setFillAfter(true);

                cloudAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        cloudImage.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // At the end the falling cloud is made fully transparent and hidden, and
                        // the bottom cloud appears in its place, so the drop looks like it lands
                        // there.
                        cloudImage.setAlpha(0.0f);
                        cloudImage.setVisibility(View.INVISIBLE);

                        bottemCloudIamgeView.setVisibility(View.VISIBLE);
                    }
                });
                cloudImage.startAnimation(cloudAnim);

            }
        } else {
            // Without the extra the drop is skipped and the bottom cloud is shown straight away.
            cloudImage.setVisibility(View.GONE);
            bottemCloudIamgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // context is set in initialization() during onCreate, so it is ready here; the header is
        // rebuilt on each resume from stored achievements, so returning to the screen shows
        // current values.
        user = CommonUtilities.getUserDetail(context);
        topHeaderActionClass = new TopHeaderActionClass(this, this,
                CommonUtilities.getAchievements(context));
        topHeaderActionClass.setSelectedGroup(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The arc loop is built once; a later focus change leaves it running where it is.
        if (arcAnim != null) {
            return;
        }
        // Sizes are read here rather than in onCreate because views report zero width and height
        // until they have been laid out.
        float containerRightEdge = llFloat.getWidth() - llFloat.getPaddingRight();
        // Largest X offset that keeps the image's right edge at the container's inner right edge;
        // e.g. width 1000, padding 20 and image 200 give 780, with 390 as the midpoint.
        float imgUltimateX = containerRightEdge - imgAction.getWidth();
        // A quarter of the height llFloat has beyond llTop, using integer division; e.g. 1200 -
        // 400 gives a step of 200.
        int arcStepY = ((llFloat.getHeight() - llTop.getHeight()) / 4);
        int startOffset = 0;
        // Four chained segments move the image back and forth along a zig-zag arc
        arcAnim = new TranslateAnimation(Animation.ABSOLUTE, startOffset, Animation.ABSOLUTE,
                imgUltimateX / 2, Animation.ABSOLUTE, startOffset, Animation.ABSOLUTE, arcStepY);
        // With the sample numbers the segments run (0,0) to (390,200), (390,200) to (780,0), back
        // to (390,200), then to (0,0). Each lasts one second, so one cycle takes four seconds and
        // ends where it began.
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
                // arcAnim1 is assigned further down this method, but this listener only runs after
                // the first segment ends, by which time all four exist.
                imgAction.setAnimation(arcAnim1);
                arcAnim1.start();
            }
        });
        arcAnim1 = new TranslateAnimation(Animation.ABSOLUTE, imgUltimateX / 2, Animation.ABSOLUTE,
                imgUltimateX, Animation.ABSOLUTE, arcStepY, Animation.ABSOLUTE, startOffset);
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

        // Attaches the first segment to the image so the chain starts from it.
        imgAction.setAnimation(arcAnim);

        arcAnim2 = new TranslateAnimation(Animation.ABSOLUTE, imgUltimateX, Animation.ABSOLUTE,
                imgUltimateX / 2, Animation.ABSOLUTE, startOffset, Animation.ABSOLUTE, arcStepY);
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

        arcAnim3 = new TranslateAnimation(Animation.ABSOLUTE, imgUltimateX / 2, Animation.ABSOLUTE,
                startOffset, Animation.ABSOLUTE, arcStepY, Animation.ABSOLUTE, startOffset);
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

        // Runs only on the first pass, because later focus changes return early once arcAnim
        // exists.
        cloudWithHangerLayout();
    }

    private void initialization() {
        context = this;
        // Hides the top cloud whatever branch onCreate took; it only becomes visible again when
        // the drop animation starts.
        cloudImage.setVisibility(View.GONE);
        functionHelper = new FunctionHelper(this);
        mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuActionClass = new MenuActionClass(this, this);
        llFloat = (LinearLayout) findViewById(R.id.llFloat);
        llTop = (LinearLayout) findViewById(R.id.llTop);
        drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
        edInput = (EditText) findViewById(R.id.edInput);
        edInput.setSingleLine(true);
        // The length filter stops typing past 12 characters, so longer codes never reach the
        // request.
        int maxLengthofEditText = 12;
        edInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthofEditText)});
        btnNext = (TextView) findViewById(R.id.btnNext);
        btnNext.setText(getString(R.string.btn_moon));
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtDesc = (TextView) findViewById(R.id.txtDesc);
        txtHeader.setText(getString(R.string.moon_act_header));
        txtDesc.setText(getString(R.string.moon_act_des));
        edInput.setTypeface(CommonUtilities.getFontType(context));
        txtHeader.setTypeface(CommonUtilities.getFontType(context));
        txtDesc.setTypeface(CommonUtilities.getFontType(context));
        btnNext.setTypeface(CommonUtilities.getFontType(context));
        // btnNext is the only view given this listener, so onClick reacts only to it.
        btnNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // The sound plays on every press, even when the code is blank or there is no
                // network.
                audioControl.start();
                callWebService();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The cloud animation exists only if the drop ran, hence the null check before cancelling.
        if (cloudAnim != null) {
            cloudAnim.cancel();
        }

        // The animation is cancelled before the framework tears the activity down.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (cloudAnim != null) {
            cloudAnim.cancel();
        }
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        if (cloudAnim != null) {
            cloudAnim.cancel();
        }
        super.onBackPressed();
    }

    @Override
    public void onBackButton(int responseCode) {

        // Code 1 closes the side drawer, 2 opens it, and any other code is ignored.
        if (responseCode == 1) {
            mDrawerdLayout.closeDrawer(drawerLinearLayout);
        }
        if (responseCode == 2) {
            mDrawerdLayout.openDrawer(drawerLinearLayout);
        }

    }

    /**
     * Nothing in this class registers the activity itself as an animation listener, so these
     * callbacks stay empty.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void callWebService() {
        // Clears any earlier error so only the current check can show one.
        edInput.setError(null);
        String promotionCode = edInput.getText().toString().trim();

        // The text is trimmed first, so input of spaces alone counts as blank and shows the
        // blank-code error.
        if (promotionCode.length() == 0) {
            edInput.setError(getString(R.string.blank_pr_error));
        } else {

            // Without a network the request is not sent and only a short toast appears.
            if (functionHelper.isNetworkAvailable()) {
                // Hides the keyboard from whichever view holds focus before the request goes out.
                View view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // The body carries the user_id and promocode fields; user comes from onResume.
                    jsonObject.put("user_id", user.getUser_id());
                    jsonObject.put("promocode", promotionCode);
                    // The URL is HOST plus PROMOTION, and the request code CODE_PROMOTION tags the
                    // reply that onResult handles.
                    new ServiceCall(this, jsonObject, Webservices.CODE_PROMOTION).execute(new String[]{Webservices.HOST
                            + Webservices.PROMOTION});
                } catch (JSONException j) {
                    j.printStackTrace();
                }

            } else {
                functionHelper.shortToast(getString(R.string.alert_nn));
            }
        }
    }

    @Override
    public void onResult(String result, int responseCode) {

        // A null result is treated as a server failure and shows the server error message.
        if (result != null) {
            switch (responseCode) {
                case Webservices.CODE_PROMOTION:
                    try {
                        Gson gson = new Gson();
                        // Any exception from parsing or the steps after it is caught below and
                        // shows the server error message.
                        AchievementsResponse response = gson.fromJson(result,
                                AchievementsResponse.class);
                        if (response.isStatus()) {
                            // On success the value "3" is stored, the server's achievement list is
                            // saved for this user, RewardActivity opens and this screen finishes
                            // so back does not return to it.
                            CommonUtilities.putAchievemntValue(this, "3");
                            CommonUtilities.updateAcievement(context, response.getAchievements(),
                                    String.valueOf(user.getUser_id()), false);
                            startActivity(new Intent(this, RewardActivity.class));
                            finish();

                        } else {
                            // A false status shows the server's own description as a toast and
                            // leaves the user on this screen to retry.
                            functionHelper.shortToast(response.getDescription());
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
}
