/*
 * Settings screen where the user picks a text zoom level and a dark or light colour scheme, saves
 * both in the private preferences file "st", and previews them in a WebView. onCreate inflates the
 * layout, initialize binds the views and attaches the seek bar and switch listeners, and
 * initializeLogic styles the panels and fonts. onResume then reloads the preview page from the
 * saved "N" flag and restores the saved zoom from "z". The seek bar writes its progress to "z" and
 * applies it as the WebView text zoom through _WebView_Text_Scale, and the switch writes "1" or
 * "0" to "N" and reloads the preview with matching colours.
 */
package com.my.dhammapadaukvd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Random;

public class SetingActivity extends AppCompatActivity {
		
	/**
	 * Last seek bar progress, kept as a double and shown as a whole number in tsizeN_textview.
	 */
	private double currentScale = 0.0d;
	
	/**
	 * Font base name read by overrideFonts; _changeActivityFont must set it before the view tree
	 * is walked, since overrideFonts builds the asset path from it.
	 */
	private String activityFontName = "";
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	
	private LinearLayout Main;
	private LinearLayout Setting;
	private LinearLayout linear20;
	private LinearLayout seek_linear;
	private LinearLayout Sw_linear;
	private WebView webview2;
	private LinearLayout text_linear;
	private LinearLayout seek_L;
	private TextView textview4;
	private TextView tsizeN_textview;
	private SeekBar seekbar2;
	private Switch switch2;
	
