/*
 * Saves bookmarks through the readers' menu and title dialog, then checks them in the shared
 * preferences and in Home's Bookmark section. The bookmarks are stored under the "title" key as a
 * JSON list of maps. `saveTwo` builds the same two-entry fixture that the listing and deleting
 * tests start from. `saved` reads the stored list back, and `bookmarks` launches Home and selects
 * bottom-navigation item 2. Listing, opening and deleting are then driven through that section's
 * list rows and its delete-all control.
 */
package com.my.dhammapadaukvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Saving bookmarks in the readers and using them from Home's Bookmark section. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	/** Bookmarks "A" on the Myanmar reader's second page of part 1 and "B" on the Pali reader's first. */
	static void saveTwo() throws Exception {
		// The stored "value" follows the part button pressed (1 or 2), and "page" follows the
		// pager index. Moving to item 1 here is what makes "A" store page "1"; "B" is saved
		// without moving, so it stores page "0".
		Activity myan = ReadingTest.open(R.id.radiobutton1, R.id.button1);
		ReadingTest.pager(myan).setCurrentItem(1);
		// Menu item `l_2` opens the title input dialog; `confirm` then types the title and presses
		// the dialog's confirm control.
		ReadingTest.menu(myan, R.id.l_2);
		ReadingTest.confirm("A");
		Activity pali = ReadingTest.open(R.id.radiobutton2, R.id.button2);
		ReadingTest.menu(pali, R.id.l_2);
		ReadingTest.confirm("B");
	}

	static List<Map<String, Object>> saved() {
		// Gson turns the JSON into plain maps whose values are all strings here, so `Map.of` with
		// string values compares equal to them.
		return new Gson().fromJson(AppTest.prefs().getString("title", ""), List.class);
	}

	/** Starts the app and shows its Bookmark section. */
	static Activity bookmarks() throws Exception {
		Activity main = AppTest.launch();
		((BottomNavigationView) main.findViewById(R.id.bottomnavigation1)).setSelectedItemId(2);
		return main;
	}

	static String count(Activity main) {
		// `count_textview` ends in " - " followed by the number of saved bookmarks, and follows
		// every deletion.
		return ((TextView) main.findViewById(R.id.count_textview)).getText().toString();
	}

	@Test
	public void readersRefuseAnEmptyTitleAndAddBookmarksToTheSavedOnes() throws Exception {
		Activity reader = ReadingTest.open(R.id.radiobutton1, R.id.button1);
		ReadingTest.menu(reader, R.id.l_2);
		// An empty title is refused with a message, the dialog stays open, and nothing is written
		// under "title".
		Dialog dialog = ReadingTest.confirm("");
		assertEquals("ခေါင်းစဉ်တခုခု ထည့်ပါ", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertFalse(AppTest.prefs().contains("title"));

		// New bookmarks are appended in saving order, so "A" is at index 0 and "B" at index 1.
		saveTwo();
		assertEquals("သိမ်းပြီးပြီ", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> saved = saved();
		assertEquals(2, saved.size());
		assertEquals(Map.of("title", "A", "value", "1", "page", "1", "read", "myanread"), saved.get(0));
		assertEquals(Map.of("title", "B", "value", "2", "page", "0", "read", "paliread"), saved.get(1));
	}

	@Test
	public void bookmarkSectionListsBookmarksAndOpensTheirPage() throws Exception {
		saveTwo();
		Activity main = bookmarks();
		ListView list = main.findViewById(R.id.listview2);
		assertEquals("Bookmark", main.getTitle().toString());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("သိမ်းထားစာရင်း - 2", count(main));
		// `getView` with a null convert view inflates a fresh row, so its text comes straight from
		// the adapter's data.
		assertEquals("B", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textview1)).getText().toString());

		// Row 0 opens the Myanmar reader on its saved page index 1.
		list.performItemClick(null, 0, 0);
		Activity myan = AppTest.next(main);
		assertTrue(myan instanceof MyanReadActivity);
		assertEquals(1, ReadingTest.pager(myan).getCurrentItem());
		// Row 1 opens the Pali reader on part 2 at page index 0. The adapter count of 2 matches
		// part 2's Pali text as `ReadingTest` shows it.
		list.performItemClick(null, 1, 1);
		Activity pali = AppTest.next(main);
		assertTrue(pali instanceof PaliReadActivity);
		assertEquals(2, ReadingTest.pager(pali).getAdapter().getCount());
		assertEquals(0, ReadingTest.pager(pali).getCurrentItem());
	}

	@Test
	public void deletingOneOrAllAsksFirstAndSavesTheList() throws Exception {
		saveTwo();
		Activity main = bookmarks();
		ListView list = main.findViewById(R.id.listview2);

		// `imageview1` in a row asks before deleting and shows that row's title. `textview2`
		// cancels and leaves the stored list alone; `textview3` confirms.
		list.getAdapter().getView(0, null, list).findViewById(R.id.imageview1).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("A", ((TextView) ask.findViewById(R.id.textview1)).getText().toString());
		ask.findViewById(R.id.textview2).performClick();
		assertFalse(ask.isShowing());
		assertEquals(2, saved().size());

		// A fresh row is built again so the click goes to a view bound to the current position 0.
		list.getAdapter().getView(0, null, list).findViewById(R.id.imageview1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.textview3).performClick();
		assertEquals(1, saved().size());
		assertEquals("B", saved().get(0).get("title"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("သိမ်းထားစာရင်း - 1", count(main));

		// The delete-all control uses the same cancel and confirm choices. Confirming stores an
		// empty JSON list rather than removing the key.
		main.findViewById(R.id.del_textview).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.textview2).performClick();
		assertEquals(1, saved().size());
		main.findViewById(R.id.del_textview).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.textview3).performClick();
		assertEquals("[]", AppTest.prefs().getString("title", ""));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("သိမ်းထားစာရင်း - 0", count(main));
	}
}
