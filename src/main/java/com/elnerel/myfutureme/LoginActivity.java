/*
 * Signs the user in through Facebook and registers them with the app's login service. A tap on the
 * Facebook button starts the SDK login, but only when the network is up and the checkbox is
 * ticked. The login result comes back through onActivityResult into the callback manager, and its
 * success callback issues a Graph "me" request. graphJSONObjectCallback turns the returned
 * profile, the promotion choice and device identifiers into a JSON body and posts it through
 * ServiceCall. The reply reaches onResult, which stores the user and achievements, opens the home
 * or group resolution screen, and finishes.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gcm.GCMRegistrar;
import com.google.gson.Gson;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.connection.ServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.Repo;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;
import com.elnerel.myfutureme.utility.custome.AudioControl;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener, HandleCallback,
        CompoundButton.OnCheckedChangeListener, MenuBackEventHandler {
    /**
     * Profile values filled in by graphJSONObjectCallback and read when building the login body;
     * profiePic is read again in onResult to set the user's image, so it must keep its value
     * between the two callbacks.
     */
    String id, link, name, firstName, lastName, gender, email, profiePic;
    private DrawerLayout mDrawerdLayout;
    private View drawerLinearLayout;
    MenuActionClass menuActionClass;
    private FunctionHelper functionHelper;
    TopHeaderActionClass topHeaderActionClass;
    Context mContext;
    private AudioControl audioControl;
    private CheckBox chk_box;
    /**
     * Mirrors the checkbox; it gates the login button and is sent to the server as the isPromotion
     * flag.
     */
    private boolean isChecked;
    /**
     * Target of the results forwarded in onActivityResult; facebookLogin replaces it so that the
     * callback it registers and the forwarding target are the same instance.
     */
    private CallbackManager callbackManager;
    private ImageView imgFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21 or later; older devices keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bg_rose_color));
        }
        setContentView(R.layout.login_layout);
        // Created here too, so onActivityResult has a non-null target even before any login has
        // been started.
        callbackManager = CallbackManager.Factory.create();
        audioControl = new AudioControl(getApplicationContext(), R.raw.robonoise_03_48k);
        initialize();

    }

    /**
     * This method will initialize all views
     */
    private void initialize() {
        mContext = this;
        LinearLayout btnFb = (LinearLayout) findViewById(R.id.btnFb);
        chk_box = (CheckBox) findViewById(R.id.chk_box);
        menuActionClass = new MenuActionClass(this, this);
        imgFB = (ImageView) findViewById(R.id.imgFB);
        topHeaderActionClass = new TopHeaderActionClass(this, this, null);
        btnFb.setOnClickListener(this);
        chk_box.setOnCheckedChangeListener(this);
        functionHelper = new FunctionHelper(this);

        // Push registration runs only with network: checkDevice and checkManifest run first, an
        // empty registration id means the device has not registered yet, and only then is register
        // called with the sender id.
        try {
            if (functionHelper.isNetworkAvailable()) {
                GCMRegistrar.checkDevice(this);
                GCMRegistrar.checkManifest(this);
                if (GCMRegistrar.getRegistrationId(this).equals("")) {

                    GCMRegistrar.register(this, CommonUtilities.SENDER_ID);

                }
            }
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
        TextView login_intro_textView = (TextView) findViewById(R.id.login_intro_textView);
        TextView login_intro_textView_One = (TextView) findViewById(R.id.login_intro_textViewOne);
        login_intro_textView_One.setTypeface(CommonUtilities.getFontType(mContext));

        TextView fbTextView = (TextView) findViewById(R.id.fbTextView);

        chk_box.setTypeface(CommonUtilities.getFontType(mContext));
        login_intro_textView.setTypeface(CommonUtilities.getFontType(mContext));
        fbTextView.setTypeface(CommonUtilities.getFontType(mContext));

    }

    /*
     * (non-Javadoc)
     * @see com.elnerel.myfutureme.appinterface.MenuBackEventHandler#onBackButton(int)
     */
    @Override
    public void onBackButton(int responseCode) {
        if (responseCode == 1) {
            mDrawerdLayout.closeDrawer(drawerLinearLayout);
        }
        if (responseCode == 2) {
            mDrawerdLayout.openDrawer(drawerLinearLayout);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        // Only the Facebook button is handled. The sound plays on every tap, before the network
        // and checkbox checks choose between starting the login and showing a toast.
        switch (v.getId()) {
            case R.id.btnFb:
                audioControl.start();
                if (functionHelper.isNetworkAvailable()) {

                    if (isChecked) {
                        facebookLogin();
                    } else {
                        functionHelper.shortToast(getString(R.string.select_error));

                    }
                } else {
                    functionHelper.shortToast(getString(R.string.alert_nn));
                }
                break;
        }

    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onWindowFocusChanged(boolean)
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Converts 10 dp to pixels, with +0.5 rounding to the nearest pixel: at density 2.0 this
        // gives (int)(20 + 0.5) = 20 px of left padding, applied only on screens wider than 480
        // px.
        final float scale = getResources().getDisplayMetrics().density;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        int w = 0;
        if (displaymetrics != null) {
            this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            w = displaymetrics.widthPixels;
        }

        if (w > 480) {
            chk_box.setPadding((int) (10 * scale + 0.5f), chk_box.getPaddingTop(), chk_box.getPaddingRight(),
                    chk_box.getPaddingBottom());
        }

        // A taller-than-wide image is made square from its height, e.g. 40 wide by 60 high becomes
        // 60 by 60; the new LayoutParams replace any margins or weight it had.
        if (imgFB.getHeight() > imgFB.getWidth()) {
            imgFB.setLayoutParams(new LinearLayout.LayoutParams(imgFB.getHeight(), imgFB.getHeight()));
        }
    }

    /**
     * This method will facebook authentication
     */
    public void facebookLogin() {
        // Each call initialises the SDK, creates a fresh CallbackManager stored in the field, and
        // logs out any earlier session so the permission dialog appears again. It then starts the
        // login and registers the callback; the result only arrives later through
        // onActivityResult, so the callback is already in place by then.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager fbLoginManager = LoginManager.getInstance();
        fbLoginManager.logOut();
        fbLoginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email", "public_profile email",
                "user_birthday", "user_about_me"));
        fbLoginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                System.out.println("Success FB" + loginResult.toString());
                // The access token drives a Graph "me" request for the listed fields, including a
                // large picture; the reply is handled asynchronously by graphJSONObjectCallback.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), graphJSONObjectCallback);
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender,birthday,link,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
                Bundle params = new Bundle();
                params.putString("message", "dfsfsf");
                params.putString("description", "test test test");
            }

            @Override
            public void onCancel() {
                System.out.println("Facebook Response Cancel FB");
                functionHelper.shortToast("Cancel Facebook");
            }

            @Override
            public void onError(FacebookException exception) {
                // A null message becomes an empty string, so the toast never reads "null".
                String message = (exception.getMessage() != null) ? exception.getMessage() : "";
                functionHelper.shortToast("Error FB" + message);
                System.out.println("Facebook ResponseError FB" + exception);
            }
        });
    }

    /**
     * This method will response from FB
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            // This forwarding is what delivers the Facebook login result to the FacebookCallback
            // registered in facebookLogin.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the Facebook profile and sends it to the login service
     */

    GraphRequest.GraphJSONObjectCallback graphJSONObjectCallback = new GraphRequest.GraphJSONObjectCallback() {

        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {
            try {
                // getString throws when a field is absent, for example an account without an
                // email; the catch below then shows a toast and no login request is sent.
                id = object.getString("id");
                name = object.getString("name");
                gender = object.getString("gender");
                email = object.getString("email");
                link = object.getString("link");
                if (name != null && !name.equalsIgnoreCase("")) {
                    // Splits on runs of whitespace: "Ann Marie Lee" gives firstName "Ann" and
                    // lastName "Marie", and later parts are dropped. A single-word name sets only
                    // firstName, so lastName keeps any earlier value.
                    String[] splited = name.split("\\s+");
                    if (splited != null && splited.length > 1) {
                        firstName = splited[0];
                        lastName = splited[1];
                    } else {
                        firstName = name;
                    }
                }

                if (object.has("picture")) {
                    // The picture field holds a nested object shaped like {"data":{"url":...}},
                    // re-parsed here from its string form; without it, profiePic keeps whatever
                    // value it already had.
                    JSONObject picture = new JSONObject(object.getString("picture"));
                    if (picture.has("data")) {
                        picture = picture.getJSONObject("data");
                        if (picture.has("url") && picture.getString("url") != null) {
                            profiePic = picture.getString("url");
                        }
                    }

                }
                JSONObject object1 = new JSONObject();
                object1.put("name", name);
                object1.put("first_name", firstName);
                object1.put("last_name", lastName);
                object1.put("email", email);
                object1.put("link", link);
                object1.put("facebook_id", id);
                object1.put("gender", gender);
                // The promotion choice is sent as the string "true" or "false".
                object1.put("isPromotion", Boolean.toString(isChecked));
                // The large avatar key is left out entirely when no picture URL was found.
                if (profiePic != null && !profiePic.trim().equals("")) {
                    object1.put("avtar_large", profiePic);
                }
                object1.put("device_udid", CommonUtilities.getUniqueID(mContext));
                String deviceToke = GCMRegistrar.getRegistrationId(LoginActivity.this);
                object1.put("device_token", deviceToke);
                object1.put("device_type", "Android");
                // The reply arrives in onResult tagged with CODE_LOGIN.
                new ServiceCall(LoginActivity.this, object1, Webservices.CODE_LOGIN).execute(Webservices.HOST + Webservices.LOGIN);

            } catch (Exception e) {
                e.printStackTrace();

                functionHelper.shortToast(" Exception  "
                        + (e.getMessage() != null ? e.getMessage() : ""));
            }
        }
    };

    /*
     * (non-Javadoc)
     * @see com.elnerel.myfutureme.appinterface.HandleCallback#onResult(java.lang.String, int)
     */
    @Override
    public void onResult(String result, int responseCode) {
        // A null result means the call produced no body, and the server error message is shown.
        if (result != null) {
            switch (responseCode) {
                case Webservices.CODE_LOGIN:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or false status shows the raw response text as the toast.
                        if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                            Gson gc = new Gson();
                            // getJSONObject and getString throw when a key is absent. A successful
                            // reply must therefore carry GroupInfo, UserDetails, hasGroup,
                            // isPromotion and Achievements, or the catch shows the server error.
                            JSONObject GroupInfo = jsonObject.getJSONObject("GroupInfo");
                            User user = gc.fromJson(jsonObject.getString("UserDetails"), User.class);
                            // The flags are read as strings and parsed: "true", in any letter
                            // case, gives true, and anything else gives false.
                            user.setHasGroup(Boolean.parseBoolean(jsonObject.getString("hasGroup")));
                            user.setImage(profiePic);
                            user.setHasPromotion(Boolean.parseBoolean(jsonObject.getString("isPromotion")));
                            if (GroupInfo != null) {
                                user.setGroupInfo(GroupInfo.toString());
                            }
                            Repo<User> repo = new Repo<User>(this, User.class);

                            // The user is saved only when isRegistered reports no existing record.
                            if (!user.isRegistered(repo)) {
                                user.save(repo);
                            }
                            CommonUtilities.updateData(mContext, jsonObject.getJSONObject("Achievements").toString(), String.valueOf(user.getUser_id()));
                            Intent intent;
                            // hasGroup picks the next screen: true opens HomeActivity with the
                            // group JSON; otherwise GroupResolutionActivity opens with a header
                            // and a description string.
                            if (jsonObject.has("hasGroup") && jsonObject.getBoolean("hasGroup")) {
                                intent = new Intent(this, HomeActivity.class);
                                intent.putExtra("GroupInfo", GroupInfo.toString());
                            } else {
                                intent = new Intent(this, GroupResolutionActivity.class);
                                intent.putExtra("header", getString(R.string.resol_header));
                                intent.putExtra("desc", getString(R.string.fb_friend_header));
                            }

                            startActivity(intent);
                            // Removes the login screen from the back stack, so Back from the next
                            // screen does not return here.
                            finish();

                        } else {
                            functionHelper.shortToast(result);
                        }
                    } catch (JSONException e) {
                        functionHelper.shortToast(getString(R.string.server_eror));
                        e.printStackTrace();
                    }
                    break;
            }

        } else {
            functionHelper.shortToast(getString(R.string.server_eror));
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored so that both the click handler and the Graph callback read the current choice.
        this.isChecked = isChecked;
    }
}