	/**
	 * Preferences file "st": key "z" holds the zoom progress as a decimal string, and key "N"
	 * holds "1" for the dark preview or "0" for the light one.
	 */
	private SharedPreferences st;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated first because initialize looks up every view with
		// findViewById, and initializeLogic then styles those bound fields.
		setContentView(R.layout.seting);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		// setSupportActionBar must come first, or getSupportActionBar on the next lines would have
		// no toolbar to return.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's up arrow behaves like the system back button.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				onBackPressed();
			}
		});
		
		Main = findViewById(R.id.Main);
		Setting = findViewById(R.id.Setting);
		linear20 = findViewById(R.id.linear20);
		seek_linear = findViewById(R.id.seek_linear);
		Sw_linear = findViewById(R.id.Sw_linear);
		webview2 = findViewById(R.id.webview2);
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);
		text_linear = findViewById(R.id.text_linear);
		seek_L = findViewById(R.id.seek_L);
		textview4 = findViewById(R.id.textview4);
		tsizeN_textview = findViewById(R.id.tsizeN_textview);
		seekbar2 = findViewById(R.id.seekbar2);
		switch2 = findViewById(R.id.switch2);
		st = getSharedPreferences("st", Activity.MODE_PRIVATE);
		
		// Setting a WebViewClient keeps any page loads inside this WebView instead of passing them
		// to another app; both overrides only delegate to the base class.
		webview2.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		
		seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _param1, int _progressValue, boolean _param3) {
				// Applies the new progress as text zoom before saving it, so the visible preview
				// and the stored "z" value change in the same step.
				_WebView_Text_Scale(webview2, _progressValue);
				// commit writes synchronously on every progress step, so onResume always reads the
				// latest value back from "z".
				st.edit().putString("z", String.valueOf(_progressValue)).commit();
				currentScale = _progressValue;
				// The long cast drops the fraction a double would print, so a progress of 120
				// shows as "120" rather than "120.0".
				tsizeN_textview.setText(String.valueOf((long)(currentScale)));
				if (currentScale == _progressValue) {
					if (st.getString("z", "").equals("")) {
						_WebView_Text_Scale(webview2, currentScale);
					}
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar _param1) {
				// The preview is only visible while the thumb is being dragged;
				// onStopTrackingTouch hides it again, matching the hidden state set in
				// initializeLogic.
				webview2.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar _param1) {
				webview2.setVisibility(View.GONE);
			}
		});
		
		switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					// The flag is saved before the page loads so that onResume, which reads "N",
					// restores the same colour scheme.
					st.edit().putString("N", "1").commit();
					// The page is a data URL: a style block setting the body colours, followed by
					// a fixed justified paragraph; the same markup also appears in the else branch
					// and twice in onResume, so a change to it has to be made in all four places.
					webview2.loadUrl("data:text/html," + "<style>\n".concat("body{\n".concat("background: black; color: white;}\n</style>".concat("<!DOCTYPE html> <html> <head> <title></title> </head> <body align=\"justify\"> <p>နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ်</p> </body></html>"))));
				}
				else {
					st.edit().putString("N", "0").commit();
					webview2.loadUrl("data:text/html," + "<style>\n".concat("body{\n".concat("background: white; color: black;}\n</style>".concat("<!DOCTYPE html> <html> <head> <title></title> </head> <body align=\"justify\"> <p>နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ်</p> </body></html>"))));
				}
			}
		});
	}
	
	private void initializeLogic() {
		_changeActivityFont("uke");
		setTitle("Setting");
		// Each panel gets its own GradientDrawable because a drawable keeps only one set of
		// bounds; the eight radii are the x and y values of the four corners, all 50 px, with a 5
		// px stroke.
		int[] colors = {Color.parseColor("#FFFFFF"),Color.parseColor("#FEE4C4")};
		GradientDrawable back = new GradientDrawable(
		GradientDrawable.Orientation.TOP_BOTTOM, colors);
		back.setCornerRadii(new float[]{50,50,50,50,50,50,50,50});
		back.setStroke(5, Color.parseColor("#B38086"));
		seek_linear.setElevation(17);
		seek_linear.setBackground(back);
		int[] colors1 = {Color.parseColor("#FFFFFF"),Color.parseColor("#FEE4C4")};
		GradientDrawable back1 = new GradientDrawable(
		GradientDrawable.Orientation.TOP_BOTTOM, colors1);
		back1.setCornerRadii(new float[]{50,50,50,50,50,50,50,50});
		back1.setStroke(5, Color.parseColor("#B38086"));
		switch2.setElevation(17);
		switch2.setBackground(back1);
		linear20.setBackgroundDrawable(getResources().getDrawable(R.drawable.redpj2));
		// These calls run after _changeActivityFont so they are not overwritten by it.
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		tsizeN_textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
		switch2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		// Hidden until the user starts dragging the seek bar.
		webview2.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A missing "N" reads as the empty string and falls through to the light page; only a
		// stored "1" also sets the switch, and that fires its listener only when the checked state
		// actually changes.
		if (st.getString("N", "").equals("1")) {
			webview2.loadUrl("data:text/html," + "<style>\n".concat("body{\n".concat("background: black; color: white;}\n</style>".concat("<!DOCTYPE html> <html> <head> <title></title> </head> <body align=\"justify\"> <p>နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ်</p> </body></html>"))));
			switch2.setChecked(true);
		}
		else {
			webview2.loadUrl("data:text/html," + "<style>\n".concat("body{\n".concat("background: white; color: black;}\n</style>".concat("<!DOCTYPE html> <html> <head> <title></title> </head> <body align=\"justify\"> <p>နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ် နမူနာ စာလုံးဆိုဒ်</p> </body></html>"))));
		}
		// Zoom is restored only when "z" has been saved; since it was stored with String.valueOf
		// of an int, parseDouble turns "120" into 120.0.
		if (!st.getString("z", "").equals("")) {
			_WebView_Text_Scale(webview2, Double.parseDouble(st.getString("z", "")));
		}
	}
	
	/**
	 * Casts the scale to int, truncating any fraction, then moves the seek bar thumb and sets
	 * WebView text zoom as a percentage of normal size, so 150.0 gives progress 150 and 150% text.
	 * setProgress clamps the value to the bar's range.
	 */
	public void _WebView_Text_Scale(final WebView _webview, final double _scale) {
		seekbar2.setProgress((int)_scale);
		_webview.getSettings().setTextZoom((int)_scale);
	}
	
	/**
	 * Trims the name and removes ".ttf" wherever it occurs, so " uke.ttf " becomes "uke" and
	 * overrideFonts loads "fonts/uke.ttf". The walk starts at the window's decor view, so every
	 * view in the window is reached.
	 */
	public void _changeActivityFont(final String _fontname) {
		activityFontName = _fontname.trim();
		if (activityFontName.contains(".ttf")) {
			activityFontName = activityFontName.replace(".ttf", "");
		}
		overrideFonts(SetingActivity.this, getWindow().getDecorView());
	}
	
	/**
	 * Walks the view tree depth first. ViewGroups only recurse into their children, and leaf views
	 * that are TextViews get the typeface; that includes edit fields, switches, check boxes and
	 * buttons, which are all TextView subclasses.
	 */
	private void overrideFonts(final Context _c, final View _v) {
		try {
			// The typeface is loaded again on each recursive call; if the asset is missing,
			// createFromAsset throws at the top-level call before any view is changed, and the
			// catch reports it once.
			Typeface _typeface = Typeface.createFromAsset(getAssets(), "fonts/" + activityFontName + ".ttf");
			if (_v instanceof ViewGroup) {
				ViewGroup _vg = (ViewGroup) _v;
				for (int _i = 0; _i < _vg.getChildCount(); _i++) {
					View _child = _vg.getChildAt(_i);
					overrideFonts(_c, _child);
					
				}
			} else {
				if (_v instanceof TextView) {
					((TextView) _v).setTypeface(_typeface);
				}
				else if (_v instanceof EditText) {
					((EditText) _v).setTypeface(_typeface);
				}
				else if (_v instanceof Switch) {
					((Switch) _v).setTypeface(_typeface);
				}
				else if (_v instanceof CheckBox) {
					((CheckBox) _v).setTypeface(_typeface);
				}
				else if (_v instanceof Button) {
					((Button) _v).setTypeface(_typeface);
				}
			}
			
		} catch (Exception _e) {
			// Any failure is shown as the exception's text through SketchwareUtil.showMessage, and
			// the remaining views keep their current fonts.
			SketchwareUtil.showMessage(getApplicationContext(), _e.toString());
		}
		
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short toast through the application context, so the message does not depend on
		// this activity staying open.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Fills a two-element array with the view's position inside its window; index 0 is x.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		// Same as getLocationX, but returns index 1, the y position.
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The bound max - min + 1 makes both ends inclusive: min 3 and max 5 give nextInt(3), so 0
		// to 2, shifted to 3 to 5. If max is below min, the bound is not positive and nextInt
		// throws IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold entries for positions that were unchecked, so only entries
		// whose value is true are kept. Their positions are added in the array's key order and
		// converted to doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts density-independent pixels to pixels with the screen density; for example, 16
		// dp at density 2.0 gives 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width of the current display metrics in pixels; this follows the current orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
