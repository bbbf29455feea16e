/*
 * Shows one of two menu pages, chosen by the "menu_key" extra. "promotion" fetches promotion text
 * and shows it as HTML in a scroll view, while "smooth" fetches a link and loads it in a WebView.
 * Both requests go through ServiceCall with a {"key": ...} body and come back to onResult, told
 * apart by response code. The WebView stays hidden until myWebClient sees the page finish, then
 * the progress bar is hidden and the page shown.
 */
package com.elnerel.myfutureme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnerel.myfutureme.Model.GeneralResponse;
import com.elnerel.myfutureme.appinterface.HandleCallback;
import com.elnerel.myfutureme.appinterface.MenuBackEventHandler;
import com.elnerel.myfutureme.connection.ServiceCall;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.elnerel.myfutureme.utility.FunctionHelper;
import com.elnerel.myfutureme.utility.MenuActionClass;
import com.elnerel.myfutureme.utility.TopHeaderActionClass;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuActionActivity extends Activity implements View.OnClickListener, MenuBackEventHandler,HandleCallback{

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	Context context;
    TopHeaderActionClass topHeaderActionClass;
	private View drawerLinearLayout;
	MenuActionClass menuActionClass;
	private TextView promoDetailTextView;
	private ProgressBar pbar;
	private ScrollView promoScrollView;
    private User user;

    private DrawerLayout mDrawerdLayout;

	
	private String link;
	private WebView webView;
	FunctionHelper functionHelper;
	Context mContext;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	      if (android.os.Build.VERSION.SDK_INT >= 21) {
              Window window = this.getWindow();
              window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
              window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
              window.setStatusBarColor(getResources().getColor(R.color.bg_rose_color));
          }
		setContentView(R.layout.menu_action_layout);
		initialization();
	}

	/**
	 * This method will initialize all views
	 */
	private void initialization() {
		mContext = context = this;
		mDrawerdLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
		menuActionClass = new MenuActionClass(this, this);
		promoDetailTextView = (TextView) findViewById(R.id.promoDetailTextView);
		promoScrollView = (ScrollView) findViewById(R.id.promoScrollView);

		pbar = (ProgressBar) findViewById(R.id.progressBar1);

		promoDetailTextView.setTypeface(CommonUtilities.getFontType(this));
		webView = (WebView) findViewById(R.id.webViewId);
		functionHelper = new FunctionHelper(this);

		// The "promotion" key hides the progress bar, the web view and the scroll view until the
		// reply arrives; the "smooth" key leaves them as the layout sets them.
		if (getIntent() != null) {
			if (getIntent().getExtras() != null && getIntent().getExtras().getString("menu_key").equals("promotion")) {
				pbar.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				promoScrollView.setVisibility(View.GONE);
				callWebService("promotion_information");
			}
			if (getIntent().getExtras().getString("menu_key").equals("smooth")) {
                callWebService("external_link_super_smoothies");
            }
		}
	}

	 /**
	  * Configures the WebView and loads link, which onResult sets from the reply. The view stays
	  * hidden until onPageFinished, and cached copies are used even when stale, with the network
	  * used only on a miss.
	  */
	 void setWebView() {

		webView.setVisibility(View.GONE);
		webView.setWebViewClient(new myWebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setKeepScreenOn(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.clearView();

		webView.loadUrl(link);
	}

	/**
	 * Sends {"key": key}: "promotion_information" goes to the promotion endpoint, and any other
	 * key goes to the smoothies endpoint. Without network the screen shows a toast and closes.
	 */
	private void callWebService(String key) {
		JSONObject object = null;
		try {
			object = new JSONObject();
            object.put("key", key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (functionHelper.isNetworkAvailable()) {
            if(key.equals("promotion_information")) {
				new ServiceCall(this, object, Webservices.CODE_PROMO_DETAIL).execute(Webservices.HOST + Webservices.PROMO_DETAIL);
			}else{
				new ServiceCall(this, object, Webservices.CODE_SMOOTH_DETAIL).execute(Webservices.HOST + Webservices.SMOOTH_DETAIL);
			}
		} else {
			functionHelper.shortToast(getString(R.string.alert_nn));
			finish();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		}

	}

	@Override
	public void onBackButton(int responseCode) {
		// Same drawer protocol as the menu helper uses elsewhere: code 1 closes the drawer, 2
		// opens it.
		if (responseCode == 1) {
			mDrawerdLayout.closeDrawer(drawerLinearLayout);
		}
		if (responseCode == 2) {
            mDrawerdLayout.openDrawer(drawerLinearLayout);
        }
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the header shows the achievements currently stored, such as
        // those saved at login.
        user = CommonUtilities.getUserDetail(context);
        topHeaderActionClass = new TopHeaderActionClass(this, this, CommonUtilities.getAchievements(context));
    }

    @Override
	public void onResult(String result, int responseCode) {
		if (result != null) {
			switch (responseCode) {

				// The description holds the promotion text as HTML, which is rendered with
				// Html.fromHtml.
				case Webservices.CODE_PROMO_DETAIL:

					try {
						GeneralResponse response = new Gson().fromJson(result, GeneralResponse.class);
						if (response.isStatus()) {
							if (response.isStatus()) {
								promoScrollView.setVisibility(View.VISIBLE);
								promoDetailTextView.setText(Html.fromHtml(response.getDescription()));
								promoDetailTextView.setTypeface(CommonUtilities.getFontType(this));
							} else {
								functionHelper.shortToast(response.getDescription());
							}
						} else {
							functionHelper.shortToast(response.getDescription());
						}
					} catch (Exception e) {
						functionHelper.shortToast(getString(R.string.server_eror));
						e.printStackTrace();
					}

					break;

                // Here the description holds a URL; the decorative views are hidden, then the page
                // loads into the WebView.
                case Webservices.CODE_SMOOTH_DETAIL:

                    try {
                        GeneralResponse response = new Gson().fromJson(result, GeneralResponse.class);
                        if (response.isStatus()) {
                            if (response.isStatus()) {
                                promoScrollView.setVisibility(View.GONE);
								findViewById(R.id.cloudLayoutId).setVisibility(View.GONE);
								findViewById(R.id.bottemCureId).setVisibility(View.GONE);
                                link = response.getDescription();
                                setWebView();
                            } else {
                                functionHelper.shortToast(response.getDescription());
                            }
                        } else {
                            functionHelper.shortToast(response.getDescription());
                        }
                    } catch (Exception e) {
                        functionHelper.shortToast(getString(R.string.server_eror));
                        e.printStackTrace();
                    }

                    break;
			}

		} else {
			functionHelper.shortToast(getString(R.string.server_eror));
		}
	}

	/**
	 * Keeps navigation inside the WebView and reveals the view once a page has finished loading.
	 */
	public class myWebClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {

			pbar.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// mailto links become a send intent with the address (the part before any "?") as its
			// only recipient rather than loading in the WebView.
			if (url.startsWith("mailto:")) {
				String emailWithoutScheme = url.replace("mailto:", "");

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("application/octet-stream");
				String toEmail = emailWithoutScheme.split("\\?", 63)[0];

				String[] emails = { toEmail };
				intent.putExtra(Intent.EXTRA_EMAIL, emails);

				startActivity(intent);
			} else if(url.endsWith("pdf")) {

				try{
					webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
				}
				catch(Exception e){
					System.out.println(e);
				}


			}else{
				view.loadUrl(url);
			}
			// Returning true marks every navigation as handled here, so plain links load only
			// through view.loadUrl above.
			return true;
		}
	}
}
