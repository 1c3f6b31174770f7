/*
 * Searches the shipped texts from Home's Search section and opens a result in a reader. `open`
 * launches Home into the static `main` and selects bottom-navigation item 3, so every test must
 * call it before the other helpers. `search` types into `edittext1` and presses `textview1`. Each
 * result row shows a snippet with the term highlighted, its heading and its page, and
 * `total_textview` shows how many rows were found.
 */
package com.my.dhammapadaukvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching the shipped texts from Home's Search section and opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Kept static so the helpers can reach the activity without taking it as a parameter; `open`
	 * replaces it in each test.
	 */
	static Activity main;

	static void search(String text) {
		((EditText) main.findViewById(R.id.edittext1)).setText(text);
		main.findViewById(R.id.textview1).performClick();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String total() {
		// The decor view lets the row-based `text` helper look up a view on the whole activity.
		return text(main.getWindow().getDecorView(), R.id.total_textview);
	}

	static void open() throws Exception {
		main = AppTest.launch();
		((BottomNavigationView) main.findViewById(R.id.bottomnavigation1)).setSelectedItemId(3);
	}

	@Test
	public void searchShowsHighlightedSnippetsWithBookPageAndCount() throws Exception {
		open();
		assertEquals("Search", main.getTitle().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.search_linear).getVisibility());
		ListView list = main.findViewById(R.id.listview1);

		// This term matches two rows, and a successful search shows the list.
		search("ဓမ္မ");
		assertEquals("တွေ့ရှိ - ၂", total());
		assertEquals(View.VISIBLE, list.getVisibility());
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		// Tags are stripped, so the heading runs into the text.
		assertTrue(text(first, R.id.textview1).startsWith("ယမကဝဂ်စိတ်သည် ဓမ္မတို့၏ ရှေ့သွား"));
		Spanned snippet = (Spanned) ((TextView) first.findViewById(R.id.textview1)).getText();
		// There is exactly one highlight. Its bounds are measured with `String.length` of the
		// prefix, in the same UTF-16 units that `Spanned` offsets use.
		BackgroundColorSpan[] marks = snippet.getSpans(0, snippet.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals("ယမကဝဂ်စိတ်သည် ".length(), snippet.getSpanStart(marks[0]));
		assertEquals("ယမကဝဂ်စိတ်သည် ဓမ္မ".length(), snippet.getSpanEnd(marks[0]));
		// `textview2` holds the row's heading and `textview3` its page.
		assertEquals("ယမကဝဂ်", text(first, R.id.textview2));
		assertEquals("၁", text(first, R.id.textview3));
		assertEquals("၃", text(second, R.id.textview3));

		((EditText) main.findViewById(R.id.edittext1)).setText("ဓမ္မတို့");
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.total_textview).getVisibility());

		search("ဗုဒ္ဓ");
		// No match shows the not-found total with an empty adapter. An empty query shows the same
		// total and also hides the list.
		assertEquals("မတွေ့ပါ", total());
		assertEquals(0, list.getAdapter().getCount());
		search("");
		assertEquals("မတွေ့ပါ", total());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void pickingAResultOpensTheSearchedTextOnItsPage() throws Exception {
		open();
		// `par` chooses the Pali texts and saves "rdi" as "2", so results open in the Pali reader.
		main.findViewById(R.id.par).performClick();
		assertEquals("2", AppTest.prefs().getString("rdi", ""));
		search("ပမတ္တာ");
		assertEquals("တွေ့ရှိ - ၁", total());
		ListView list = main.findViewById(R.id.listview1);
		list.performItemClick(null, 0, 0);
		Activity reader = AppTest.next(main);
		assertTrue(reader instanceof PaliReadActivity);
		assertEquals(1, ReadingTest.pager(reader).getCurrentItem());
		// Opening a result saves the term under "edittext", the key that a reader removes on back.
		assertEquals("ပမတ္တာ", AppTest.prefs().getString("edittext", ""));

		// `myan` switches the search back to the Myanmar texts, so the second result of the
		// earlier term opens the Myanmar reader at item 2.
		main.findViewById(R.id.myan).performClick();
		search("ဓမ္မ");
		list.performItemClick(null, 1, 1);
		reader = AppTest.next(main);
		assertTrue(reader instanceof MyanReadActivity);
		assertEquals(2, ReadingTest.pager(reader).getCurrentItem());
	}
}
