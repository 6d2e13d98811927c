/*
 * Hosts one WebViewFragment that loads a page chosen from the intent extras. start ignores an
 * empty key; onCreate adds the fragment only when the container has none and forwards key events
 * to it. The fragment picks the URL, enables JavaScript with file access off, reloads on resume,
 * stops loading on pause and destroys the WebView on destroy. Back, from the key or the title bar
 * button, goes back in history or closes the activity.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;
import core.android.business.generic.recycler.view.base.SinglePageFragmentActivity;
import core.android.business.generic.recycler.view.business.home.BaseFragment;
import core.android.business.view.titlebar.TitlebarViewCommon;

public class WebViewActivity extends SinglePageFragmentActivity {

    public static void start(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web", key);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.common_fragment_layout);
		// After recreation this finds the restored fragment, so no second one is added. The field
		// is also what onKeyDown forwards to.
		fragment = getSupportFragmentManager().findFragmentById(ResourceIds.container);

		Intent intent = getIntent();
        String key = intent.getStringExtra("web");
        // start never sets extra_adweb_id, so for its launches this is null and the fragment falls
        // back to the web extra.
        String adWebUrl = intent.getStringExtra("extra_adweb_id");

        if (fragment == null) {

			fragment = WebViewFragment.newInstance(key,adWebUrl);			

			getSupportFragmentManager().beginTransaction()
                .add(ResourceIds.container,fragment).commit();

        }
    }
           

    @Override
    public void finish() {
        // Clears every view from the window's decor view before finishing, which detaches the
        // WebView from the window first.
        ViewGroup rootViewGroup = (ViewGroup) getWindow().getDecorView();
        rootViewGroup.removeAllViews();
        super.finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    private Fragment fragment = null;
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
		if (fragment!=null && fragment instanceof WebViewFragment)
		{
			((WebViewFragment)fragment).handleKeyDown( keyCode, event);
		}
    	return false;
    }
    
    public static class WebViewFragment extends BaseFragment implements View.OnClickListener {
    	
    	 private WebView webView; 
    	ProgressBar progressBar;
    	
        public static WebViewFragment newInstance(String url, String adWebUrl) {
        	WebViewFragment f = new WebViewFragment();
            Bundle args = new Bundle();
            args.putString("web", url);
            args.putString("AdWeb", adWebUrl);
            f.setArguments(args);
            return f;
        }
     	/**
     	 * On back, goes one page back and returns true when history allows. With no history it
     	 * destroys the WebView and finishes the activity, returning false, as it does for every
     	 * other key.
     	 */
     	public boolean handleKeyDown(int keyCode,KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                	webView.goBack();
                    return true;
                }

				webView.removeAllViews();
				webView.destroy();
				 getActivity().finish();

            }
    	   	
        	return false;
        }

        class WebClient extends WebViewClient {
            
             /**
              * Returning false lets the WebView load each clicked link itself instead of passing
              * it to another app.
              */
             @Override  
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                
			    return false;  
            }
                   
        }

        /**
         * Set only in initWebView and saved in onSaveInstanceState, so after recreation the
         * initial URL loads again, not a page reached by navigation.
         */
        private String url = null;
        
        @Override
		public void onViewCreated(View view,Bundle savedInstanceState)
        {
			// The title bar must be set before the getTitlebar calls below; initWebView needs the
			// view to find its progress bar and WebView.
			setTitlebar((TitlebarViewCommon) view.findViewById(ResourceIds.titlebar));
    		initWebView(view,savedInstanceState);
    		
			getTitlebar().setTitle(getString(StringIds.webview_title));
			getTitlebar().initLeftView();
			getTitlebar().initRightView();
			getTitlebar().backButton.setOnClickListener(this);

        }
        

        private void initWebView(View view, Bundle savedInstanceState) {
        	 
        	Bundle args = getArguments();
      	   String adWebUrl = args.getString("AdWeb");
      	   
      	   // A non-empty AdWeb value wins; a null or empty one falls back to the web argument.
      	   if (adWebUrl == null || TextUtils.equals(adWebUrl, "")) {
      		   
      		  url = args.getString("web");
      	   }
      	   else{
      		   
      		 url = adWebUrl;
      	   }
      	   
      	   if(savedInstanceState != null)
      	   {
      		   // A saved WEBPATH replaces both choices, even when it is null, in which case
      		   // nothing is loaded.
      		   url = savedInstanceState.getString("WEBPATH");
      	   }
      	   
      	   progressBar = (ProgressBar)view.findViewById(ResourceIds.progressbar); 
           webView = (WebView)view.findViewById(ResourceIds.webview); 
           
         WebSettings  settings = webView.getSettings();
           
           settings.setJavaScriptEnabled(true);        
           settings.setAllowFileAccess(false); 
   		if (url != null) {
   			if (url.startsWith("http")) {
   				webView.loadUrl(url);
   			}
   			else{
   				webView.loadUrl("http://"+url);
   			}
   		
   			// The client, chrome client and download listener are attached only when a URL exists;
   			// with url null the WebView stays blank.
   			webView.setWebViewClient(new WebClient());  
   			webView.setWebChromeClient(new ProgressChromeClient(WebViewFragment.this)); 
   			webView.setDownloadListener(new WebViewDownloadListener(WebViewFragment.this)); 
   		}
		} 
        
      @Override
		public void onResume() {
			super.onResume();
			// Runs on every resume, including the first one right after initWebView started the
			// load.
			if (webView != null)
				webView.reload();
		}

		@Override
		public void onPause() {
			super.onPause();

			if (webView != null) {
				try {
					webView.stopLoading();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onDestroy() {


			if (webView != null) {
				webView.setVisibility(View.GONE); 
				webView.removeAllViews();
				webView.destroy();
			}

			super.onDestroy();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return inflater.inflate(LayoutIds.webview_layout, container, false);
		}

		@Override
		public void onClick(View v) {
			// Only the view with the appgame_detail_back id acts, following the same back rule as
			// handleKeyDown: history back first, otherwise destroy and finish.
			if (v.getId()==ResourceIds.appgame_detail_back) {
					 if (webView.canGoBack()) {
						webView.goBack();
						return;
			            }
					webView.removeAllViews();
					webView.destroy();
					getActivity().finish();
				}
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putString("WEBPATH", url); 
		}
		
    }

}
