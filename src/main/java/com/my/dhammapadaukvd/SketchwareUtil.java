package com.my.dhammapadaukvd;

import android.content.Context;
import android.widget.Toast;

public class SketchwareUtil {
	
	/**
	 * Shows a short message to the user.
	 */
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
}
