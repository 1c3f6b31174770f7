/*
 * Shows the Myanmar-language text of one book as swipeable pages, one WebView per page, read from
 * a bundled SQLite database and filtered by the "value" string kept in the "st" preferences.
 * onCreate wires the views and listeners first, then initializeLogic loads the page rows into
 * listmap and the table-of-contents rows into listmap2, picks HTML wrappers by the night flag "N",
 * and jumps to the stored "page". The pager, the seek bar and the page-number dialog all move
 * through currentPage and the pager's current item, so each can drive the others. A bottom sheet
 * opens settings, saves bookmarks as JSON under "title", switches to PaliReadActivity, or shows a
 * contents dialog whose rows jump to a page.
 */
package com.my.dhammapadaukvd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import my.anim.fullcustomdialog.DialogAnimation;

import sq.lite.helper.SqLiteHelper;

public class MyanReadActivity extends AppCompatActivity  {
	
	/**
	 * Closing HTML wrapped around every page body; set together with htmlHead from the "N" flag in
	 * initializeLogic and onResume.
	 */
	private String htmlTail = "";
	/**
	 * Last HTML document built in instantiateItem, head plus the row's "myan" text plus tail.
	 */
	private String myHtmlString = "";
	/**
	 * Opening HTML with an embedded font and dark or light body colours. Pages are rendered with
	 * whatever value this holds when instantiateItem runs.
	 */
	private String htmlHead = "";
	private Intent intent = new Intent();
	/**
	 * Zero-based index shared by the pager listener, the seek bar listener and instantiateItem,
	 * which overwrites it while building a page.
	 */
	private double currentPage = 0;
	private String bookmarkName = "";
	/**
	 * Live text of the page-number box, captured by its TextWatcher and cleared after a successful
	 * jump.
	 */
	private String pageInput = "";
	
	/**
	 * One map per displayed page, in cursor order; its index is the pager item and seek bar
	 * position.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Table-of-contents rows whose "myan_page" values are one-based page numbers into listmap.
	 */
	private ArrayList<HashMap<String, Object>> listmap2 = new ArrayList<>();
	/**
	 * All saved bookmarks, loaded from preference "title" in initializeLogic and rewritten as a
	 * whole on each save.
	 */
	private ArrayList<HashMap<String, Object>> bookmarks = new ArrayList<>();
	private HashMap<String, Object> pageRow = new HashMap<>();
	private HashMap<String, Object> bookmark = new HashMap<>();
	private HashMap<String, Object> contentRow = new HashMap<>();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ViewPager viewpager1;
	private LinearLayout linear_page;
	private SeekBar seekbar1;
	private LinearLayout linear_menu;
	private TextView textview1;
	private ImageView imageview1;

