/*
 * Covers settings, night mode, the drawer and Home's bottom navigation. Bottom-navigation item 4
 * starts `SetingActivity` rather than showing a section, and `settings` builds it through
 * `AppTest.next`. The settings screen writes the text zoom "z" and night flag "N" to the shared
 * preferences, and the readers read them back. The test checks this both when a reader's pages are
 * built and when its activity resumes. The drawer tests cover its dialogs, its link and the order
 * in which back closes the drawer and then the activity.
 */
package com.my.dhammapadaukvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Settings, night mode, the drawer and the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The tests use item ids 1 to 4 for Home, Bookmark, Search and Settings.
	 */
	static void select(Activity main, int item) {
		((BottomNavigationView) main.findViewById(R.id.bottomnavigation1)).setSelectedItemId(item);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Activity settings() throws Exception {
		Activity main = AppTest.launch();
		select(main, 4);
		// Settings is a separate activity, so it has to be built from the intent that Home
		// started.
		return AppTest.next(main);
	}

	@Test
	public void seekBarSetsTheSavedTextSizeThatSettingsAndPagesUse() throws Exception {
		Activity settings = settings();
		assertTrue(settings instanceof SetingActivity);
		assertEquals("Setting", settings.getTitle().toString());
		SeekBar seek = settings.findViewById(R.id.seekbar2);
		WebView sample = settings.findViewById(R.id.webview2);
		assertTrue(seek.getMax() > 100);
		// The sample page is visible only while the seek bar is being dragged.
		shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
		assertEquals(View.VISIBLE, sample.getVisibility());
		seek.setProgress(150);
		// When dragging stops, the value is saved as the string "150" under "z", shown in the
		// label and applied to the sample.
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		assertEquals(View.GONE, sample.getVisibility());
		assertEquals("150", text(settings, R.id.tsizeN_textview));
		assertEquals("150", AppTest.prefs().getString("z", ""));
		assertEquals(150, sample.getSettings().getTextZoom());

		// A fresh settings screen restores 150 from "z", and a reader built afterwards uses the
		// same zoom.
		Activity again = settings();
		assertEquals(150, ((SeekBar) again.findViewById(R.id.seekbar2)).getProgress());
		assertEquals("150", text(again, R.id.tsizeN_textview));
		Activity reader = ReadingTest.open(R.id.radiobutton2, R.id.button1);
		assertEquals(150, ReadingTest.pages(reader).get(0).getSettings().getTextZoom());
	}

	@Test
	public void nightModeIsSavedAndDarkensTheSampleAndTheReaders() throws Exception {
		Activity settings = settings();
		Switch night = settings.findViewById(R.id.switch2);
		WebView sample = settings.findViewById(R.id.webview2);
		// The switch saves "1" or "0" under "N" and reloads the sample with a black or white
		// background. The sample is filled through `loadUrl`, so the check reads the last loaded
		// URL.
		night.setChecked(true);
		assertEquals("1", AppTest.prefs().getString("N", ""));
		assertTrue(shadowOf(sample).getLastLoadedUrl().contains("background: black"));
		night.setChecked(false);
		assertEquals("0", AppTest.prefs().getString("N", ""));
		assertTrue(shadowOf(sample).getLastLoadedUrl().contains("background: white"));

		Activity main = AppTest.launch();
		main.findViewById(R.id.button1).performClick();
		// The controller is kept so the reader can be paused and resumed after "N" is changed
		// behind its back.
		ActivityController<? extends Activity> controller = AppTest.started(main);
		Activity reader = controller.get();
		assertTrue(ReadingTest.html(ReadingTest.pages(reader).get(0)).contains("background: white"));
		AppTest.prefs().edit().putString("N", "1").commit();
		// Resuming applies night mode: the toolbar turns dark and the menu icon switches to its
		// white drawable.
		controller.pause().resume();
		assertEquals(0xFF263238, ((ColorDrawable) reader.findViewById(R.id.linear2).getBackground()).getColor());
		assertEquals(R.drawable.ic_menu_white, shadowOf(((ImageView) reader.findViewById(R.id.imageview1)).getDrawable()).getCreatedFromResId());
		// Moving to item 2 makes the pager build the page holding this row under the new mode. The
		// loop looks at every built page rather than one child index.
		ReadingTest.pager(reader).setCurrentItem(2);
		boolean dark = false;
		for (WebView page : ReadingTest.pages(reader)) {
			dark |= ReadingTest.html(page).contains("ဓမ္မကို") && ReadingTest.html(page).contains("background: black");
		}
		assertTrue(dark);

		main.findViewById(R.id.radiobutton2).performClick();
		main.findViewById(R.id.button1).performClick();
		Activity pali = AppTest.next(main);
		// A reader opened while night mode is on builds its first page dark.
		assertTrue(ReadingTest.html(ReadingTest.pages(pali).get(0)).contains("background: black"));
	}

	@Test
	public void drawerItemsOpenTheirDialogsAndLinkAndBackClosesTheDrawerFirst() throws Exception {
		Activity main = AppTest.launch();
		View drawer = main.findViewById(R.id._nav_view);
		// The notice and guide items each show an alert dialog with its own title. The link item
		// starts an `ACTION_VIEW` intent.
		drawer.findViewById(R.id.text_linear).performClick();
		assertEquals("အမှာစာ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		drawer.findViewById(R.id.guide_linear).performClick();
		assertEquals("လမ်းညွှန်", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		drawer.findViewById(R.id.link_linear).performClick();
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://m.me/example.profile", link.getDataString());

		DrawerLayout layout = main.findViewById(R.id._drawer);
		// The drawer opens without animation, so it is fully open before back is pressed.
		layout.openDrawer(GravityCompat.START, false);
		main.onBackPressed();
		// The drawer slides shut as it is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// No drawing pass runs here, so `computeScroll` is called by hand to let the drawer finish
		// settling shut.
		layout.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(layout.isDrawerOpen(GravityCompat.START));
		// The first back only closes the drawer, and the second back finishes the activity.
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void bottomNavigationShowsOneSectionAndClearsTheSearchField() throws Exception {
		Activity main = AppTest.launch();
		EditText field = main.findViewById(R.id.edittext1);
		select(main, 3);
		// Every section change clears the search field, whichever section is left or entered.
		field.setText("ဓမ္မ");
		select(main, 2);
		assertEquals("Bookmark", main.getTitle().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.Bookmark).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.Home).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.search_linear).getVisibility());
		assertEquals("", field.getText().toString());
		field.setText("ဓမ္မ");
		select(main, 1);
		assertEquals("Home", main.getTitle().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.Home).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.Bookmark).getVisibility());
		assertEquals("", field.getText().toString());
		select(main, 3);
		field.setText("ဓမ္မ");
		// Item 4 also clears the field and then starts `SetingActivity`, while Home stays open.
		select(main, 4);
		assertEquals("", field.getText().toString());
		assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("SetingActivity"));
	}
}
