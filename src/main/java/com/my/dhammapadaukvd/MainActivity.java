/*
 * Runs the app's home screen, which has three panels that the bottom navigation shows one at a
 * time: Home opens a reader activity for part "1" or "2", Bookmark lists saved bookmarks, and
 * Search scans a SQLite table for text snippets. It hands the chosen text, page and query to the
 * reader activities through the "st" shared preferences rather than through intent extras, and it
 * reuses a single Intent for every launch. onCreate runs initialize, which looks up views and
 * attaches listeners, and then initializeLogic, which adds the menu items and styles the views.
 * Each onResume reloads the bookmark JSON and restores both radio choices from preferences, so
 * those keys are the state that survives between screens.
 */
package com.my.dhammapadaukvd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sq.lite.helper.SqLiteHelper;

/**
 * All screen state lives in fields of this activity, and the two inner adapters read those fields
 * directly instead of their own lists.
 */
public class MainActivity extends AppCompatActivity {
	
	/**
	 * Copied from edittext1 on every keystroke and used by Listview1Adapter as the literal text to
	 * highlight in each snippet.
	 */
	private String search = "";
	/**
	 * Base name of the asset font, without the extension, that overrideFonts loads as
	 * "fonts/<name>.ttf".
	 */
	private String activityFontName = "";
	/**
	 * Kept as a double but only ever compared with the int row position, which widens exactly.
	 */
	private double resultPosition = 0;
	private double bookmarkPosition = 0;
	/**
	 * Scratch slot for one search hit. Each hit gets a new HashMap, so the entries added to
	 * searchResults never share a map.
	 */
	private HashMap<String, Object> searchResult = new HashMap<>();
	/**
	 * These four fields are working state for _number and are reset at the start of every call.
	 */
	private String myanmarDigits = "";
	private String westernDigits = "";
	private String converted = "";
	private double digitIndex = 0;
	/**
	 * A row's text after tags and the characters the regex removes are stripped out, ready to be
	 * cut into snippets.
	 */
	private String strippedText = "";
	/**
	 * Set from par at search time, so toggling the radio after a search does not change which
	 * reader the listed results open.
	 */
	private boolean searchedPali = false;
	
	/**
	 * Each entry holds "title", "read", "value" and "page". The list is replaced from the "title"
	 * preference in onResume and written back whenever entries are deleted here.
	 */
	private ArrayList<HashMap<String, Object>> bookmarks = new ArrayList<>();
	/**
	 * Each hit holds "name" (the snippet), "book", "page", "value" and "convert", all copied as
	 * strings from the searched row.
	 */
	private ArrayList<HashMap<String, Object>> searchResults = new ArrayList<>();
	
