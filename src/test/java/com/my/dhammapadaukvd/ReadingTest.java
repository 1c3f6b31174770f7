/*
 * Opens the shipped parts in the Myanmar and Pali readers and checks what the pages show and how
 * the reader moves between them. It covers the page label, seek bar, page dialog and contents
 * list, the dialog animation styles, switching readers from the menu, and back. Its static helpers
 * are also used by the bookmark, search and settings tests. `open` goes through Home: the radio
 * click stores the reader choice before the part button starts the reader. `pager`, `label` and
 * `pages` then read the started activity's views, while `menu` and `confirm` act on whichever
 * dialog was shown last.
 */
package com.my.dhammapadaukvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import my.anim.fullcustomdialog.DialogAnimation;

/** Opening a part in either reader and moving through it, with the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/** Opens a part from Home: radio 1 is the Myanmar reader, radio 2 the Pali one. */
	static Activity open(int radio, int button) throws Exception {
		// The radio must be clicked before the part button, because the button starts whichever
		// reader the radio selected. `AppTest.next` then builds the activity that Home asked to
		// start.
		Activity main = AppTest.launch();
		main.findViewById(radio).performClick();
		main.findViewById(button).performClick();
		return AppTest.next(main);
	}

	static ViewPager pager(Activity reader) {
		// Both readers use `viewpager1`, so every helper here works on either reader.
		return reader.findViewById(R.id.viewpager1);
	}

	static String label(Activity reader) {
		// The label is one-based: pager item 2 shows "3".
		return ((TextView) reader.findViewById(R.id.textview1)).getText().toString();
	}

	/** The WebViews of the pages that the pager has built. */
	static List<WebView> pages(Activity reader) {
		// The looper is idled so the pager finishes adding its page views before the children are
		// counted. With the default offscreen limit of one, item 0 of a three-page part has only
		// two children.
		shadowOf(Looper.getMainLooper()).idle();
		List<WebView> pages = new ArrayList<>();
		for (int i = 0; i < pager(reader).getChildCount(); i++) {
			pages.add(pager(reader).getChildAt(i).findViewById(R.id.webview1));
		}
		return pages;
	}

	static String html(WebView page) {
		// Only content loaded through `loadDataWithBaseURL` is seen here; a page filled by
		// `loadUrl` would not show up.
		return shadowOf(page).getLastLoadDataWithBaseURL().data;
	}

	/** Opens the reader's menu sheet and clicks one of its items. */
	static Dialog menu(Activity reader, int item) {
		reader.findViewById(R.id.imageview1).performClick();
		// The menu button opens a sheet, and that sheet is the latest dialog when its item is
		// clicked.
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(item).performClick();
		return sheet;
	}

	/** Types into the open input dialog and presses its confirm control. */
	static Dialog confirm(String text) {
		// Acts on the latest dialog, so the caller must open the input dialog first. The dialog is
		// returned so the caller can check whether a refused entry left it open.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edittext1)).setText(text);
		dialog.findViewById(R.id.textview3).performClick();
		return dialog;
	}

	@Test
	public void homeOpensTheChosenPartInTheChosenReader() throws Exception {
		Activity main = AppTest.launch();
		// Picking Pali relabels both part buttons and saves "rd" as "2" at once, before any part
		// is opened.
		main.findViewById(R.id.radiobutton2).performClick();
		assertEquals("ပါဠိ (ပ)", ((TextView) main.findViewById(R.id.button1)).getText().toString());
		assertEquals("ပါဠိ (ဒု)", ((TextView) main.findViewById(R.id.button2)).getText().toString());
		assertEquals("2", AppTest.prefs().getString("rd", ""));
		main.findViewById(R.id.button2).performClick();
		Activity pali = AppTest.next(main);
		assertTrue(pali instanceof PaliReadActivity);
		assertEquals(2, pager(pali).getAdapter().getCount());
		assertEquals(0, pager(pali).getCurrentItem());
		assertEquals("1", label(pali));
		assertTrue(html(pages(pali).get(0)).contains("အပ္ပမာဒေါ အမတပဒံ"));

		// Switching back stores "1", and the Myanmar reader's part 1 has three pages.
		main.findViewById(R.id.radiobutton1).performClick();
		assertEquals("1", AppTest.prefs().getString("rd", ""));
		main.findViewById(R.id.button1).performClick();
		Activity myan = AppTest.next(main);
		assertTrue(myan instanceof MyanReadActivity);
		assertEquals(3, pager(myan).getAdapter().getCount());
	}

	@Test
	public void pagesShowTheirRowInTheDayHeaderAtTheSavedZoom() throws Exception {
		// The zoom is written before opening, because the pages read "z" when they are built.
		AppTest.prefs().edit().putString("z", "150").commit();
		Activity reader = open(R.id.radiobutton1, R.id.button1);
		List<WebView> pages = pages(reader);
		assertEquals(2, pages.size());
		String first = html(pages.get(0));
		// Each page is wrapped in an HTML shell with a white background, and its row's text closes
		// the body.
		assertTrue(first.contains("background: white"));
		assertTrue(first.endsWith("<p>စိတ်သည် ဓမ္မတို့၏ ရှေ့သွား ဖြစ်၏။</p></body></html>"));
		assertTrue(html(pages.get(1)).contains("စက္ခုပါလ မထေရ်ဝတ္ထု"));
		assertEquals(150, pages.get(0).getSettings().getTextZoom());
	}

	@Test
	public void swipingAndTheSeekBarKeepThePageLabelInStep() throws Exception {
		Activity reader = open(R.id.radiobutton1, R.id.button1);
		SeekBar seek = reader.findViewById(R.id.seekbar1);
		// The seek bar's max is the page count minus one, which is 2 for three pages.
		assertEquals(2, seek.getMax());
		pager(reader).setCurrentItem(2);
		assertEquals(2, seek.getProgress());
		assertEquals("3", label(reader));
		// Moving the seek bar changes only the label. The pager jumps when tracking stops, and the
		// test calls that listener directly because no real touch ends it.
		seek.setProgress(1);
		assertEquals("2", label(reader));
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		assertEquals(1, pager(reader).getCurrentItem());
	}

	@Test
	public void pageDialogRefusesEmptyAndMissingPagesAndJumpsToAValidOne() throws Exception {
		Activity reader = open(R.id.radiobutton1, R.id.button1);
		// `linear_page` opens the page dialog. An empty entry gets one message, and numbers
		// outside 1 to 3 get another.
		reader.findViewById(R.id.linear_page).performClick();
		Dialog dialog = confirm("");
		assertEquals("စာမျက်နှာထည့်ပါ", ShadowToast.getTextOfLatestToast());
		confirm("0");
		assertEquals("စာမျက်နှာမရှိပါ", ShadowToast.getTextOfLatestToast());
		// The reset matters because "0" and "4" give the same text; without it the check after "4"
		// could pass on the earlier toast.
		ShadowToast.reset();
		confirm("4");
		assertEquals("စာမျက်နှာမရှိပါ", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// Page "3" closes the dialog and lands on item 2, which is one less than the typed number.
		confirm("3");
		assertFalse(dialog.isShowing());
		assertEquals(2, pager(reader).getCurrentItem());
		assertEquals("3", label(reader));

		// The Pali reader's page label opens the same dialog.
		Activity pali = open(R.id.radiobutton2, R.id.button1);
		pali.findViewById(R.id.textview1).performClick();
		confirm("2");
		assertEquals(1, pager(pali).getCurrentItem());
	}

	@Test
	public void contentsListsThePartsEntriesByLevelAndJumpsToTheirPage() throws Exception {
		Activity reader = open(R.id.radiobutton1, R.id.button1);
		// Menu item `l_4` opens the contents dialog, whose list is the first child of `l_1`.
		menu(reader, R.id.l_4);
		Dialog contents = ShadowDialog.getLatestDialog();
		ListView list = (ListView) ((ViewGroup) contents.findViewById(R.id.l_1)).getChildAt(0);
		assertEquals(3, list.getAdapter().getCount());
		View heading = list.getAdapter().getView(0, null, list);
		View entry = list.getAdapter().getView(1, null, list);
		assertEquals("ယမကဝဂ်", ((TextView) heading.findViewById(R.id.textview1)).getText().toString());
		// A heading is not shifted, while an entry below it is shifted 50 pixels by its level.
		assertEquals(0f, heading.findViewById(R.id.textview1).getTranslationX(), 0);
		assertEquals(50f, entry.findViewById(R.id.textview1).getTranslationX(), 0);
		// Picking an entry closes the dialog and moves the Myanmar pager to item 2.
		list.performItemClick(null, 2, 2);
		assertFalse(contents.isShowing());
		assertEquals(2, pager(reader).getCurrentItem());

		// The Pali reader jumps to the entry's Pali page.
		Activity pali = open(R.id.radiobutton2, R.id.button1);
		menu(pali, R.id.l_4);
		list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.l_1)).getChildAt(0);
		// The same entry moves the Pali pager to item 1, so each entry carries its own page for
		// each reader.
		list.performItemClick(null, 2, 2);
		assertEquals(1, pager(pali).getCurrentItem());
	}

	@Test
	public void dialogAnimationsSetTheNamedWindowAnimationStyle() throws Exception {
		Activity main = AppTest.launch();
		Dialog dialog = new Dialog(main);
		DialogAnimation animation = new DialogAnimation(main, dialog);
		// The insertion order lets each failure message name the animation method that was being
		// checked.
		Map<String, Runnable> styles = new LinkedHashMap<>();
		styles.put("slide_up", animation::slideUp);
		styles.put("slide_down", animation::slideDown);
		styles.put("slide_left", animation::slideLeft);
		styles.put("slide_right", animation::slideRight);
		styles.put("fade_in", animation::fadeIn);
		styles.put("scale", animation::scale);
		styles.put("rotate", animation::rotate);
		styles.put("expand_horizontal", animation::expandHorizontal);
		styles.put("expand_vertical", animation::expandVertical);
		Resources res = main.getResources();
		for (Map.Entry<String, Runnable> style : styles.entrySet()) {
			style.getValue().run();
			// Each method must set the window's animation to a style resource named after its key.
			// That style's enter animation must also resolve to an `anim` resource.
			int id = dialog.getWindow().getAttributes().windowAnimations;
			assertEquals(style.getKey(), "style/" + style.getKey(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
			TypedArray enter = main.obtainStyledAttributes(id, new int[] {android.R.attr.windowEnterAnimation});
			assertEquals(style.getKey(), "anim", res.getResourceTypeName(enter.getResourceId(0, 0)));
			enter.recycle();
		}
	}

	@Test
	public void menuOpensTheSameTextInTheOtherReaderAndSettings() throws Exception {
		Activity myan = open(R.id.radiobutton1, R.id.button1);
		pager(myan).setCurrentItem(2);
		// Menu item `l_3` switches readers. The sheet names the target reader and the current
		// reader finishes.
		Dialog sheet = menu(myan, R.id.l_3);
		assertEquals("ပါဠိ", ((TextView) sheet.findViewById(R.id.textview3)).getText().toString());
		assertTrue(myan.isFinishing());
		Activity pali = AppTest.next(myan);
		assertTrue(pali instanceof PaliReadActivity);
		// The page is not kept by index: Myanmar item 2 maps to Pali item 1 for this text.
		assertEquals(1, pager(pali).getCurrentItem());

		sheet = menu(pali, R.id.l_3);
		assertEquals("မြန်မာပြန်", ((TextView) sheet.findViewById(R.id.textview3)).getText().toString());
		Activity back = AppTest.next(pali);
		assertTrue(back instanceof MyanReadActivity);
		// Going back from Pali item 1 returns to Myanmar item 2, so the mapping holds in both
		// directions.
		assertEquals(2, pager(back).getCurrentItem());

		// Menu item `l_1` starts the settings screen.
		menu(back, R.id.l_1);
		assertTrue(AppTest.next(back) instanceof SetingActivity);
	}

	@Test
	public void backLeavesTheReaderAndDropsTheSearchTerm() throws Exception {
		// The search term saved under "edittext" is removed when back leaves the reader.
		AppTest.prefs().edit().putString("edittext", "ဓမ္မ").commit();
		Activity reader = open(R.id.radiobutton2, R.id.button1);
		reader.onBackPressed();
		assertTrue(reader.isFinishing());
		assertFalse(AppTest.prefs().contains("edittext"));
	}
}