	private SharedPreferences st;
	private AlertDialog.Builder dialogBuilder;
	private SqLiteHelper sql;
	private Cursor mCsr;
	private SimpleCursorAdapter mSCA;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.myan_read);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		viewpager1 = (ViewPager) findViewById(R.id.viewpager1);
		linear_page = (LinearLayout) findViewById(R.id.linear_page);
		seekbar1 = (SeekBar) findViewById(R.id.seekbar1);
		linear_menu = (LinearLayout) findViewById(R.id.linear_menu);
		textview1 = (TextView) findViewById(R.id.textview1);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		// Preferences shared with other screens: "value" filters rows, "page" is the start page,
		// "N" selects night colours, "z" is text zoom, "edittext" is a search term and "title"
		// holds bookmarks.
		st = getSharedPreferences("st", Activity.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(this);
		
		viewpager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
						
					}
					
					@Override
					public void onPageSelected(int _position) {
						// Keeps the seek bar in step with swipes. setProgress fires
						// onProgressChanged, which refreshes the page label.
						currentPage = _position;
						seekbar1.setProgress((int)currentPage);
					}
					
					@Override
					public void onPageScrollStateChanged(int _scrollState) {
						
					}
				});
		
		// Tapping the page indicator opens a dialog where the reader types a one-based page number
		// to jump to.
		linear_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog dialog1 = new AlertDialog.Builder(MyanReadActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.cd1, null);
				dialog1.setView(inflate);
				
				final TextView textview1 = inflate.findViewById(R.id.textview1);
				textview1.setText("စာမျက်နှာသို့");
				final TextView textview2 = inflate.findViewById(R.id.textview2);
				textview2.setText("မသွားဘူး");
				final TextView textview3 = inflate.findViewById(R.id.textview3);
				textview3.setText("သွားမယ်");
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				// Number input keeps the typed text to digits, so parseDouble below sees only
				// numeric strings.
				edittext1.setInputType(InputType.TYPE_CLASS_NUMBER);
				edittext1.setHint("စာမျက်နှာထည့်ပါ..");
				edittext1.setHintTextColor(0xFFB71C1C);{
					// The font is read from assets each time the dialog opens and applied to the
					// title, both buttons and the input.
					android.graphics.Typeface customfont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf");
					textview1.setTypeface(customfont, android.graphics.Typeface.BOLD);
					textview2.setTypeface(customfont, android.graphics.Typeface.NORMAL);
					textview3.setTypeface(customfont, android.graphics.Typeface.NORMAL);
					edittext1.setTypeface(customfont, android.graphics.Typeface.NORMAL);}
				
				//Gradient Colors
				int[] colors = {
						Color.parseColor("#FFFFFF"),
						Color.parseColor("#F4C6B1")
				};
				//Define shape
				GradientDrawable gd = new GradientDrawable(
						GradientDrawable.Orientation.TOP_BOTTOM,
						colors);
				//Corner Radii
				float[] radii = new float[8];
				// All eight radii set to 25 round the x and y of every corner equally.
				radii[0] = 25;
				radii[1] = 25;
				radii[2] = 25;
				radii[3] = 25;
				radii[4] = 25;
				radii[5] = 25;
				radii[6] = 25;
				radii[7] = 25;
				gd.setCornerRadii(radii);
				//Line
				gd.setStroke((int)3, Color.parseColor("#B38086"));
				edittext1.setElevation((float)2);
				//Set Background
				edittext1.setBackground(gd);
				
				edittext1.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
						// Copies the text on every edit, so the confirm handler reads the latest
						// value without touching the EditText.
						pageInput = _charSeq.toString();
					}
					
					@Override
					public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable _param1) {
						
					}
				});
				
				textview3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// An empty box only shows a prompt and leaves the dialog open.
						if (pageInput.equals("")) {
							SketchwareUtil.showMessage(getApplicationContext(), "စာမျက်နှာထည့်ပါ");
						}
						else {
							// Valid pages are 1 through listmap.size(). With 10 pages, "0" and
							// "11" are refused, while "3" passes.
							if ((Double.parseDouble(pageInput) < 1) || (Double.parseDouble(pageInput) > listmap.size())) {
								SketchwareUtil.showMessage(getApplicationContext(), "စာမျက်နှာမရှိပါ");
							}
							else {
								// Converts the one-based number to a pager index, so "3" selects
								// item 2; onPageSelected then moves the seek bar.
								viewpager1.setCurrentItem((int)Double.parseDouble(pageInput) - 1);
								// Resetting the captured text means a reopened dialog starts
								// empty, matching its new blank EditText.
								pageInput = "";
								dialog1.dismiss();
							}
						}
					}
				});
				
				textview2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						dialog1.dismiss();
					}
				});
				
				dialog1.getWindow().getAttributes().windowAnimations = R.style.PopTheme1;
				dialog1.show();
			}
		});
		
		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				// Progress is a zero-based index while the label shows it plus one, so progress 0
				// reads "1". This also runs when setProgress is called from onPageSelected.
				currentPage = _param2;
				textview1.setText(String.valueOf((long)(currentPage + 1)));
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar _param1) {
				
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar _param1) {
				// The pager only moves when the thumb is released, not while dragging, so
				// intermediate positions only update the label.
				viewpager1.setCurrentItem(seekbar1.getProgress());
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Menu sheet with four bordered options: settings, bookmark, switch to the Pali
				// reader, and contents.
				final BottomSheetDialog sheet = new BottomSheetDialog(MyanReadActivity.this);
				View inflate = getLayoutInflater().inflate(R.layout.bts,null);
				sheet.setContentView(inflate);
				// Clears the sheet container's background so only the inflated layout and its
				// rounded outlines show.
				sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				
				final LinearLayout linear_main =  inflate.findViewById(R.id.linear_main);
				final LinearLayout l_1 = inflate.findViewById(R.id.l_1);
				final LinearLayout l_2 = inflate.findViewById(R.id.l_2);
				final LinearLayout l_3 = inflate.findViewById(R.id.l_3);
				final LinearLayout l_4 = inflate.findViewById(R.id.l_4);
				
				// Anonymous GradientDrawable subclass whose getIns sets corner radius, stroke
				// width, stroke colour and fill, then returns itself so it can be passed inline. A
				// transparent fill leaves a 20-radius, 2-pixel white outline.
				l_1.setBackground(new GradientDrawable()
				{
					public GradientDrawable getIns(int a, int b, int c, int d)
					{
						this.setCornerRadius(a);
						
						this.setStroke(b, c);
						
						this.setColor(d);
						
						return this;
					}
				}
				.getIns(20, 2, 0xFFFFFFFF, 0x00000000));
				
				l_2.setBackground(new GradientDrawable()
				{
					public GradientDrawable getIns(int a, int b, int c, int d)
					{
						this.setCornerRadius(a);
						
						this.setStroke(b, c);
						
						this.setColor(d);
						
						return this;
					}
				}
				.getIns(20, 2, 0xFFFFFFFF, 0x00000000));
				
				l_3.setBackground(new GradientDrawable()
				{
					public GradientDrawable getIns(int a, int b, int c, int d)
					{
						this.setCornerRadius(a);
						
						this.setStroke(b, c);
						
						this.setColor(d);
						
						return this;
					}
				}
				.getIns(20, 2, 0xFFFFFFFF, 0x00000000));
				
				l_4.setBackground(new GradientDrawable()
				{
					public GradientDrawable getIns(int a, int b, int c, int d)
					{
						this.setCornerRadius(a);
						
						this.setStroke(b, c);
						
						this.setColor(d);
						
						return this;
					}
				}
				.getIns(20, 2, 0xFFFFFFFF, 0x00000000));
				
				l_1.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						
						intent.setClass(getApplicationContext(), SetingActivity.class);
						// The sheet is dismissed after starting the settings screen; this activity
						// stays on the back stack, and onResume reapplies colours on return.
						startActivity(intent);sheet.dismiss();
					}
				});
				
				l_2.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						
						// Bookmark dialog reusing the cd1 layout; the typed title becomes the
						// bookmark name.
						final AlertDialog dialog1 = new AlertDialog.Builder(MyanReadActivity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.cd1, null);
						dialog1.setView(inflate);
						
						final TextView textview1 = inflate.findViewById(R.id.textview1);
						textview1.setText("စာမှတ်မယ်");
						final TextView textview2 = inflate.findViewById(R.id.textview2);
						textview2.setText("မသိမ်းဘူး");
						final TextView textview3 = inflate.findViewById(R.id.textview3);
						textview3.setText("သိမ်းမယ်");
						final EditText edittext1 = inflate.findViewById(R.id.edittext1);
						edittext1.setHint("ခေါင်းစဉ်တခုခုထည့်ပါ");
						edittext1.setHintTextColor(0xFFB71C1C);{
							android.graphics.Typeface customfont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf");
							textview1.setTypeface(customfont, android.graphics.Typeface.BOLD);
							textview2.setTypeface(customfont, android.graphics.Typeface.NORMAL);
							textview3.setTypeface(customfont, android.graphics.Typeface.NORMAL);
							edittext1.setTypeface(customfont, android.graphics.Typeface.NORMAL);}
						
						//Gradient Colors
						int[] colors = {
								Color.parseColor("#FFFFFF"),
								Color.parseColor("#F4C6B1")
						};
						//Define shape
						GradientDrawable gd = new GradientDrawable(
								GradientDrawable.Orientation.TOP_BOTTOM,
								colors);
						//Corner Radii
						float[] radii = new float[8];
						radii[0] = 25;
						radii[1] = 25;
						radii[2] = 25;
						radii[3] = 25;
						radii[4] = 25;
						radii[5] = 25;
						radii[6] = 25;
						radii[7] = 25;
						gd.setCornerRadii(radii);
						//Line
						gd.setStroke((int)3, Color.parseColor("#B38086"));
						edittext1.setElevation((float)2);
						//Set Background
						edittext1.setBackground(gd);
						
						edittext1.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
								// Captured per edit like pageInput, and cleared only after a
								// successful save.
								bookmarkName = _charSeq.toString();
							}
							
							@Override
							public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
								
							}
							
							@Override
							public void afterTextChanged(Editable _param1) {
								
							}
						});
						
						textview3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// An empty title is refused with a prompt and the dialog stays
								// open.
								if (bookmarkName.equals("")) {
									SketchwareUtil.showMessage(getApplicationContext(), "ခေါင်းစဉ်တခုခု ထည့်ပါ");
								}
								else {
									bookmark = new HashMap<>();
									bookmark.put("title", bookmarkName);
									// The bookmark records the current book filter, the zero-based
									// seek bar position as page, and "myanread" as the screen it
									// belongs to.
									bookmark.put("value", st.getString("value", ""));
									bookmark.put("page", String.valueOf((long)(seekbar1.getProgress())));
									bookmark.put("read", "myanread");
									// Appends to the list loaded from preferences at start, then
									// serialises the whole list back, so earlier bookmarks survive
									// as long as initializeLogic ran first.
									bookmarks.add(bookmark);
									st.edit().putString("title", new Gson().toJson(bookmarks)).commit();
									bookmarkName = "";
									SketchwareUtil.showMessage(getApplicationContext(), "သိမ်းပြီးပြီ");
									dialog1.dismiss();
								}
							}
						});
						
						textview2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								dialog1.dismiss();
							}
						});
						
						dialog1.getWindow().getAttributes().windowAnimations = R.style.PopTheme1;
						dialog1.show();
						// The sheet closes as soon as the bookmark dialog appears; the dialog is
						// independent of it.
						sheet.dismiss();
					}
				});
				
				l_3.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						
						// Hands the reading position to the Pali reader through preferences rather
						// than intent extras, then finishes this screen.
						intent.setClass(getApplicationContext(), PaliReadActivity.class);
						st.edit().putString("value", st.getString("value", "")).commit();
						// Stores the current page row's "convert" column as "page", so the other
						// reader opens at the matching page. This reads listmap at the pager index
						// and needs at least one loaded row.
						st.edit().putString("page", listmap.get(viewpager1.getCurrentItem()).get("convert").toString()).commit();
						startActivity(intent);
						finish();
					}
				});
				
				l_4.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						
						// Builds and shows the table-of-contents dialog from listmap2, then closes
						// the sheet.
						_listcreate(); sheet.dismiss();
					}
				});
				sheet.setCancelable(true);
				sheet.show();
			}
		});
	}
	
	/**
	 * The order matters. Rows must be loaded before setMax and before the jump on the last line,
	 * since both depend on listmap.
	 */
	private void initializeLogic() {
		// _database also attaches the pager adapter over listmap.
		_database();
		_content();
		if (st.getString("N", "").equals("1")) {
			// Night variant: black background, grey text and gold h2 to h4 headings.
			htmlHead = "<html><head>\n<style type=\"text/css\">\n@font-face {font-family: pyidaungsu;\nsrc: url(\"file:///android_asset/font/pyidaungsu.ttf\")\n}\nbody { font-family: 'pyidaungsu' !important; line-height: 1.8em; text-align: justify;\nbackground: black;\n    color: #cccccc;\n}\n\nh2 { color:darkgoldenrod;}\nh3 { color:darkgoldenrod;}\nh4 { color:darkgoldenrod;}\n</style>\n</head><body>";
			htmlTail = "</body></html>";
		}
		else {
			htmlHead = "<html><head>\n<style type=\"text/css\">\n@font-face {font-family: pyidaungsu;\nsrc: url(\"file:///android_asset/font/pyidaungsu.ttf\")\n}\nbody { font-family: 'pyidaungsu' !important; line-height: 1.8em; text-align: justify;\nbackground: white;\n    color: black;\n}\n</style>\n</head><body>";
			htmlTail = "</body></html>";
		}
		// With 10 pages the bar runs 0 to 9, matching pager indices.
		seekbar1.setMax(listmap.size() - 1);
		if (!st.getString("title", "").equals("")) {
			// Restores saved bookmarks only when the key holds text; otherwise the empty list from
			// the field stays in place.
			bookmarks = new Gson().fromJson(st.getString("title", ""), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
		}
		
		// Both pill-shaped controls start with a black outline; onResume redraws them by the "N"
		// flag.
		linear_menu.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b, int c, int d)
			{
				this.setCornerRadius(a);
				
				this.setStroke(b, c);
				
				this.setColor(d);
				
				return this;
			}
		}
		.getIns(100, 2, 0xFF000000, 0x00000000));
		
		linear_page.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b, int c, int d)
			{
				this.setCornerRadius(a);
				
				this.setStroke(b, c);
				
				this.setColor(d);
				
				return this;
			}
		}
		.getIns(100, 2, 0xFF000000, 0x00000000));
		
		android.graphics.Typeface customfont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf");
		textview1.setTypeface(customfont, android.graphics.Typeface.BOLD);
		// The stored "page" is one-based, so "5" opens pager item 4. It is parsed as a double and
		// then truncated.
		viewpager1.setCurrentItem((int)Double.parseDouble(st.getString("page", "")) - 1);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	
	/**
	 * Runs after onCreate and on every return from another screen, so a change to "N" made while
	 * away is picked up. Pages already rendered keep the HTML they were built with until
	 * re-instantiated.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (st.getString("N", "").equals("1")) {
			// Night styling: dark bar, white menu icon, white outlines and label, and the dark
			// HTML wrapper for pages built from now on.
			linear2.setBackgroundColor(0xFF263238);
			imageview1.setImageResource(R.drawable.ic_menu_white);
			linear_menu.setBackground(new GradientDrawable()
			{
				public GradientDrawable getIns(int a, int b, int c, int d)
				{
					this.setCornerRadius(a);
					
					this.setStroke(b, c);
					
					this.setColor(d);
					
					return this;
				}
			}
			.getIns(100, 2, 0xFFFFFFFF, 0x00000000));
			linear_page.setBackground(new GradientDrawable()
			{
				public GradientDrawable getIns(int a, int b, int c, int d)
				{
					this.setCornerRadius(a);
					
					this.setStroke(b, c);
					
					this.setColor(d);
					
					return this;
				}
			}
			.getIns(100, 2, 0xFFFFFFFF, 0x00000000));
			textview1.setTextColor(0xFFFFFFFF);
			htmlHead = "<html><head>\n<style type=\"text/css\">\n@font-face {font-family: pyidaungsu;\nsrc: url(\"file:///android_asset/font/pyidaungsu.ttf\")\n}\nbody { font-family: 'pyidaungsu' !important; line-height: 1.8em; text-align: justify;\nbackground: black;\n    color: #cccccc;\n}\n\nh2 { color:darkgoldenrod;}\nh3 { color:darkgoldenrod;}\nh4 { color:darkgoldenrod;}\n</style>\n</head><body>";
			htmlTail = "</body></html>";
		}
		else {
			// Day styling mirrors the night branch with a light bar, black icon and outlines, and
			// the white-background HTML.
			linear2.setBackgroundColor(0xFFE0E0E0);
			imageview1.setImageResource(R.drawable.ic_menu_black);
			linear_menu.setBackground(new GradientDrawable()
			{
				public GradientDrawable getIns(int a, int b, int c, int d)
				{
					this.setCornerRadius(a);
					
					this.setStroke(b, c);
					
					this.setColor(d);
					
					return this;
				}
			}
			.getIns(100, 2, 0xFF000000, 0x00000000));
			linear_page.setBackground(new GradientDrawable()
			{
				public GradientDrawable getIns(int a, int b, int c, int d)
				{
					this.setCornerRadius(a);
					
					this.setStroke(b, c);
					
					this.setColor(d);
					
					return this;
				}
			}
			.getIns(100, 2, 0xFF000000, 0x00000000));
			textview1.setTextColor(0xFF000000);
			htmlHead = "<html><head>\n<style type=\"text/css\">\n@font-face {font-family: pyidaungsu;\nsrc: url(\"file:///android_asset/font/pyidaungsu.ttf\")\n}\nbody { font-family: 'pyidaungsu' !important; line-height: 1.8em; text-align: justify;\nbackground: white;\n    color: black;\n}\n</style>\n</head><body>";
			htmlTail = "</body></html>";
		}
	}
	
	@Override
	public void onBackPressed() {
		// Removes the search term before leaving so it no longer persists in preferences.
		st.edit().remove("edittext").commit();
		finish();
	}
	
	/**
	 * Loads every row of table "Myan" and keeps those whose "value" contains the preference
	 * "value". An empty filter matches every row because contains("") is true.
	 */
	public void _database() {
		sql = new SqLiteHelper(this, "Dhammapada.sqlite");
		 mCsr = sql.getAllMyData("Myan");
		if (mSCA == null)
		{
			// Each kept row becomes a map of its five columns, in cursor order, which fixes the
			// page numbering.
			while (mCsr.moveToNext()) {
				if (mCsr.getString(mCsr.getColumnIndex("value")).contains(st.getString("value", ""))) {
					pageRow = new HashMap<>();
					pageRow.put("myan", mCsr.getString(mCsr.getColumnIndex("myan")));
					pageRow.put("book", mCsr.getString(mCsr.getColumnIndex("book")));
					pageRow.put("page", mCsr.getString(mCsr.getColumnIndex("page")));
					pageRow.put("value", mCsr.getString(mCsr.getColumnIndex("value")));
					pageRow.put("convert", mCsr.getString(mCsr.getColumnIndex("convert")));
					listmap.add(pageRow);
				}
				// The adapter holds listmap itself rather than a copy, so all rows added in this
				// loop are visible to whichever adapter is attached last.
				viewpager1.setAdapter(new Viewpager1Adapter(listmap));
				viewpager1.getAdapter().notifyDataSetChanged();
			}
			// All needed columns have been copied into maps, so the cursor and helper can be
			// closed here.
			mCsr.close();
			sql.close();
		}
		else
		{
			mSCA.swapCursor(mCsr);
		}
	}
	
	
	/**
	 * Text zoom is a percentage; a stored 150 shows text at 150 percent, and fractional values are
	 * truncated.
	 */
	public void _WebView_Text_Scale (final WebView _webview, final double _size) {
		_webview.getSettings().setTextZoom((int)(_size));
	}
	
	
	/**
	 * Full-screen contents dialog. A ListView is created in code and added to the layout's l_1
	 * container, and each row jumps to its page.
	 */
	public void _listcreate() {
		final Dialog custom_dialog = new Dialog(this, -1);
		custom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		custom_dialog.setContentView(R.layout.cus);
		final LinearLayout linear_main =  custom_dialog.findViewById(R.id.l_main);
		final LinearLayout linear_head = custom_dialog.findViewById(R.id.l_head);
		final LinearLayout linear1 = custom_dialog.findViewById(R.id.l_1);
		final TextView textview3 = custom_dialog.findViewById(R.id.textview3);
		DialogAnimation animation = new DialogAnimation(MyanReadActivity.this,custom_dialog);
		animation.getAnim(R.style.slide_down);
		android.graphics.Typeface customfont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/uke.ttf");
		textview3.setTypeface(customfont, android.graphics.Typeface.BOLD);
		// Night mode gets the flat dark header from _Style2; otherwise _style draws a white header
		// with rounded top corners.
		if (st.getString("N", "").equals("1")) {
			_Style2(linear_head);
			textview3.setTextColor(0xFFFFFFFF);
		}
		else {
			_style(linear_head);
			textview3.setTextColor(0xFF3E2723);
		}
		
		ListView listView1 = new ListView(MyanReadActivity.this);
		listView1.setDivider(null);
		listView1.setDividerHeight(0);
		listView1.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	
		listView1.setAdapter(new List1Adapter(listmap2));
		((BaseAdapter)listView1.getAdapter()).notifyDataSetChanged();
		linear1.addView(listView1);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int _position, long id) {
				custom_dialog.dismiss();
				// "myan_page" is one-based like the page dialog, so a value of "12" selects pager
				// item 11.
				viewpager1.setCurrentItem((int)Double.parseDouble(listmap2.get(_position).get("myan_page").toString()) - 1);
			}
		});
		custom_dialog.show();
	}
	
	
	/**
	 * Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. The first
	 * four are 25 and the rest 0, so only the top corners are rounded.
	 */
	public void _style(final View _view) {
		//Gradient Colors
		int[] colors = {
				Color.parseColor("#ffffff"),
				Color.parseColor("#ffffff")
		};
		//Define shape
		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT,
				colors);
		//Corner Radii
		float[] radii = new float[8];
		radii[0] = 25 - ( 0);
		radii[1] = 25 - ( 0);
		radii[2] = 25 - ( 0);
		radii[3] = 25 - ( 0);
		radii[4] = 0 - ( 0);
		radii[5] = 0 - ( 0);
		radii[6] = 0 - ( 0);
		radii[7] = 0 - ( 0);
		gd.setCornerRadii(radii);
		//Line
		gd.setStroke((int)1, Color.parseColor("#B38086"));
		_view.setElevation((float)32);
		//Set Background
		_view.setBackground(gd);
	}
	
	
	/**
	 * Same shape as _style in dark grey with a black line. All radii are 0, so every corner is
	 * square.
	 */
	public void _Style2(final View _view) {
		//Gradient Colors
		int[] colors = {
				Color.parseColor("#292929"),
				Color.parseColor("#292929")
		};
		//Define shape
		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT,
				colors);
		//Corner Radii
		float[] radii = new float[8];
		radii[0] = ( 0);
		radii[1] = ( 0);
		radii[2] = ( 0);
		radii[3] = ( 0);
		radii[4] =  ( 0);
		radii[5] = ( 0);
		radii[6] = ( 0);
		radii[7] = ( 0);
		gd.setCornerRadii(radii);
		//Line
		gd.setStroke((int)1, Color.parseColor("#000000"));
		_view.setElevation((float)32);
		//Set Background
		_view.setBackground(gd);
	}
	
	
	/**
	 * Same filter as _database, applied to table "content". Contents rows share the book "value"
	 * string with the pages they point into.
	 */
	public void _content() {
		sql = new SqLiteHelper(this, "Dhammapada.sqlite");
		 mCsr = sql.getAllMyData("content");
		if (mSCA == null)
		{
			while (mCsr.moveToNext()) {
				if (mCsr.getString(mCsr.getColumnIndex("value")).contains(st.getString("value", ""))) {
					contentRow = new HashMap<>();
					contentRow.put("name", mCsr.getString(mCsr.getColumnIndex("name")));
					contentRow.put("myan_page", mCsr.getString(mCsr.getColumnIndex("myan_page")));
					contentRow.put("level", mCsr.getString(mCsr.getColumnIndex("level")));
					contentRow.put("value", mCsr.getString(mCsr.getColumnIndex("value")));
					contentRow.put("pali_page", mCsr.getString(mCsr.getColumnIndex("pali_page")));
					listmap2.add(contentRow);
				}
			}
			mCsr.close();
			sql.close();
		}
		else
		{
			mSCA.swapCursor(mCsr);
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast helper.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Reads the view's position within its window; index 0 holds x and index 1 holds y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive on both ends. For 3 to 5, nextInt(3) yields 0 to 2, and adding 3 gives 3 to 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array may hold unchecked positions with false, so only true entries are
		// returned, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current density; at density 2.0, 10 becomes 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Renders contents rows. It is built over listmap2, so the direct listmap2 reads in getView
	 * refer to the same rows as _data.
	 */
	public class List1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public List1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// Inflates the spi layout only when no recycled view is supplied; otherwise the old
			// row is restyled in place.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.spi, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			textview1.setText(_data.get(_position).get("name").toString());
			// Styling depends on the "N" flag and the row's "level". Level 1 rows are headings,
			// unindented in 18sp; level 2 rows are shifted 50 pixels in 17sp with the other font.
			if (st.getString("N", "").equals("1")) {
				if (listmap2.get(_position).get("level").toString().equals("1")) {
					linear1.setBackgroundColor(0xFF292929);
					textview1.setTextColor(0xFFFFFFFF);
					textview1.setTextSize((float)(18));
					textview1.setTranslationX((float)(0));
					{
						final android.graphics.Typeface customfont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/uke.ttf");
						textview1.setTypeface(customfont, android.graphics.Typeface.NORMAL);
					}
				}
				else {
					// Rows of any other level get the text set but no styling, so a recycled view
					// keeps the colours and offset of the row it last showed.
					if (listmap2.get(_position).get("level").toString().equals("2")) {
						linear1.setBackgroundColor(0xFF323232);
						textview1.setTextColor(0xFFF5F5F5);
						textview1.setTextSize((float)(17));
						textview1.setTranslationX((float)(50));
						{
							final android.graphics.Typeface customfont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf");
							textview1.setTypeface(customfont, android.graphics.Typeface.NORMAL);
						}
					}
				}
			}
			else {
				if (listmap2.get(_position).get("level").toString().equals("1")) {
					linear1.setBackgroundColor(0xFFEEEEEE);
					textview1.setTextColor(0xFF000000);
					textview1.setTextSize((float)(18));
					textview1.setTranslationX((float)(0));
					{
						final android.graphics.Typeface customfont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/uke.ttf");
						textview1.setTypeface(customfont, android.graphics.Typeface.NORMAL);
					}
				}
				else {
					if (listmap2.get(_position).get("level").toString().equals("2")) {
						linear1.setBackgroundColor(0xFFFAFAFA);
						textview1.setTextColor(0xFF292929);
						textview1.setTextSize((float)(17));
						textview1.setTranslationX((float)(50));
						{
							final android.graphics.Typeface customfont = android.graphics.Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf");
							textview1.setTypeface(customfont, android.graphics.Typeface.NORMAL);
						}
					}
				}
			}
			
			return _view;
		}
	}
	
	/**
	 * One WebView page per listmap row. Views are created in instantiateItem and removed in
	 * destroyItem.
	 */
	public class Viewpager1Adapter extends PagerAdapter {
		
		Context _context;
		ArrayList<HashMap<String, Object>> _data;
		
		public Viewpager1Adapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
			_context = _ctx;
			_data = _arr;
		}
		
		public Viewpager1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_context = getApplicationContext();
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public boolean isViewFromObject(View _v, Object _o) {
			// instantiateItem returns the page view itself as its key object, so identity is
			// enough to match them.
			return _v == _o;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public int getItemPosition(Object _item) {
			return super.getItemPosition(_item);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Zero-based, so the first page is titled "page 0".
			return "page " + String.valueOf(position);
		}
		
		@Override
		public Object instantiateItem(ViewGroup _container, final int _position) {
			LayoutInflater _inflater = LayoutInflater.from(_context);
			View _view = _inflater.inflate(R.layout.read, _container, false);
			
			final WebView webview1 = _view.findViewById(R.id.webview1);
			// currentPage starts at _position and rises once per pass, so the equality below holds
			// only on the first pass and the page's HTML loads once. Afterwards currentPage is
			// left at _position plus listmap.size().
			currentPage = _position;
			for(int _repeat7 = 0; _repeat7 < listmap.size(); _repeat7++) {
				if (_position == currentPage) {
					// Wraps the row's "myan" HTML in the current head and tail and loads it as
					// UTF-8 with no base URL.
					myHtmlString = htmlHead.concat(listmap.get(_position).get("myan").toString().concat(htmlTail));
					webview1.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
					webview1.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
				}
				currentPage++;
			}
			// Zoom is applied only when "z" has been stored; otherwise the WebView keeps its
			// default scale.
			if (!st.getString("z", "").equals("")) {
				_WebView_Text_Scale(webview1, Double.parseDouble(st.getString("z", "")));
			}
			// Highlights every match of the stored search term on this page.
			webview1.findAll(st.getString("edittext", ""));
			// The page must be added to the container here, because destroyItem removes the same
			// view.
			_container.addView(_view);
			
			return _view;
		}
	}
	
	
	
}