	/**
	 * One Intent serves every launch. Only its target class is changed before each startActivity,
	 * and it carries no extras.
	 */
	private Intent intent = new Intent();
	private Intent link = new Intent();
	private SqLiteHelper sql;
	private Cursor mCsr;
	private SimpleCursorAdapter mSCA;
	/**
	 * Preference file shared by key name with the reader activities: "rd", "rdi", "value", "page",
	 * "edittext", "title" and "n" are read or written here.
	 */
	private SharedPreferences st;
	/**
	 * Shared by both drawer dialogs. Each click sets its own title and message before create(), so
	 * neither dialog shows the other's text.
	 */
	private AlertDialog.Builder dialogBuilder;
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private DrawerLayout _drawer;
	private LinearLayout Main;
	private LinearLayout linear4;
	private LinearLayout Home;
	private LinearLayout Bookmark;
	private LinearLayout search_linear;
	private LinearLayout linear6;
	private LinearLayout linear8;
	private LinearLayout myanmar;
	private LinearLayout linear9;
	private ImageView imageview1;
	private TextView textview2;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	private Button button1;
	private Button button2;
	private LinearLayout linear17;
	private LinearLayout linear21;
	private LinearLayout lost2_linear;
	private TextView count_textview;
	private LinearLayout linear22;
	private TextView del_textview;
	private ListView listview2;
	private LinearLayout linear29;
	private LinearLayout edittext_linear;
	private LinearLayout linear28;
	private LinearLayout linear30;
	private RadioButton myan;
	private RadioButton par;
	private TextView total_textview;
	private EditText edittext1;
	private LinearLayout linear27;
	private TextView textview1;
	private ListView listview1;
	private BottomNavigationView bottomnavigation1;
	
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_linear5;
	private LinearLayout _drawer_linear4;
	private LinearLayout _drawer_linear2;
	private ImageView _drawer_imageview7;
	private LinearLayout _drawer_linear3;
	private LinearLayout _drawer_text_linear;
	private LinearLayout _drawer_guide_linear;
	private LinearLayout _drawer_link_linear;
	private ImageView _drawer_imageview6;
	private TextView _drawer_textview1;
	private ImageView _drawer_imageview3;
	private TextView _drawer_textview2;
	private ImageView _drawer_imageview4;
	private TextView _drawer_textview3;
	private ImageView _drawer_imageview5;
	private TextView _drawer_textview4;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because every findViewById in it searches this
		// content view.
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		// initializeLogic runs second because it styles and adds menu items to views that
		// initialize has just looked up.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = (AppBarLayout) findViewById(R.id._app_bar);
		_coordinator = (CoordinatorLayout) findViewById(R.id._coordinator);
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		_drawer = (DrawerLayout) findViewById(R.id._drawer);
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(MainActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		// syncState makes the toolbar icon match the drawer's current open or closed state.
		_toggle.syncState();
		
		// Drawer views are looked up inside _nav_view because ids such as linear4, textview1 and
		// textview2 also exist in the main layout, and a search of the whole window could return
		// the main view instead.
		LinearLayout _nav_view = (LinearLayout) findViewById(R.id._nav_view);
		Main = (LinearLayout) findViewById(R.id.Main);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		Home = (LinearLayout) findViewById(R.id.Home);
		Bookmark = (LinearLayout) findViewById(R.id.Bookmark);
		search_linear = (LinearLayout) findViewById(R.id.search_linear);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		myanmar = (LinearLayout) findViewById(R.id.myanmar);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		radiobutton1 = (RadioButton) findViewById(R.id.radiobutton1);
		radiobutton2 = (RadioButton) findViewById(R.id.radiobutton2);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		lost2_linear = (LinearLayout) findViewById(R.id.lost2_linear);
		count_textview = (TextView) findViewById(R.id.count_textview);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		del_textview = (TextView) findViewById(R.id.del_textview);
		listview2 = (ListView) findViewById(R.id.listview2);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		edittext_linear = (LinearLayout) findViewById(R.id.edittext_linear);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		myan = (RadioButton) findViewById(R.id.myan);
		par = (RadioButton) findViewById(R.id.par);
		total_textview = (TextView) findViewById(R.id.total_textview);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		textview1 = (TextView) findViewById(R.id.textview1);
		listview1 = (ListView) findViewById(R.id.listview1);
		bottomnavigation1 = (BottomNavigationView) findViewById(R.id.bottomnavigation1);
		_drawer_linear1 = (LinearLayout) _nav_view.findViewById(R.id.linear1);
		_drawer_linear5 = (LinearLayout) _nav_view.findViewById(R.id.linear5);
		_drawer_linear4 = (LinearLayout) _nav_view.findViewById(R.id.linear4);
		_drawer_linear2 = (LinearLayout) _nav_view.findViewById(R.id.linear2);
		_drawer_imageview7 = (ImageView) _nav_view.findViewById(R.id.imageview7);
		_drawer_linear3 = (LinearLayout) _nav_view.findViewById(R.id.linear3);
		_drawer_text_linear = (LinearLayout) _nav_view.findViewById(R.id.text_linear);
		_drawer_guide_linear = (LinearLayout) _nav_view.findViewById(R.id.guide_linear);
		_drawer_link_linear = (LinearLayout) _nav_view.findViewById(R.id.link_linear);
		_drawer_imageview6 = (ImageView) _nav_view.findViewById(R.id.imageview6);
		_drawer_textview1 = (TextView) _nav_view.findViewById(R.id.textview1);
		_drawer_imageview3 = (ImageView) _nav_view.findViewById(R.id.imageview3);
		_drawer_textview2 = (TextView) _nav_view.findViewById(R.id.textview2);
		_drawer_imageview4 = (ImageView) _nav_view.findViewById(R.id.imageview4);
		_drawer_textview3 = (TextView) _nav_view.findViewById(R.id.textview3);
		_drawer_imageview5 = (ImageView) _nav_view.findViewById(R.id.imageview5);
		_drawer_textview4 = (TextView) _nav_view.findViewById(R.id.textview4);
		// The preferences must be open before any listener below runs, because each of them writes
		// to st.
		st = getSharedPreferences("st", Context.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(this);
		
		// radiobutton1 and radiobutton2 clear each other by hand. Unchecking the other fires its
		// listener with false, which does nothing, so the two listeners cannot loop.
		radiobutton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					// Changes the two part buttons' labels to the Myanmar-translation wording.
					// radiobutton2 sets the Pali wording the same way.
					button1.setText("မြန်မာပြန် (ပ)");
					button2.setText("မြန်မာပြန် (ဒု)");
					radiobutton2.setChecked(false);
					// "rd" is the saved language choice that onResume uses to restore these
					// radios. commit() writes it synchronously before the next step.
					st.edit().putString("rd", "1").commit();
				}
			}
		});
		
		radiobutton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					button1.setText("ပါဠိ (ပ)");
					button2.setText("ပါဠိ (ဒု)");
					radiobutton1.setChecked(false);
					st.edit().putString("rd", "2").commit();
				}
			}
		});
		
		// The reader activity finds out which text to open only from "value" and "page" in
		// preferences, so both keys are committed before startActivity. button1 opens part "1" at
		// page "1".
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The reader class follows the Home radio: radiobutton1 selects MyanReadActivity,
				// and anything else selects PaliReadActivity.
				if (radiobutton1.isChecked()) {
					intent.setClass(getApplicationContext(), MyanReadActivity.class);
					st.edit().putString("value", "1").commit();
					st.edit().putString("page", "1").commit();
					startActivity(intent);
				}
				else {
					intent.setClass(getApplicationContext(), PaliReadActivity.class);
					st.edit().putString("value", "1").commit();
					st.edit().putString("page", "1").commit();
					startActivity(intent);
				}
			}
		});
		
		// The same as button1, but it opens part "2" from page "1".
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (radiobutton1.isChecked()) {
					intent.setClass(getApplicationContext(), MyanReadActivity.class);
					st.edit().putString("value", "2").commit();
					st.edit().putString("page", "1").commit();
					startActivity(intent);
				}
				else {
					intent.setClass(getApplicationContext(), PaliReadActivity.class);
					st.edit().putString("value", "2").commit();
					st.edit().putString("page", "1").commit();
					startActivity(intent);
				}
			}
		});
		
		// Asks for confirmation before wiping every bookmark, using the custom c_d3 dialog layout
		// whose four text views are filled in below.
		del_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
								LayoutInflater mLayoutInflater = getLayoutInflater();
								// Inflated with a null parent, so the layout root's own layout
								// parameters are ignored and the dialog sizes the view itself.
								View mCustomView = mLayoutInflater.inflate(R.layout.c_d3, null);
								dialog.setView(mCustomView);
				
				TextView _text1 = (TextView) mCustomView.findViewById(R.id.textview1);
								_text1.setText("အကုန်ဖျက်ခြင်း");
				
				TextView _no = (TextView) mCustomView.findViewById(R.id.textview2);
								_no.setText("မဖျက်ဘူး");
				
				TextView _yes = (TextView) mCustomView.findViewById(R.id.textview3);
								_yes.setText("ဖျက်မယ်");
				
				TextView _text4 = (TextView) mCustomView.findViewById(R.id.textview4);
								_text4.setText("အကုန်ဖျက်မှာ သေချာလား..?");
				
								_text1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
								_no.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
								_yes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
								_text4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				
								// The message gets a white-to-peach vertical gradient with all
								// four corners rounded to 25 px and a 3 px border.
								int[] colors = {
								Color.parseColor("#FFFFFF"), Color.parseColor("#F4C6B1")};
								GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
								gd.setCornerRadii(new float[] {25, 25, 25, 25, 25, 25, 25, 25});
								gd.setStroke(3, Color.parseColor("#B38086"));
								_text4.setElevation(2);
								_text4.setBackground(gd);
								
								_yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// bookmarks is emptied and then saved. Gson writes an empty list as
							// "[]".
							bookmarks.clear();
											// Writing the list back at once means the next
											// onResume reloads an empty list rather than the old
											// bookmarks.
											st.edit().putString("title", new Gson().toJson(bookmarks)).commit();
											// A new adapter over the same bookmarks list makes the
											// ListView drop the rows it had bound.
											listview2.setAdapter(new Listview2Adapter(bookmarks));
											// The label's count comes from the adapter, which is
											// now 0.
											count_textview.setText("သိမ်းထားစာရင်း - ".concat(String.valueOf((long)(listview2.getAdapter().getCount()))));
											((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
											dialog.dismiss();
						}
				});
								_no.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
				});
								// The animation style must be set on the window before show() for
								// the entry animation to use it.
								dialog.getWindow().getAttributes().windowAnimations = R.style.PopTheme1;
								dialog.show();
			}
		});
		
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _position, long _param4) {
				// bookmarkPosition was just set to _position, so the checks below always hold. A
				// bookmark whose "read" is "myanread" opens the Myanmar reader, and any other value
				// opens the Pali reader. A bookmark without "read", "value" or "page" throws a
				// NullPointerException on toString.
				bookmarkPosition = _position;
				// Gson reads bookmark values back as generic objects, so each field is turned into
				// a string with toString before it is compared or parsed.
				if (bookmarks.get(_position).get("read").toString().equals("myanread")) {
					if (bookmarkPosition == _position) {
						intent.setClass(getApplicationContext(), MyanReadActivity.class);
						st.edit().putString("value", bookmarks.get(_position).get("value").toString()).commit();
						// Gson reads JSON numbers into an Object map as Double, so a page saved as
						// 4 comes back as 4.0. parseDouble accepts both "4" and "4.0", and (4.0 +
						// 1) cast to long stores "5". Bookmark pages are therefore passed on one
						// higher than stored.
						st.edit().putString("page", String.valueOf((long)(Double.parseDouble(bookmarks.get(_position).get("page").toString())+1))).commit();
						startActivity(intent);
					}
				}
				else {
					if (bookmarkPosition == _position) {
						intent.setClass(getApplicationContext(), PaliReadActivity.class);
						st.edit().putString("value", bookmarks.get(_position).get("value").toString()).commit();
						st.edit().putString("page", String.valueOf((long)(Double.parseDouble(bookmarks.get(_position).get("page").toString())+1))).commit();
						startActivity(intent);
					}
				}
			}
		});
		
		// myan and par clear each other the same way and save "rdi". This decides which table the
		// next search reads, and so which reader its results open.
		myan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					par.setChecked(false);
					st.edit().putString("rdi", "1").commit();
				}
			}
		});
		
		par.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _isChecked) {
				if (_isChecked) {
					myan.setChecked(false);
					st.edit().putString("rdi", "2").commit();
				}
			}
		});
		
		// Only onTextChanged does anything. The other two callbacks are required by TextWatcher
		// and are left empty.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				search = _param1.toString();
				// Any edit hides the result list and the count, so results from an earlier query
				// are never shown beside new text.
				listview1.setVisibility(View.GONE);
				total_textview.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// textview1 acts as the search button: it clears old results, runs the scan, rebuilds the
		// list and then sets the count label.
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// _searchdatabase only appends to searchResults, so it must be cleared first or
				// earlier results would pile up.
				searchResults.clear();
				_searchdatabase();
				// The adapter is built over searchResults itself, which is what Listview1Adapter
				// assumes.
				listview1.setAdapter(new Listview1Adapter(searchResults));
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				total_textview.setVisibility(View.VISIBLE);
				// The emptiness check runs after the scan. An empty query is contained in every
				// row and snippet, so it fills searchResults with every snippet, but the list
				// stays hidden and the not-found text is shown.
				if (edittext1.getText().toString().equals("")) {
					listview1.setVisibility(View.GONE);
					total_textview.setText("မတွေ့ပါ");
				}
				else {
					listview1.setVisibility(View.VISIBLE);
					if (searchResults.size() == 0) {
						total_textview.setText("မတွေ့ပါ");
					}
					else {
						// _number leaves its result in "n", which is read on the next line. For
						// example 12 results are shown as "၁၂".
						_number(String.valueOf((long)(searchResults.size())));
						total_textview.setText("တွေ့ရှိ - ".concat(st.getString("n", "")));
					}
				}
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _position, long _param4) {
				// resultPosition was just set to _position, so the check below always holds.
				resultPosition = _position;
				// The choice of reader follows the table that was searched: searchedPali, taken from
				// par by the last search, means the Pali table, otherwise the Myanmar one.
				if (searchedPali) {
					if (resultPosition == _position) {
						intent.setClass(getApplicationContext(), PaliReadActivity.class);
						// Unlike bookmarks, a search hit passes its stored page string on
						// unchanged, with no +1.
						st.edit().putString("value", searchResults.get(_position).get("value").toString()).commit();
						st.edit().putString("page", searchResults.get(_position).get("page").toString()).commit();
						// The query is saved as "edittext" for the reader activity to use.
						st.edit().putString("edittext", edittext1.getText().toString()).commit();
						startActivity(intent);
					}
				}
				else {
					if (resultPosition == _position) {
						intent.setClass(getApplicationContext(), MyanReadActivity.class);
						st.edit().putString("value", searchResults.get(_position).get("value").toString()).commit();
						st.edit().putString("page", searchResults.get(_position).get("page").toString()).commit();
						st.edit().putString("edittext", edittext1.getText().toString()).commit();
						startActivity(intent);
					}
				}
			}
		});
		
		// Item ids 1 to 4 are the ones given to the menu items in initializeLogic, and each id
		// selects one panel or screen.
		bottomnavigation1.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {public boolean onNavigationItemSelected(MenuItem _item) {
				int _id = _item.getItemId();
				
				if (_id == 1) {
					Home.setVisibility(View.VISIBLE);
					Bookmark.setVisibility(View.GONE);
					search_linear.setVisibility(View.GONE);
					setTitle("Home");
					// Clearing the field fires onTextChanged, which also hides any search results
					// left on screen.
					edittext1.setText("");
				}
				if (_id == 2) {
					Home.setVisibility(View.GONE);
					Bookmark.setVisibility(View.VISIBLE);
					search_linear.setVisibility(View.GONE);
					setTitle("Bookmark");
					edittext1.setText("");
				}
				if (_id == 3) {
					Home.setVisibility(View.GONE);
					Bookmark.setVisibility(View.GONE);
					search_linear.setVisibility(View.VISIBLE);
					// The Search tab keeps the typed text, so returning to it shows the query but
					// not its results.
					setTitle("Search");
				}
				if (_id == 4) {
					// Settings opens as a separate activity and the panel visibility is left
					// unchanged. Coming back runs onResume, which restores the radios.
					intent.setClass(getApplicationContext(), SetingActivity.class);
					startActivity(intent);
					edittext1.setText("");
				}
				// Returning true makes the tapped item the selected one in the bar.
				return true;
			}
			});
		
		_drawer_text_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows a fixed Myanmar-script notice from the drawer. The message is a literal
				// string, so changing it means editing this call.
				dialogBuilder.setTitle("အမှာစာ");
				dialogBuilder.setMessage("\u1013\u1019\u1039\u1019\u1015\u1012\u1021\u100b\u1039\u100c\u1000\u1011\u102c \u1019\u103c\u1014\u103a\u1019\u102c\u1015\u103c\u1014\u103a\u1014\u103e\u1004\u1037\u103a \u1015\u102b\u1020\u102d\u1000\u102d\u102f \u1010\u1015\u1031\u102b\u1004\u103a\u1038\u1010\u100a\u103a\u1038 \u1011\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u1015\u103c\u102e\u1038 \u1021\u1015\u103c\u1014\u103a\u1021\u101c\u103e\u1014\u103a \u1000\u1030\u1038\u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u100a\u1037\u103a\u1014\u102d\u102f\u1004\u103a\u1021\u1031\u102c\u1004\u103a \u1016\u1014\u103a\u1010\u102e\u1038\u1011\u102c\u1038\u1015\u102b\u1010\u101a\u103a\u104b \u1019\u103c\u1014\u103a\u1019\u102c\u1015\u103c\u1014\u103a\u1005\u102c\u1019\u103b\u1000\u103a\u1014\u103e\u102c\u1014\u103e\u1004\u1037\u103a \u1015\u102b\u1020\u102d\u1005\u102c\u1019\u103b\u1000\u103a\u1014\u103e\u102c \u1019\u1010\u1030\u1010\u1032\u1037\u1021\u1010\u103d\u1000\u103a \u1021\u1010\u102d\u1021\u1000\u103b\u1010\u1031\u102c\u1037 \u1000\u103c\u100a\u1037\u103a\u101c\u102d\u102f\u1037\u101b\u1019\u100a\u103a\u1019\u101f\u102f\u1010\u103a\u1015\u102b\u104b \u1021\u1014\u102e\u1038\u1005\u1015\u103a\u1006\u102f\u1036\u1038\u1016\u103c\u1005\u103a\u1021\u1031\u102c\u1004\u103a\u101e\u102c \u1016\u1014\u103a\u1010\u102e\u1038\u1011\u102c\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u1010\u101a\u103a\u104b\n\n\u1019\u103c\u1014\u103a\u1019\u102c\u1015\u103c\u1014\u103a \u1005\u102c\u101e\u102c\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1021\u101b\u103e\u1004\u103a\u1013\u1019\u1039\u1019\u103f\u102c\u1019\u102e\u1018\u102d\u101d\u1036\u101e\u104f \u1015\u102f\u1036\u1010\u1031\u102c\u103a\u1005\u102f\u1036 \u1013\u1019\u1039\u1019\u1015\u1012\u101d\u1010\u1039\u1011\u102f\u1010\u1031\u102c\u103a\u1000\u103c\u102e\u1038\u1019\u103e \u1000\u1030\u1038\u101a\u1030\u104d \u1015\u102b\u1020\u102d\u1005\u102c\u101e\u102c\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f\u1010\u1031\u102c\u1037 Tipitaka pali app-\u1019\u103e \u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u1030\u1038\u101a\u1030\u1011\u102c\u1038\u1015\u102b\u1010\u101a\u103a\u104b\n\n\n                       \u1026\u1038\u1025\u1015\u1019\u102c\n      \u1014\u1019\u1030\u1014\u102c\u101b\u102d\u1015\u103a\u101e\u102c\n                      \u1014\u1019\u1030\u1014\u102c\u1019\u103c\u102d\u102f\u1037\u104b");
				dialogBuilder.create().show();
			}
		});
		
		_drawer_guide_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The guide dialog reuses the same builder, so its title and message must be set
				// again here, as they are, before create().
				dialogBuilder.setTitle("လမ်းညွှန်");
				dialogBuilder.setMessage("\u2605 \u1005\u102c\u101b\u103e\u102c\u101b\u1014\u103a \n\u101b\u103e\u102c\u1016\u103d\u1031\u101c\u102d\u102f\u101e\u1031\u102c\u1005\u1000\u102c\u1038\u1005\u102f\u1000\u102d\u102f \u101b\u1031\u1038\u104d \u201c\u101b\u103e\u102c\u1019\u101a\u103a\u201d\u1006\u102d\u102f\u1010\u102c\u1000\u102d\u102f \u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b \u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1021\u1031\u102c\u1004\u103a\u101b\u1031\u1038\u104d \u101b\u103e\u102c\u1015\u102b\u1000 \u1015\u102d\u102f\u104d \u1021\u1006\u1004\u103a\u1015\u103c\u1031\u1015\u102b\u101e\u100a\u103a\u104b \n\n\u2605 Night Mode \u1011\u100a\u1037\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u1005\u102c\u1016\u1010\u103a\u101e\u100a\u1037\u103a\u1014\u1031\u101b\u102c\u1019\u103e\u102c\u101e\u102c \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u1031\u1038\u1015\u102b\u1019\u100a\u103a\u104b\n\n\u2605 \u1005\u102c\u101c\u102f\u1036\u1038\u1006\u102d\u102f\u1012\u103a \nSetting-\u1011\u1032\u1019\u103e\u102c \u1019\u102d\u1019\u102d\u1021\u1006\u1004\u103a\u1015\u103c\u1031\u1019\u101a\u1037\u103a\u1006\u102d\u102f\u1012\u103a\u1000\u102d\u102f \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b\u104b\n\n\u2605 \u1019\u102c\u1010\u102d\u1000\u102c-\u1005\u101e\u100a\u103a\n\u1005\u102c\u1019\u103b\u1000\u103a\u1014\u103e\u102c\u104f \u100a\u102c\u1018\u1000\u103a\u1021\u1031\u102c\u1000\u103a\u1001\u103c\u1031\u104c\u101b\u103e\u102d\u101e\u1031\u102c \u201c\u1019\u103b\u1009\u103a\u1038\u101e\u102f\u1036\u1038\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u102f\u1036\u1005\u1036\u201d\u1000\u102d\u102f\u1014\u103e\u102d\u1015\u103a\u104d \u1019\u102c\u1010\u102d\u1000\u102c-\u1005\u101e\u100a\u103a\u1000\u102d\u102f \u1000\u103c\u100a\u1037\u103a\u1014\u102d\u102f\u1004\u103a \u101b\u103d\u1031\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u1010\u101a\u103a\u104b\n\n\u2605 Copy \n\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u1000 \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u1031\u102c\u1005\u102c\u1000\u102d\u102f (\u1014\u100a\u103a\u1038\u1014\u100a\u103a\u1038\u101c\u1031\u102c\u1000\u103a) \u1000\u103c\u102c\u1000\u103c\u102c\u1016\u102d\u1014\u103e\u102d\u1015\u103a\u1015\u103c\u102e\u1038 Copy\u101a\u1030\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u1010\u101a\u103a\u104b\n\n\u2605 \u1005\u102c\u1019\u103b\u1000\u103a\u101e\u102d\u102f\u1037--\n\u1005\u102c\u1016\u1010\u103a\u101e\u100a\u103a\u1037\u1014\u1031\u101b\u102c\u104c \u1018\u101a\u103a\u1018\u1000\u103a\u1021\u1031\u102c\u1000\u103a\u1001\u103c\u1031\u1019\u103e \u201c\u1005\u102c\u1019\u103b\u1000\u103a\u1014\u103e\u102c\u1015\u103c \u1014\u1031\u101b\u102c\u201d\u1000\u102d\u102f \u1014\u103e\u102d\u1015\u103a\u1015\u103c\u102e\u1038 \u1005\u102c\u1019\u103b\u1000\u103a\u1014\u103e\u102c\u1014\u1036\u1015\u102b\u1010\u103a \u1011\u100a\u1037\u103a\u104d\u1016\u103c\u1005\u103a\u1005\u1031.. seekbar-\u1000\u102d\u102f \u1006\u103d\u1032\u104d\u1016\u103c\u1005\u103a\u1005\u1031.. \u1019\u102d\u1019\u102d\u101e\u103d\u102c\u1038\u101c\u102d\u102f\u101e\u1031\u102c \u1005\u102c\u1019\u103b\u1000\u103a\u1014\u103e\u102c\u101e\u102d\u102f\u1037 \u101e\u103d\u102c\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n\n\u2605 \u1015\u103c\u1014\u103a\u1016\u103b\u1000\u103a\u1001\u103c\u1004\u103a\u1038\nBookmark-\u1011\u1032\u1019\u103e \u1019\u103e\u1010\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u1005\u102c\u1019\u103b\u1000\u103a\u1014\u103e\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1015\u103c\u1014\u103a\u1016\u103b\u1000\u103a\u101c\u102d\u102f\u1015\u102b\u1000--\n(\u1041) \u1021\u1000\u102f\u1014\u103a\u101c\u102f\u1036\u1038\u1016\u103b\u1000\u103a\u101c\u102d\u102f\u101c\u103b\u103e\u1004\u103a \u201c\u1021\u1000\u102f\u1014\u103a\u1016\u103b\u1000\u103a\u201d \u1006\u102d\u102f\u1010\u102c\u1000\u102d\u102f \u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b\n(\u1042) \u1010\u1001\u102f\u1001\u103b\u1004\u103a\u1038 \u1016\u103b\u1000\u103a\u101c\u102d\u102f\u1015\u102b\u1000 \u1016\u103b\u1000\u103a\u101c\u102d\u102f\u101e\u1031\u102c \u1019\u103e\u1010\u103a\u101e\u102c\u1038\u1019\u103e\u102f\u1021\u1015\u1031\u102b\u103a\u1019\u103e \u1021\u1019\u103e\u102d\u102f\u1000\u103a\u1015\u102f\u1036\u1038\u1015\u102f\u1036\u1005\u1036\u1000\u102d\u102f \u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b");
				dialogBuilder.create().show();
			}
		});
		
		_drawer_link_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Hands the URI to whichever installed app handles ACTION_VIEW for it.
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://m.me/example.profile"));
				startActivity(link);
			}
		});
	}
	
	private void initializeLogic() {
		// Menu items are added here in code, and their ids 1 to 4 must stay equal to the ids the
		// bottom-navigation listener tests.
		bottomnavigation1.getMenu().add(0, 1, 0, "Home").setIcon(R.drawable.ic_home_white);
		bottomnavigation1.getMenu().add(0, 2, 0, "Bookmark").setIcon(R.drawable.ic_bookmark_white);
		bottomnavigation1.getMenu().add(0, 3, 0, "Search").setIcon(R.drawable.ic_search_white);
		bottomnavigation1.getMenu().add(0, 4, 0, "Setting").setIcon(R.drawable.ic_settings_white);
		// The anonymous subclass adds getIns so that radius, stroke width, stroke color and fill
		// can be set in one expression: 25 px corners, a 2 px amber stroke and a dark red fill.
		del_textview.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(25, 2, 0xFFFF8F00, 0xFF490A00));
		count_textview.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(25, 2, 0xFFFF8F00, 0xFF490A00));
		// Puts the "uke" font on every text view in the window. The per-view setTypeface calls
		// further down run later, so they win for the views they name.
		_changeActivityFont("uke");
		_style(bottomnavigation1);
		bottomnavigation1.setItemRippleColor(ColorStateList.valueOf(0xFFFFFDE7));
		bottomnavigation1.setItemIconTintList(ColorStateList.valueOf(0xFFFFB300));
		bottomnavigation1.setItemTextColor(ColorStateList.valueOf(0xFFFFFFFF));
		_buttonStyle(button1);
		_buttonStyle(button2);
		linear6.setBackgroundDrawable(getResources().getDrawable(R.drawable.redpj));
		Home.setBackgroundDrawable(getResources().getDrawable(R.drawable.redpj2));
		Bookmark.setBackgroundDrawable(getResources().getDrawable(R.drawable.redpj2));
		search_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.redpj2));
		// Pressing shrinks button1 to 90% on both axes and releasing restores 100%, each over 5
		// ms. Returning false lets the touch go on to the click listener.
		button1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View _view, MotionEvent _ev) {
				switch (_ev.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						android.animation.ObjectAnimator oa = new android.animation.ObjectAnimator();
						oa.setTarget(button1);
						oa.setPropertyName("scaleX");
						oa.setFloatValues(.90f);
						oa.setDuration(5);
						oa.start();
						android.animation.ObjectAnimator oa1 = new android.animation.ObjectAnimator();
						oa1.setTarget(button1);
						oa1.setPropertyName("scaleY");
						oa1.setFloatValues(.90f);
						oa1.setDuration(5);
						oa1.start();
						break;
					}
					case MotionEvent.ACTION_UP: {
						android.animation.ObjectAnimator oa = new android.animation.ObjectAnimator();
						oa.setTarget(button1);
						oa.setPropertyName("scaleX");
						oa.setFloatValues(1);
						oa.setDuration(5);
						oa.start();
						android.animation.ObjectAnimator oa1 = new android.animation.ObjectAnimator();
						oa1.setTarget(button1);
						oa1.setPropertyName("scaleY");
						oa1.setFloatValues(1);
						oa1.setDuration(5);
						oa1.start();
						break;
					}
					default:
					break;
				}
				return false;
			}
		});
		// The same press effect as button1, but aimed at button2.
		button2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View _view, MotionEvent _ev) {
				switch (_ev.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						android.animation.ObjectAnimator oa = new android.animation.ObjectAnimator();
						oa.setTarget(button2);
						oa.setPropertyName("scaleX");
						oa.setFloatValues(.90f);
						oa.setDuration(5);
						oa.start();
						android.animation.ObjectAnimator oa1 = new android.animation.ObjectAnimator();
						oa1.setTarget(button2);
						oa1.setPropertyName("scaleY");
						oa1.setFloatValues(.90f);
						oa1.setDuration(5);
						oa1.start();
						break;
					}
					case MotionEvent.ACTION_UP: {
						android.animation.ObjectAnimator oa = new android.animation.ObjectAnimator();
						oa.setTarget(button2);
						oa.setPropertyName("scaleX");
						oa.setFloatValues(1);
						oa.setDuration(5);
						oa.start();
						android.animation.ObjectAnimator oa1 = new android.animation.ObjectAnimator();
						oa1.setTarget(button2);
						oa1.setPropertyName("scaleY");
						oa1.setFloatValues(1);
						oa1.setDuration(5);
						oa1.start();
						break;
					}
					default:
					break;
				}
				return false;
			}
		});
		// SRC_IN keeps each radio drawable's shape and paints it amber, whatever colors the
		// drawable had.
		radiobutton1.getButtonDrawable().setColorFilter(Color.parseColor("#FFB300"), PorterDuff.Mode.SRC_IN);
		radiobutton2.getButtonDrawable().setColorFilter(Color.parseColor("#FFB300"), PorterDuff.Mode.SRC_IN);
		par.getButtonDrawable().setColorFilter(Color.parseColor("#FFB300"), PorterDuff.Mode.SRC_IN);
		myan.getButtonDrawable().setColorFilter(Color.parseColor("#FFB300"), PorterDuff.Mode.SRC_IN);
		// linear8 gets the same shape as the part buttons but a single flat color.
		_radio(linear8);
		setTitle("Home");
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/uke.ttf"), Typeface.NORMAL);
		button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/uke.ttf"), Typeface.NORMAL);
		edittext1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
		total_textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
		radiobutton1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		radiobutton2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		count_textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		del_textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		// The search panel starts with no results and no count until the first search.
		total_textview.setVisibility(View.INVISIBLE);
		listview1.setVisibility(View.GONE);
		myan.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
		par.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only forwards to the superclass. No activity here is started for a result.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// An empty or missing "title" leaves bookmarks as it is. Clearing all bookmarks stores
		// "[]", which is non-empty, so it still loads as an empty list.
		if (!st.getString("title", "").equals("")) {
			// Replaces the whole list with what was saved, which picks up bookmarks that another
			// screen wrote to "title" while this one was paused.
			bookmarks = new Gson().fromJson(st.getString("title", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			listview2.setAdapter(new Listview2Adapter(bookmarks));
			// The count label is refreshed together with the list, so both always show the same
			// number.
			count_textview.setText("သိမ်းထားစာရင်း - ".concat(String.valueOf((long)(listview2.getAdapter().getCount()))));
			((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
		}
		// Calling setChecked(true) fires that radio's listener, which also resets the button
		// labels and writes "rd" again. A missing "rd" therefore selects radiobutton1 and saves
		// "1".
		if (st.getString("rd", "").equals("2")) {
			radiobutton2.setChecked(true);
		}
		else {
			radiobutton1.setChecked(true);
		}
		// The search radios are restored the same way from "rdi", and Myanmar is the choice when
		// nothing is saved.
		if (st.getString("rdi", "").equals("2")) {
			par.setChecked(true);
		}
		else {
			myan.setChecked(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open drawer first and leaves the activity only when the drawer is already
		// closed.
		if (_drawer.isDrawerOpen(GravityCompat.START)) {
			_drawer.closeDrawer(GravityCompat.START);
		}
		else {
			super.onBackPressed();
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills index 0 with x and index 1 with y, in window pixels.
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
		// A SparseBooleanArray can keep entries whose value is false, so only positions whose
		// value is true are copied.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the screen density. For example 16 dp at density 2.0 gives
		// 32.0.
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
	 * Corner radii come as x,y pairs for the top-left, top-right, bottom-right and bottom-left
	 * corners, so {50,50,0,0,50,50,0,0} rounds only the top-left and bottom-right corners. The
	 * fill blends from dark red at the bottom to gold at the top.
	 */
	public void _buttonStyle(final View _view) {
		int[] colors = {
		Color.parseColor("#FF490A00"), Color.parseColor("#BDA100")};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		gd.setCornerRadii(new float[] {50, 50, 0, 0, 50, 50, 0, 0});
		gd.setStroke(3, Color.parseColor("#000000"));
		_view.setElevation(11);
		_view.setBackground(gd);
	}
	
	
	/**
	 * Both gradient colors are the same, so the fill is flat. Only the top two corners are
	 * rounded, to 25 px, and the border is a 3 px amber line.
	 */
	public void _style(final View _view) {
		int[] colors = {
		
		Color.parseColor("#FF490A00"), Color.parseColor("#FF490A00")};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
		gd.setCornerRadii(new float[] {25, 25, 25, 25, 0, 0, 0, 0});
		gd.setStroke(3, Color.parseColor("#FFFFC000"));
		_view.setElevation(32);
		_view.setBackground(gd);
	}
	
	
	/**
	 * The same shape, stroke and elevation as _buttonStyle, but with a single flat color instead
	 * of a gradient.
	 */
	public void _radio(final View _view) {
		int[] colors = {
		Color.parseColor("#FF490A00"), Color.parseColor("#FF490A00")};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		gd.setCornerRadii(new float[] {50, 50, 0, 0, 50, 50, 0, 0});
		gd.setStroke(3, Color.parseColor("#000000"));
		_view.setElevation(11);
		_view.setBackground(gd);
	}
	
	
	public void _changeActivityFont(final String _fontname) {
		// Trimming and then removing ".ttf" makes "uke", " uke " and "uke.ttf" all resolve to
		// fonts/uke.ttf.
		activityFontName = _fontname.trim();
		if (activityFontName.contains(".ttf")) {
			activityFontName = activityFontName.replace(".ttf", "");
			
		}
		
		overrideFonts(this, getWindow().getDecorView());
	}
	
	
	/**
	 * Walks the view tree depth first, recursing into each ViewGroup and setting the typeface on
	 * its leaf views.
	 */
	private void overrideFonts(final Context _context, final View _view) {
		try
				{
					// The font is loaded before the type checks, even for groups. A missing asset
					// therefore throws at the root, no view in the window is changed, and the
					// catch shows the exception text as a message.
					Typeface typeface = Typeface.createFromAsset(getAssets(),  "fonts/" + activityFontName + ".ttf");
					if ((_view instanceof ViewGroup)){
						ViewGroup vg = (ViewGroup) _view;
						for (int i = 0; i < vg.getChildCount(); i++){
							View child = vg.getChildAt(i);
							overrideFonts(_context, child);
						}}
					else if (_view instanceof TextView)
					{
						((TextView) _view).setTypeface(typeface);}
					else if (_view instanceof EditText)
					{
						((EditText) _view).setTypeface(typeface);}
					else if (_view instanceof Switch)
					{
						((Switch) _view).setTypeface(typeface);}
					else if (_view instanceof CheckBox)
					{
						((CheckBox) _view).setTypeface(typeface);}
					else if (_view instanceof Button)
					{
						((Button) _view).setTypeface(typeface);}}
				catch (Exception e)
				{
					SketchwareUtil.showMessage(getApplicationContext(), e.toString());}
	}
	
	
	// Collects text snippets of up to 100 characters that contain the search text, from the Pali or Myanmar table
	public void _searchdatabase() {
		// A new helper is opened for the Dhammapada.sqlite database on each search and closed when
		// the scan ends.
		sql = new SqLiteHelper(MainActivity.this,"Dhammapada.sqlite");
		searchedPali = par.isChecked();
		if (par.isChecked()) {
			// The loop reads the returned cursor row by row, using the "pali", "book", "page",
			// "value" and "convert" columns.
			mCsr = sql.getAllMyData("Pali");
			if (mSCA == null) {
				while (mCsr.moveToNext()) {
					// The cheap contains test on the raw row comes first, so only matching rows
					// are stripped and cut into snippets.
					if (mCsr.getString(mCsr.getColumnIndex("pali")).contains(edittext1.getText().toString())) {
						// The regex removes tags, lowercase ASCII letters, digits and the
						// characters &:#{}%; so for example "<p>ကခ 12</p>" becomes "ကခ ". A query
						// that contains any of those characters can match the raw row and then no
						// snippet.
						strippedText = mCsr.getString(mCsr.getColumnIndex("pali")).replaceAll("<[^>]*>|[a-z0-9]|[&:#{}%;]", "");
						// Each find takes up to 100 characters greedily and backs off to the last
						// word boundary. Because . does not match a line break, no snippet crosses
						// a line.
						Matcher matcher = Pattern.compile("(.{1,100})\\b").matcher(strippedText);
						while (matcher.find()) {
							// Every snippet that contains the query becomes its own result, so one
							// row can give several hits. A query split across two snippets gives
							// none.
							if (matcher.group(0).contains(edittext1.getText().toString())) {
								searchResult = new HashMap<>();
								searchResult.put("name", matcher.group(0));
								searchResult.put("book", mCsr.getString(mCsr.getColumnIndex("book")));
								searchResult.put("page", mCsr.getString(mCsr.getColumnIndex("page")));
								searchResult.put("value", mCsr.getString(mCsr.getColumnIndex("value")));
								searchResult.put("convert", mCsr.getString(mCsr.getColumnIndex("convert")));
								searchResults.add(searchResult);
							}
						}
					}
				}
				// The cursor and helper are closed here because every value needed has already
				// been copied into strings.
				mCsr.close();
				sql.close();
			}
			else {
				mSCA.swapCursor(mCsr);
			}
		}
		else {
			// The Myanmar branch repeats the Pali scan on the "Myan" table and its "myan" column.
			mCsr = sql.getAllMyData("Myan");
			if (mSCA == null) {
				while (mCsr.moveToNext()) {
					if (mCsr.getString(mCsr.getColumnIndex("myan")).contains(edittext1.getText().toString())) {
						strippedText = mCsr.getString(mCsr.getColumnIndex("myan")).replaceAll("<[^>]*>|[a-z0-9]|[&:#{}%;]", "");
						Matcher matcher = Pattern.compile("(.{1,100})\\b").matcher(strippedText);
						while (matcher.find()) {
							if (matcher.group(0).contains(edittext1.getText().toString())) {
								searchResult = new HashMap<>();
								searchResult.put("name", matcher.group(0));
								searchResult.put("book", mCsr.getString(mCsr.getColumnIndex("book")));
								searchResult.put("page", mCsr.getString(mCsr.getColumnIndex("page")));
								searchResult.put("value", mCsr.getString(mCsr.getColumnIndex("value")));
								searchResult.put("convert", mCsr.getString(mCsr.getColumnIndex("convert")));
								searchResults.add(searchResult);
							}
						}
					}
				}
				mCsr.close();
				sql.close();
			}
			else {
				mSCA.swapCursor(mCsr);
			}
		}
	}
	
	
	// Converts Western digits to Myanmar digits and stores the result under "n"
	public void _number(final String _res) {
		// The result is never returned; it is written to the "n" preference, so a caller must read
		// "n" right after this call. Any later call overwrites it, including the one made for each
		// row bound in Listview1Adapter. Each of the ten passes swaps one Western digit for the
		// Myanmar digit at the same index of myanmarDigits, so "120" becomes "၁၂၀". Other
		// characters are left alone, and an empty string stays empty.
		myanmarDigits = "၀၁၂၃၄၅၆၇၈၉";
		westernDigits = "0123456789";
		converted = _res;
		digitIndex = 0;
		// The loop runs ten times, once for each digit position. Digit i of westernDigits is
		// always replaced by character i of myanmarDigits.
		for (int _repeat47 = 0; _repeat47 < myanmarDigits.length(); _repeat47++) {
			converted = converted.replace(westernDigits.substring((int)(digitIndex), (int)(digitIndex+1)), myanmarDigits.substring((int)(digitIndex), (int)(digitIndex+1)));
			digitIndex++;
		}
		// commit() writes "n" synchronously, so the caller's st.getString("n") straight after sees
		// the new value.
		st.edit().putString("n", converted).commit();
	}
	
	
	/**
	 * Binds search hits to rows of the search layout: the snippet with the query highlighted, the
	 * book, and the page in Myanmar digits.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter (ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row view is reused when the ListView passes one, and the layout is
			// inflated only when none is given.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.search, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final TextView textview3 = (TextView) _view.findViewById(R.id.textview3);
			
			// Rows are read from searchResults, not from _data. This adapter is only correct when
			// it is built over searchResults itself, as it is in the textview1 handler.
			textview1.setText(searchResults.get(_position).get("name").toString());
			textview2.setText(searchResults.get(_position).get("book").toString());
			// Converts the page to Myanmar digits through "n" and reads it back at once, before
			// any other row can overwrite it.
			_number(searchResults.get(_position).get("page").toString());
			textview3.setText(st.getString("n", ""));
			// Highlight every occurrence of the search text
			SpannableString ss=new SpannableString(textview1.getText().toString());
						// Pattern.quote makes characters such as "(" or "." in the query match
						// literally instead of acting as regex syntax.
						Pattern searchPattern=Pattern.compile(Pattern.quote(search));
						Matcher match=searchPattern.matcher(textview1.getText().toString());
						while(match.find()){
							// Each hit gets two spans over the same range: red text on a yellow
							// background.
							ss.setSpan(new ForegroundColorSpan(0xFFF44336), match.start(), match.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							ss.setSpan(new BackgroundColorSpan(0xFFFFEB3B), match.start(), match.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Setting the spannable replaces the plain text set above, so the highlighting shows.
			textview1.setText(ss);
			int[] colors2 = {
			
				Color.parseColor("#FFFFFF"), Color.parseColor("#FEE4C4")};
				// White-to-cream gradient with only the top corners rounded, and a 2 px purple
				// border.
				GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
				gd2.setCornerRadii(new float[] {25, 25, 25, 25, 0, 0, 0, 0});
				gd2.setStroke(2, Color.parseColor("#673AB7"));
				linear1.setElevation(0);
				linear1.setBackground(gd2);
				textview1.setTextColor(0xFF3F51B5);
				
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				return _view;
		}
	}
	
	/**
	 * Binds bookmarks to rows of the bookmark layout. Each row shows its title and a delete icon
	 * that opens a confirmation dialog.
	 */
	public class Listview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter (ArrayList<HashMap<String, Object>> _arr) {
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.bookmark, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			
			// Rows come from the outer bookmarks, not _data, so this adapter must be built over
			// them.
			textview1.setText(bookmarks.get(_position).get("title").toString());
			int[] colors = {
			
				Color.parseColor("#FF490A00"), Color.parseColor("#FF490A00")};
				GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				gd.setCornerRadii(new float[] {25, 25, 25, 25, 25, 25, 25, 25});
				gd.setStroke(2, Color.parseColor("#FFFFC000"));
				linear1.setElevation(8);
				linear1.setBackground(gd);
				// Bold pyi text in near-white, to stand out on the dark red fill set just above.
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
				textview1.setTextColor(0xFFFAFAFA);
				// The click handler captures _position from this binding. After a delete the
				// adapter is rebuilt, so every row is bound again with current positions.
				imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
							LayoutInflater mLayoutInflater = getLayoutInflater();
							View mCustomView = mLayoutInflater.inflate(R.layout.c_d3, null);
							dialog.setView(mCustomView);
				
				TextView _text1 = (TextView) mCustomView.findViewById(R.id.textview1);
							// The dialog title is the bookmark's own title, so the user can see
							// which entry will go.
							_text1.setText(bookmarks.get(_position).get("title").toString());
				
				TextView _no = (TextView) mCustomView.findViewById(R.id.textview2);
							_no.setText("မဖျက်ဘူး");
				
				TextView _yes = (TextView) mCustomView.findViewById(R.id.textview3);
							_yes.setText("ဖျက်မယ်");
				
				TextView _text4 = (TextView) mCustomView.findViewById(R.id.textview4);
							_text4.setText("ဖျက်မှာ သေချာလား..?");
				
							_text1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.BOLD);
							_no.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
							_yes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
							_text4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/pyi.ttf"), Typeface.NORMAL);
				
							int[] colors2 = {
							Color.parseColor("#FFFFFF"), Color.parseColor("#F4C6B1")};
							GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
							gd2.setCornerRadii(new float[] {25, 25, 25, 25, 25, 25, 25, 25});
							gd2.setStroke(3, Color.parseColor("#B38086"));
							_text4.setElevation(2);
							_text4.setBackground(gd2);
							
							_yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the entry at the captured position from the shared bookmarks
						// list, then saves the shortened list straight back to "title".
						bookmarks.remove(_position);
										st.edit().putString("title", new Gson().toJson(bookmarks)).commit();
										// A new adapter over the same list redraws the remaining
										// rows, and the count label is updated from it.
										listview2.setAdapter(new Listview2Adapter(bookmarks));
										count_textview.setText("သိမ်းထားစာရင်း - ".concat(String.valueOf((long)(listview2.getAdapter().getCount()))));
										((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
										dialog.dismiss();
					}
				});
							_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
							// As in the delete-all dialog, the animation style is set on the
							// window before show() so that showing it uses the animation.
							dialog.getWindow().getAttributes().windowAnimations = R.style.PopTheme1;
							dialog.show();
			}
		});
				
				return _view;
		}
	}
}
