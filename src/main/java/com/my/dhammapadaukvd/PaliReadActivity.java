/*
 * Displays the Pali text pages whose database "value" contains the selection stored under "value"
 * in the "st" preferences, one page per ViewPager slot, each drawn in a WebView as htmlHead, then
 * the row's text, then htmlTail. _database copies matching rows of the Pali table into listmap and
 * _content copies matching rows of the content table into listmap2. initializeLogic then sizes the
 * seek bar to listmap and jumps to the stored "page". The pager, the seek bar and the page label
 * stay in step through the shared field currentPage. Dialogs opened from the label, the page box
 * and the menu let the reader jump to a 1-based page, save a bookmark into the JSON list under
 * "title", open the contents list, or switch to MyanReadActivity, while onResume re-picks colours
 * and the HTML header from the "N" flag.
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
import android.graphics.Typeface;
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

public class PaliReadActivity extends AppCompatActivity {
	
	/**
	 * Scratch map for one Pali table row while _database fills listmap. A new map is made for each
	 * matching row, so every list entry is a separate object.
	 */
	private HashMap<String, Object> pageRow = new HashMap<>();
	/**
	 * 0-based page index shared by the pager listener, the seek bar listener and
	 * Viewpager1Adapter.instantiateItem. It is held as a double, so it is cast to int wherever it
	 * is used as a position or shown as a number.
	 */
	private double currentPage = 0;
	/**
	 * HTML and CSS prefix wrapped around each page's text. It is set in initializeLogic and again
	 * in onResume from the "N" flag: "1" gives a black page with grey text, and any other value
	 * gives a white page with black text.
	 */
	private String htmlHead = "";
	private String htmlTail = "";
	/**
	 * Last page document assembled in instantiateItem. It is overwritten for each page built and
	 * is only passed straight to that page's WebView.
	 */
	private String myHtmlString = "";
	/**
	 * Title typed into the bookmark dialog, kept current by its TextWatcher. An empty value blocks
	 * saving, and it is reset to empty after each successful save.
	 */
	private String bookmarkName = "";
	private HashMap<String, Object> bookmark = new HashMap<>();
	/**
	 * Text of the go-to-page field. Both go-to-page dialogs write to this one field, so whichever
	 * dialog is open sets the value its go button reads.
	 */
	private String pageInput = "";
	/**
	 * Scratch map for one content table row while _content fills listmap2. A fresh map is made per
	 * matching row.
	 */
	private HashMap<String, Object> contentRow = new HashMap<>();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ViewPager viewpager1;
	private LinearLayout linear_page;
	private SeekBar seekbar1;
	private LinearLayout linear_menu;
	private TextView textview1;
	private ImageView imageview1;
	
	/**
	 * Private preferences file "st". Here it supplies the row filter "value", the 1-based start
	 * "page", the night flag "N", the text zoom "z", the search text "edittext", and the bookmark
	 * JSON under "title".
	 */
	private SharedPreferences st;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Contents entries with keys name, myan_page, level, value and pali_page, in cursor order.
	 * _listcreate shows them, and a tap jumps to the entry's pali_page.
	 */
	private ArrayList<HashMap<String, Object>> listmap2 = new ArrayList<>();
	/**
	 * Pali pages in cursor order with keys pali, book, page, value and convert. An entry's index
	 * in this list is its pager position, and the page number shown to the reader is that index
	 * plus one.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Bookmark list read from the JSON under "title". It is written back there in full on each
	 * save, so earlier entries stay in the stored list.
	 */
	private ArrayList<HashMap<String, Object>> bookmarks = new ArrayList<>();
	/**
	 * One Intent is reused for both launches from the menu; setClass replaces its target each time
	 * before startActivity.
	 */
	private Intent intent = new Intent();
	
	/**
	 * Helper opened once in _database and once in _content; each method closes it after reading
	 * its table.
	 */
	private SqLiteHelper sql;
	private Cursor mCsr;
	/**
	 * When mSCA is non-null, _database and _content hand their fresh cursor to it instead of
	 * copying rows into the lists.
	 */
	private SimpleCursorAdapter mSCA;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.pali_read);
		// initialize must run first, because initializeLogic uses the views it looks up and the
		// preferences it opens.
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
		// Every read and write of shared settings in this screen goes through this one preferences
		// object.
		st = getSharedPreferences("st", Activity.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(this);
		
		// Keeps the seek bar in step when the reader swipes between pages or when code calls
		// setCurrentItem.
		viewpager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int _param1, float _param2, int _param3) {
				
			}
			
			@Override
			public void onPageSelected(int _position) {
				// currentPage is shared with the seek bar listener and with instantiateItem.
				// setProgress here fires onProgressChanged, which updates the page label, but only
				// onStopTrackingTouch moves the pager, so the two listeners do not loop.
				currentPage = _position;
				seekbar1.setProgress((int)currentPage);
			}
			
			@Override
			public void onPageScrollStateChanged(int _param1) {
				
			}
		});
		
		// Tapping the page box opens a go-to-page dialog. Tapping the page label opens the same
		// dialog.
		linear_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The dialog layout cd1 supplies a title, a cancel view, a go view and one edit
				// field. Here they are labelled for page entry and set in the bundled pyi font.
				final AlertDialog dd1 = new AlertDialog.Builder(PaliReadActivity.this).create();
				LayoutInflater inflater = getLayoutInflater();
				View convertView = inflater.inflate(R.layout.cd1, null);
				dd1.setView(convertView);
				TextView tv1 = (TextView) convertView.findViewById(R.id.textview1);
				tv1.setText("စာမျက်နှာသို့");
				TextView tv2 = (TextView) convertView.findViewById(R.id.textview2);
				tv2.setText("မသွားဘူး");
				TextView tv3 = (TextView) convertView.findViewById(R.id.textview3);
				tv3.setText("သွားမယ်");
				EditText ed1 = (EditText) convertView.findViewById(R.id.edittext1);
				// A number input type asks the keyboard for digits, which suits the parse done
				// when the go view is tapped.
				ed1.setInputType(InputType.TYPE_CLASS_NUMBER);
				ed1.setHint("စာမျက်နှာထည့်ပါ..");
				ed1.setHintTextColor(0xFFB71C1C);
				tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
				tv2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				tv3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				ed1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				
				// Gives the edit field a white-to-pink vertical gradient with 25 px rounded
				// corners and a 3 px outline.
				int[] colors_ht = new int[] {Color.parseColor("#FFFFFF"), Color.parseColor("#F4C6B1")};
				GradientDrawable border = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors_ht);
				border.setCornerRadii(new float[] {25, 25, 25, 25, 25, 25, 25, 25});
				border.setStroke((int) 3, Color.parseColor("#B38086"));
				ed1.setElevation((float) 2);
				ed1.setBackground(border);
				
				ed1.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
						// pageInput mirrors the field text on every change and is read when the go
						// button is tapped. It is cleared only after a successful jump.
						pageInput = _param1.toString();
					}
					@Override
					public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
						
					}
					@Override
					public void afterTextChanged(Editable _param1) {
						
					}
				});
				
				tv3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// An empty field shows a prompt and keeps the dialog open, so the parse
						// below only runs on entered text.
						if (pageInput.equals("")) {
							SketchwareUtil.showMessage(getApplicationContext(), "စာမျက်နှာထည့်ပါ");
						}
						else {
							// Valid entries run from 1 to listmap.size(). With 120 pages, "0" and
							// "121" are rejected with a message, while "120" is accepted.
							if (Double.parseDouble(pageInput) < 1 || Double.parseDouble(pageInput) > listmap.size()) {
								SketchwareUtil.showMessage(getApplicationContext(), "စာမျက်နှာမရှိပါ");
							}
							else {
								// Converts the 1-based entry to a 0-based pager index, so "120"
								// opens index 119. The jump fires onPageSelected, which moves the
								// seek bar and label to match.
								viewpager1.setCurrentItem((int)(Double.parseDouble(pageInput)) - 1);
								pageInput = "";
								dd1.dismiss();
							}
						}
					}
				});
				
				tv2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						dd1.dismiss();
					}
				});
				// The pop animation style has to be set on the window before show for the dialog
				// to open with it.
				dd1.getWindow().getAttributes().windowAnimations = R.style.PopTheme1;
				dd1.show();
			}
		});
		
		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _param1, int _progressValue, boolean _param3) {
				// Progress is the 0-based page, and the label shows it plus one, so progress 0
				// reads "1". During a drag the label changes live, but the pager does not move
				// yet.
				currentPage = _progressValue;
				textview1.setText(String.valueOf((long)(currentPage + 1)));
			}
			@Override
			public void onStartTrackingTouch(SeekBar _param1) {
				
			}
			@Override
			public void onStopTrackingTouch(SeekBar _param1) {
				
				// The pager moves only when the drag ends. The resulting onPageSelected sets
				// progress to the same value, so the bar stays put.
				viewpager1.setCurrentItem(seekbar1.getProgress());
			}
		});
		
		// Same go-to-page dialog as the page box. It is built again here, so changes to one copy
		// must be made in both.
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog dd1 = new AlertDialog.Builder(PaliReadActivity.this).create();
				LayoutInflater inflater = getLayoutInflater();
				View convertView = inflater.inflate(R.layout.cd1, null);
				dd1.setView(convertView);
				TextView tv1 = (TextView) convertView.findViewById(R.id.textview1);
				tv1.setText("စာမျက်နှာသို့");
				TextView tv2 = (TextView) convertView.findViewById(R.id.textview2);
				tv2.setText("မသွားဘူး");
				TextView tv3 = (TextView) convertView.findViewById(R.id.textview3);
				tv3.setText("သွားမယ်");
				EditText ed1 = (EditText) convertView.findViewById(R.id.edittext1);
				ed1.setInputType(InputType.TYPE_CLASS_NUMBER);
				ed1.setHint("စာမျက်နှာထည့်ပါ..");
				ed1.setHintTextColor(0xFFB71C1C);
				tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
				tv2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				tv3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				ed1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				
				int[] colors_ht = new int[] {Color.parseColor("#FFFFFF"), Color.parseColor("#F4C6B1")};
				GradientDrawable border = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors_ht);
				border.setCornerRadii(new float[] {25, 25, 25, 25, 25, 25, 25, 25});
				border.setStroke((int) 3, Color.parseColor("#B38086"));
				ed1.setElevation((float) 2);
				ed1.setBackground(border);
				
				ed1.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
						pageInput = _param1.toString();
					}
					@Override
					public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
						
					}
					@Override
					public void afterTextChanged(Editable _param1) {
						
					}
				});
				
				tv3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						if (pageInput.equals("")) {
							SketchwareUtil.showMessage(getApplicationContext(), "စာမျက်နှာထည့်ပါ");
						}
						else {
							if (Double.parseDouble(pageInput) < 1 || Double.parseDouble(pageInput) > listmap.size()) {
								SketchwareUtil.showMessage(getApplicationContext(), "စာမျက်နှာမရှိပါ");
							}
							else {
								viewpager1.setCurrentItem((int)(Double.parseDouble(pageInput)) - 1);
								pageInput = "";
								dd1.dismiss();
							}
						}
					}
				});
				
				tv2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						dd1.dismiss();
					}
				});
				dd1.getWindow().getAttributes().windowAnimations = R.style.PopTheme1;
				dd1.show();
			}
		});
		
		// The menu opens a bottom sheet with four entries: settings, bookmark, translation and
		// contents.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final BottomSheetDialog sheet = new BottomSheetDialog(PaliReadActivity.this);
				View sheetView = getLayoutInflater().inflate(R.layout.bts, null);
				sheet.setContentView(sheetView);
				// Makes the sheet's own container transparent, so the rounded outlines drawn on
				// its entries show against the screen.
				sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				LinearLayout linear_main = (LinearLayout) sheetView.findViewById(R.id.linear_main);
				LinearLayout l_1 = (LinearLayout) sheetView.findViewById(R.id.l_1);
				LinearLayout l_2 = (LinearLayout) sheetView.findViewById(R.id.l_2);
				LinearLayout l_3 = (LinearLayout) sheetView.findViewById(R.id.l_3);
				LinearLayout l_4 = (LinearLayout) sheetView.findViewById(R.id.l_4);
				TextView textview3 = (TextView) sheetView.findViewById(R.id.textview3);
				textview3.setText("မြန်မာပြန်");
				// Each entry gets a 20 px rounded 2 px white outline. The fill colour 0 is fully
				// transparent.
				l_1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(20, 2, 0xFFFFFFFF, 0));
				l_2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(20, 2, 0xFFFFFFFF, 0));
				l_3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(20, 2, 0xFFFFFFFF, 0));
				l_4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(20, 2, 0xFFFFFFFF, 0));
				l_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Opens settings and keeps this screen underneath. Changes made there
						// reach the header and colours through onResume.
						intent.setClass(getApplicationContext(), SetingActivity.class);
						startActivity(intent);
						sheet.dismiss();
					}
				});
				
				l_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Bookmark dialog, built from the same cd1 layout with labels for entering
						// a title.
						final AlertDialog dd = new AlertDialog.Builder(PaliReadActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						View convertView = inflater.inflate(R.layout.cd1, null);
						dd.setView(convertView);
						TextView tv1 = (TextView) convertView.findViewById(R.id.textview1);
						tv1.setText("စာမှတ်မယ်");
						TextView tv2 = (TextView) convertView.findViewById(R.id.textview2);
						tv2.setText("မသိမ်းဘူး");
						TextView tv3 = (TextView) convertView.findViewById(R.id.textview3);
						tv3.setText("သိမ်းမယ်");
						EditText ed1 = (EditText) convertView.findViewById(R.id.edittext1);
						ed1.setHint("ခေါင်းစဉ်တခုခုထည့်ပါ");
						ed1.setHintTextColor(0xFFB71C1C);
						tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
						tv2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
						tv3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
						ed1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
						int[] colors_ht = new int[] {Color.parseColor("#FFFFFF"), Color.parseColor("#F4C6B1")};
						GradientDrawable border = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors_ht);
						border.setCornerRadii(new float[] {25, 25, 25, 25, 25, 25, 25, 25});
						border.setStroke((int) 3, Color.parseColor("#B38086"));
						ed1.setElevation((float) 2);
						ed1.setBackground(border);
						ed1.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
								bookmarkName = _param1.toString();
							}
							@Override
							public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
								
							}
							@Override
							public void afterTextChanged(Editable _param1) {
								
							}
						});
						tv3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								if (bookmarkName.equals("")) {
									SketchwareUtil.showMessage(getApplicationContext(), "ခေါင်းစဉ်တခုခု ထည့်ပါ");
								}
								else {
									// A new map is made for each save, so adding it does not
									// change entries already in bookmarks.
									bookmark = new HashMap<>();
									bookmark.put("title", bookmarkName);
									// Stores the current row filter with the bookmark, so the same
									// set of pages can be selected again.
									bookmark.put("value", st.getString("value", ""));
									// Stores the seek bar progress, which is the 0-based index, as
									// a string. For example, the third page is saved as "2".
									bookmark.put("page", String.valueOf((long)(seekbar1.getProgress())));
									// Tags the bookmark with the reader it came from.
									bookmark.put("read", "paliread");
									bookmarks.add(bookmark);
									// Serialises the whole list with Gson and writes it
									// synchronously with commit, replacing the previous JSON under
									// "title".
									st.edit().putString("title", new Gson().toJson(bookmarks)).commit();
									bookmarkName = "";
									SketchwareUtil.showMessage(getApplicationContext(), "သိမ်းပြီးပြီ");
									dd.dismiss();
								}
							}
						});
						tv2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								dd.dismiss();
							}
						});
						dd.getWindow().getAttributes().windowAnimations = R.style.PopTheme1;
						dd.show();
						// The sheet is closed after the bookmark dialog is shown. That dialog is
						// owned by the activity, so it stays open.
						sheet.dismiss();
					}
				});
				
				l_3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						intent.setClass(getApplicationContext(), MyanReadActivity.class);
						st.edit().putString("value", st.getString("value", "")).commit();
						// Stores the current page's "convert" field as "page" before leaving. It
						// reads the row at the pager's current index, so listmap must hold at
						// least one page here.
						st.edit().putString("page", listmap.get(viewpager1.getCurrentItem()).get("convert").toString()).commit();
						startActivity(intent);
						// Finishing means Back from the Myanmar reader does not return to this
						// screen.
						finish();
					}
				});
				
				l_4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Shows the contents list built from listmap2, then closes the sheet.
						_listcreate();
						sheet.dismiss();
					}
				});
				sheet.setCancelable(true);
				sheet.show();
			}
		});
	}
	
	private void initializeLogic() {
		// Both loaders must run before the seek bar range and the start page are set below,
		// because both of those depend on listmap.
		_database();
		_content();
		// A stored "N" of "1" selects the dark stylesheet. Any other value, including no value,
		// selects the light one.
		if (st.getString("N", "").equals("1")) {
			htmlHead = "<html><head>\n"
			.concat("<style type=\"text/css\">\n\n")
			.concat("@font-face { font-family: Pyidaungsu; src: url('file:///android_asset/font/pyidaungsu.ttf');\n")
			.concat("}\n\nbody { font-family: \'pyidaungsu\' !important; line-height: 1.8em; text-align: justify;\n")
			.concat("background: black;\n")
			.concat("    color: #cccccc;\n")
			.concat("}\n\np { font-size: 1.1em; margin-bottom: 1.1em;}\n\na {text-decoration: none; color: black;}\n\np.bkname { text-indent: 2em; font-size: x-large; font-style: italic; background: #e1efbb; border: 1px solid gray;}\n\n.note {color: gray; font-size: 0.9em;}\n\n.bld {font-weight: bold; ")
			.concat("}\n\n.paranum {font-weight: bold; ")
			.concat("}\n\n.hit {background-color: blue; color: white; ")
			.concat("}\n\n.context {background-color: green; color: white; ")
			.concat("}\n\n.indent { text-indent: 1.1em; margin-left: 2em;}\n\n.bodytext { text-indent: 1.1em;}\n\n.hangnum { margin-bottom: -1.5em; text-indent: 1.1em;}\n\n.centered { text-align:center;}\n\n.unindented { font-size: 1.1em; }\n\n.noindentbodytext { font-size: 1.1em; }\n\n.book { font-size: 1.6em; text-align:center; font-weight: bold;}\n\n.chapter { font-size: 1.2em; text-align:center; font-weight: bold;}\n\n.nikaya { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.title { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.subhead { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.subsubhead { font-size: 1.2em; text-align:center; font-weight: bold;}\n\n.gatha1 { margin-bottom: 0em; margin-left: 3em;}\n\n.gatha2 { margin-bottom: 0em; margin-left: 3em;}\n\n.gatha3 { margin-bottom: 0em; margin-left: 3em;}\n\n.gathalast { margin-bottom: 1.3em; margin-left: 3em;}\n\n.pageheader {font-size: 0.9em; color: deeppink;}\n\n.highlighted {background: deeppink; color: white;}\n\n.sample {background: white; color: black; text-align:center;}\n</style>\n</head><body>");
			htmlTail = "</body></html>";
		}
		else {
			htmlHead = "<html><head>\n"
			.concat("<style type=\"text/css\">\n\n")
			.concat("@font-face { font-family: Pyidaungsu; src: url('file:///android_asset/font/pyidaungsu.ttf');\n")
			.concat("}\n\nbody { font-family: \'pyidaungsu\' !important; line-height: 1.8em; text-align: justify;\n")
			.concat("background: white;\n")
			.concat("    color: #000000;\n")
			.concat("}\n\np { font-size: 1.1em; margin-bottom: 1.1em;}\n\na {text-decoration: none; color: black;}\n\np.bkname { text-indent: 2em; font-size: x-large; font-style: italic; background: #e1efbb; border: 1px solid gray;}\n\n.note {color: gray; font-size: 0.9em;}\n\n.bld {font-weight: bold; ")
			.concat("}\n\n.paranum {font-weight: bold; ")
			.concat("}\n\n.hit {background-color: blue; color: white; ")
			.concat("}\n\n.context {background-color: green; color: white; ")
			.concat("}\n\n.indent { text-indent: 1.1em; margin-left: 2em;}\n\n.bodytext { text-indent: 1.1em;}\n\n.hangnum { margin-bottom: -1.5em; text-indent: 1.1em;}\n\n.centered { text-align:center;}\n\n.unindented { font-size: 1.1em; }\n\n.noindentbodytext { font-size: 1.1em; }\n\n.book { font-size: 1.6em; text-align:center; font-weight: bold;}\n\n.chapter { font-size: 1.2em; text-align:center; font-weight: bold;}\n\n.nikaya { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.title { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.subhead { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.subsubhead { font-size: 1.2em; text-align:center; font-weight: bold;}\n\n.gatha1 { margin-bottom: 0em; margin-left: 3em;}\n\n.gatha2 { margin-bottom: 0em; margin-left: 3em;}\n\n.gatha3 { margin-bottom: 0em; margin-left: 3em;}\n\n.gathalast { margin-bottom: 1.3em; margin-left: 3em;}\n\n.pageheader {font-size: 0.9em; color: deeppink;}\n\n.highlighted {background: deeppink; color: white;}\n\n.sample {background: white; color: black; text-align:center;}\n</style>\n</head><body>");
			htmlTail = "</body></html>";
		}
		// The bar's range 0 to size minus 1 matches the pager indices. With 50 pages the maximum
		// is 49, and with a single page it is 0.
		seekbar1.setMax(listmap.size() - 1);
		// JSON is parsed only when something is stored. Otherwise bookmarks stays the empty list
		// it was created as.
		if (!st.getString("title", "").equals("")) {
			bookmarks = new Gson().fromJson(st.getString("title", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		// Pill-shaped outlines with radius 100, a 2 px black stroke and a transparent fill.
		// onResume repaints them in the colours of the current mode.
		linear_menu.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(100, 2, 0xFF000000, 0));
		linear_page.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(100, 2, 0xFF000000, 0));
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		// Expects "page" to hold a 1-based page number. A stored "5" opens index 4, and the
		// resulting onPageSelected updates the seek bar.
		viewpager1.setCurrentItem((int)(Double.parseDouble(st.getString("page", ""))) - 1);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onCreate and again on each return, for example from settings. A
		// change to "N" therefore reaches the bar, icon and label, and reaches pages built after
		// this point.
		if (st.getString("N", "").equals("1")) {
			linear2.setBackgroundColor(0xFF263238);
			imageview1.setImageResource(R.drawable.ic_menu_white);
			linear_menu.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(100, 2, 0xFFFFFFFF, 0));
			linear_page.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(100, 2, 0xFFFFFFFF, 0));
			textview1.setTextColor(0xFFFFFFFF);
			htmlHead = "<html><head>\n"
			.concat("<style type=\"text/css\">\n\n")
			.concat("@font-face { font-family: Pyidaungsu; src: url('file:///android_asset/font/pyidaungsu.ttf');\n")
			.concat("}\n\nbody { font-family: \'pyidaungsu\' !important; line-height: 1.8em; text-align: justify;\n")
			.concat("background: black;\n")
			.concat("    color: #cccccc;\n")
			.concat("}\n\np { font-size: 1.1em; margin-bottom: 1.1em;}\n\na {text-decoration: none; color: black;}\n\np.bkname { text-indent: 2em; font-size: x-large; font-style: italic; background: #e1efbb; border: 1px solid gray;}\n\n.note {color: gray; font-size: 0.9em;}\n\n.bld {font-weight: bold; ")
			.concat("}\n\n.paranum {font-weight: bold; ")
			.concat("}\n\n.hit {background-color: blue; color: white; ")
			.concat("}\n\n.context {background-color: green; color: white; ")
			.concat("}\n\n.indent { text-indent: 1.1em; margin-left: 2em;}\n\n.bodytext { text-indent: 1.1em;}\n\n.hangnum { margin-bottom: -1.5em; text-indent: 1.1em;}\n\n.centered { text-align:center;}\n\n.unindented { font-size: 1.1em; }\n\n.noindentbodytext { font-size: 1.1em; }\n\n.book { font-size: 1.6em; text-align:center; font-weight: bold;}\n\n.chapter { font-size: 1.2em; text-align:center; font-weight: bold;}\n\n.nikaya { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.title { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.subhead { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.subsubhead { font-size: 1.2em; text-align:center; font-weight: bold;}\n\n.gatha1 { margin-bottom: 0em; margin-left: 3em;}\n\n.gatha2 { margin-bottom: 0em; margin-left: 3em;}\n\n.gatha3 { margin-bottom: 0em; margin-left: 3em;}\n\n.gathalast { margin-bottom: 1.3em; margin-left: 3em;}\n\n.pageheader {font-size: 0.9em; color: deeppink;}\n\n.highlighted {background: deeppink; color: white;}\n\n.sample {background: white; color: black; text-align:center;}\n</style>\n</head><body>");
			htmlTail = "</body></html>";
		}
		else {
			linear2.setBackgroundColor(0xFFE0E0E0);
			imageview1.setImageResource(R.drawable.ic_menu_black);
			linear_menu.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(100, 2, 0xFF000000, 0));
			linear_page.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(100, 2, 0xFF000000, 0));
			textview1.setTextColor(0xFF000000);
			htmlHead = "<html><head>\n"
			.concat("<style type=\"text/css\">\n\n")
			.concat("@font-face { font-family: Pyidaungsu; src: url('file:///android_asset/font/pyidaungsu.ttf');\n")
			.concat("}\n\nbody { font-family: \'pyidaungsu\' !important; line-height: 1.8em; text-align: justify;\n")
			.concat("background: white;\n")
			.concat("    color: #000000;\n")
			.concat("}\n\np { font-size: 1.1em; margin-bottom: 1.1em;}\n\na {text-decoration: none; color: black;}\n\np.bkname { text-indent: 2em; font-size: x-large; font-style: italic; background: #e1efbb; border: 1px solid gray;}\n\n.note {color: gray; font-size: 0.9em;}\n\n.bld {font-weight: bold; ")
			.concat("}\n\n.paranum {font-weight: bold; ")
			.concat("}\n\n.hit {background-color: blue; color: white; ")
			.concat("}\n\n.context {background-color: green; color: white; ")
			.concat("}\n\n.indent { text-indent: 1.1em; margin-left: 2em;}\n\n.bodytext { text-indent: 1.1em;}\n\n.hangnum { margin-bottom: -1.5em; text-indent: 1.1em;}\n\n.centered { text-align:center;}\n\n.unindented { font-size: 1.1em; }\n\n.noindentbodytext { font-size: 1.1em; }\n\n.book { font-size: 1.6em; text-align:center; font-weight: bold;}\n\n.chapter { font-size: 1.2em; text-align:center; font-weight: bold;}\n\n.nikaya { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.title { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.subhead { font-size: 1.3em; text-align:center; font-weight: bold;}\n\n.subsubhead { font-size: 1.2em; text-align:center; font-weight: bold;}\n\n.gatha1 { margin-bottom: 0em; margin-left: 3em;}\n\n.gatha2 { margin-bottom: 0em; margin-left: 3em;}\n\n.gatha3 { margin-bottom: 0em; margin-left: 3em;}\n\n.gathalast { margin-bottom: 1.3em; margin-left: 3em;}\n\n.pageheader {font-size: 0.9em; color: deeppink;}\n\n.highlighted {background: deeppink; color: white;}\n\n.sample {background: white; color: black; text-align:center;}\n</style>\n</head><body>");
			htmlTail = "</body></html>";
		}
	}
	
	@Override
	public void onBackPressed() {
		// Drops the saved search text, so findAll has nothing to highlight the next time this
		// screen builds pages.
		st.edit().remove("edittext").commit();
		finish();
	}
	/**
	 * setTextZoom takes a whole percent, where 100 is normal size. The double is truncated, so
	 * 150.7 becomes 150.
	 */
	public void _WebView_Text_Scale(final WebView _wv, final double _scale) {
		_wv.getSettings().setTextZoom((int)_scale);
	}
	
	
	/**
	 * Light header style: a white fill with the top-left and top-right corners rounded by 25 px
	 * and square bottom corners, a 1 px outline and elevation 32.
	 */
	public void _style(final View _view) {
		int[] colors_ht = new int[] {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
		GradientDrawable border = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors_ht);
		border.setCornerRadii(new float[] {25, 25, 25, 25, 0, 0, 0, 0});
		border.setStroke((int) 1, Color.parseColor("#B38086"));
		_view.setElevation((float) 32);
		_view.setBackground(border);
	}
	
	
	/**
	 * Dark header style: a flat dark-grey fill with square corners, a 1 px black outline and the
	 * same elevation as _style.
	 */
	public void _Style2(final View _view) {
		int[] colors_ht = new int[] {Color.parseColor("#292929"), Color.parseColor("#292929")  };
		GradientDrawable border = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors_ht );
		border.setCornerRadii(new float[] {0, 0, 0, 0, 0, 0, 0, 0});
		border.setStroke((int) 1, Color.parseColor("#000000"));
		_view.setElevation((float) 32);
		_view.setBackground(border);
	}
	
	
	/**
	 * Shows the contents in a dialog that slides down, with a header styled for the current night
	 * mode and a ListView over listmap2.
	 */
	public void _listcreate() {
		final Dialog dialog1 = new Dialog(this, -1);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.cus);
		LinearLayout l_main = (LinearLayout)dialog1.findViewById(R.id.l_main);
		LinearLayout l_head = (LinearLayout)dialog1.findViewById(R.id.l_head);
		LinearLayout l_1 = (LinearLayout)dialog1.findViewById(R.id.l_1);
		TextView tv3 = (TextView)dialog1.findViewById(R.id.textview3);
		DialogAnimation animation = new DialogAnimation(this, dialog1);
		animation.getAnim(R.style.slide_down);
		tv3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/uke.ttf"), Typeface.BOLD);
		if (st.getString("N", "").equals("1")) {
			_Style2(l_head);
			tv3.setTextColor(Color.WHITE);
		}
		else {
			_style(l_head);
			tv3.setTextColor(0xFF3E2723);
		}
		// The list is built in code with no dividers and is added into the l_1 container of the
		// cus layout.
		ListView list = new ListView(this);
		list.setDividerHeight(0);
		list.setDivider(null);
		list.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		list.setAdapter(new List1Adapter(listmap2));
		((BaseAdapter)list.getAdapter()).notifyDataSetChanged();
		l_1.addView(list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _position, long _param4) {
				dialog1.dismiss();
				// pali_page is 1-based, so an entry with "12" opens pager index 11 after the
				// dialog closes.
				viewpager1.setCurrentItem((int)(Double.parseDouble(listmap2.get(_position).get("pali_page").toString())) - 1);
			}
		});
		dialog1.show();
	}
	
	
	/**
	 * Copies the Pali table rows whose value matches into listmap and gives the pager its adapter.
	 * The cursor and helper are closed afterwards, so the lists hold plain strings.
	 */
	public void _database() {
		sql = new SqLiteHelper(this, "Dhammapada.sqlite");
		mCsr = sql.getAllMyData("Pali");
        if (mSCA == null) {
			while (mCsr.moveToNext()) {
				// Matching is by substring, so a filter of "1" also keeps rows whose value is "10"
				// or "21".
				if (mCsr.getString(mCsr.getColumnIndex("value")).contains(st.getString("value", ""))) {
					pageRow = new HashMap<>();
					pageRow.put("pali", mCsr.getString(mCsr.getColumnIndex("pali")));
					pageRow.put("book", mCsr.getString(mCsr.getColumnIndex("book")));
					pageRow.put("page", mCsr.getString(mCsr.getColumnIndex("page")));
					pageRow.put("value", mCsr.getString(mCsr.getColumnIndex("value")));
					pageRow.put("convert", mCsr.getString(mCsr.getColumnIndex("convert")));
					listmap.add(pageRow);
				}
				viewpager1.setAdapter(new Viewpager1Adapter(listmap));
				viewpager1.getAdapter().notifyDataSetChanged();
			}
			// Rows have already been copied, so closing here leaves listmap usable while the pager
			// reads from it.
			mCsr.close();
			sql.close();
		}
		else {
			mSCA.swapCursor(mCsr);
		}
	}
	
	
	/**
	 * Same filtered copy as _database, but from the content table into listmap2 for the contents
	 * dialog. It sets no adapter here.
	 */
	public void _content() {
		sql = new SqLiteHelper(this, "Dhammapada.sqlite");
		mCsr = sql.getAllMyData("content");
        if (mSCA == null) {
			while (mCsr.moveToNext()) {
				// The same substring test as in _database, against the same stored "value".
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
			// Closes this call's cursor and helper. The helper field now refers to this second
			// instance.
			mCsr.close();
			sql.close();
		}
		else {
			mSCA.swapCursor(mCsr);
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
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
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	/**
	 * Adapter for the contents list. Each row shows an entry's name, styled by its level and the
	 * night flag.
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
			// Reuses the recycled row view when one is given and inflates the spi layout only when
			// none is.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.spi, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			
			// The name comes from _data, while the level checks read listmap2. _listcreate passes
			// listmap2, so both index the same entry.
			textview1.setText(_data.get(_position).get("name").toString());
			// Level "1" rows are headings at 18 sp in the uke font, not shifted. Level "2" rows
			// are 17 sp in the pyi font, shifted 50 px right. Rows with any other level are not
			// restyled here.
			if (st.getString("N", "").equals("1")) {
				if (listmap2.get(_position).get("level").toString().equals("1")) {
					linear1.setBackgroundColor(0xFF292929);
					textview1.setTextColor(0xFFFFFFFF);
					textview1.setTextSize((float) 18);
					textview1.setTranslationX((float) 0);
					textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/uke.ttf"), Typeface.NORMAL);
				}
				else {
					if (listmap2.get(_position).get("level").toString().equals("2")) {
						linear1.setBackgroundColor(0xFF323232);
						textview1.setTextColor(0xFFF5F5F5);
						textview1.setTextSize((float) 17);
						textview1.setTranslationX((float) 50);
						textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
					}
				}
			}
			else {
				if (listmap2.get(_position).get("level").toString().equals("1")) {
					linear1.setBackgroundColor(0xFFEEEEEE);
					textview1.setTextColor(0xFF000000);
					textview1.setTextSize((float) 18);
					textview1.setTranslationX((float) 0);
					textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/uke.ttf"), Typeface.NORMAL);
				}
				else {
					if (listmap2.get(_position).get("level").toString().equals("2")) {
						linear1.setBackgroundColor(0xFFFAFAFA);
						textview1.setTextColor(0xFF292929);
						textview1.setTextSize((float) 17);
						textview1.setTranslationX((float) 50);
						textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
					}
				}
			}
			
			return _view;
		}
	}
	
	/**
	 * Pager adapter where each slot is a WebView page for one listmap row. The page view itself is
	 * the key object ViewPager tracks.
	 */
	public class Viewpager1Adapter extends PagerAdapter {
		Context _context;
		ArrayList<HashMap<String, Object>> _data;
		public Viewpager1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			// This constructor inflates pages with the application context.
			_context = getApplicationContext();
			_data = _arr;
		}
		public Viewpager1Adapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
			_context = _ctx;
			_data = _arr;
		}
		@Override
		public int getCount() {
			return _data.size();
		}
		@Override
		public boolean isViewFromObject(View _view, Object _object) {
			// instantiateItem returns the page view itself, so identity comparison is enough to
			// match a view to its key.
			return (_view == _object);
		}
		@Override
		public void destroyItem(ViewGroup _viewGroup, int _position, Object _object) {
			// Pages that leave the pager's kept range are removed and later rebuilt by
			// instantiateItem, which then uses the htmlHead in place at that time.
			_viewGroup.removeView((View) _object);
		}
		@Override
		public int getItemPosition(Object _object) {
			// Uses the default, so existing pages are kept in place when notifyDataSetChanged is
			// called.
			return super.getItemPosition(_object);
		}
		@Override
		public CharSequence getPageTitle(int _position) {
			// Titles use the 0-based position, so the first page is "page 0".
			return "page " + String.valueOf(_position);
		}
		@Override
		public Object instantiateItem(ViewGroup _container, final int _position) {
			LayoutInflater inflater = LayoutInflater.from(_context);
			View pageView = inflater.inflate(R.layout.read, _container, false);
			final WebView webview1 = pageView.findViewById(R.id.webview1);
			{
				// currentPage counts upward from the page index, so the page is loaded on the first
				// pass only
				currentPage = _position;
				// This loop writes the shared field currentPage, which the pager and seek bar
				// listeners also use. After the loop, it equals _position plus listmap.size(), so
				// it no longer holds a page index once a page has been built.
				for (int _repeat12 = 0; _repeat12 < listmap.size(); _repeat12++) {
					if (_position == currentPage) {
						// The page HTML is htmlHead, then the row's "pali" text, then htmlTail.
						// Whatever header is in place when the page is built decides its colours,
						// and a page already built keeps them.
						myHtmlString = htmlHead.concat(listmap.get(_position).get("pali").toString().concat(htmlTail));
						// Uses the default cache mode for the inline page document.
						webview1.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
						// Loads the page as UTF-8 text/html with no base URL or history URL.
						webview1.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
					}
					currentPage++;
				}
			}
			// "z" holds the zoom percent as text. Zoom is applied only when a value is stored, so
			// otherwise the WebView keeps its default size.
			if (!st.getString("z", "").equals("")) {
				_WebView_Text_Scale(webview1, Double.parseDouble(st.getString("z", "")));
			}
			// Highlights every match of the saved search text in this page.
			webview1.findAll(st.getString("edittext", ""));
			// The page must be added to the container and returned, because the same view is the
			// key passed back to isViewFromObject and destroyItem.
			_container.addView(pageView);
			
			return pageView;
		}
	}
}
