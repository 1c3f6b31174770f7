package sq.lite.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database shipped in the app's assets under the given file name. The file is copied to
 * the app's database folder on first use and read from there.
 */
public class SqLiteHelper extends SQLiteOpenHelper {
	
	public SqLiteHelper(Context _context, String _name) {
		super(_context, _name, null, 1);
		File _file = _context.getDatabasePath(_name);
		if (!_file.exists()) {
			_file.getParentFile().mkdirs();
			try (InputStream _in = _context.getAssets().open(_name); OutputStream _out = new FileOutputStream(_file)) {
				byte[] _buffer = new byte[8192];
				int _read;
				while ((_read = _in.read(_buffer)) > 0) {
					_out.write(_buffer, 0, _read);
				}
			} catch (IOException _e) {
				_file.delete();
				throw new IllegalStateException("Cannot copy the database " + _name, _e);
			}
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase _db) {
		// The tables come with the shipped file.
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
		
	}
	
	/**
	 * Returns every row of the table, in stored order.
	 */
	public Cursor getAllMyData(String _table) {
		return getReadableDatabase().query(_table, null, null, null, null, null, "rowid");
	}
}
