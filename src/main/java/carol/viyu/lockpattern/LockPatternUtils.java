/*
 * Converts pattern lists between cell or dot objects and compact strings, and persists one pattern
 * string in private shared preferences. Each grid position packs into one byte as row * 3 +
 * column, so a string holds one character per step, and stringToCells or stringToDots restore the
 * list. The hash-string methods instead write each row and column as decimal digits.
 * getSavedPattern and saveStoredPattern share one preferences file and key.
 */
package carol.viyu.lockpattern;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LockPatternUtils {
	
	public static String getSavedPattern(Context context) {
		 // Returns null when nothing has been saved yet, since null is the lookup default.
		 SharedPreferences sharedPreferences = context.getSharedPreferences("PreferencesLockPattern", Context.MODE_PRIVATE);
		 return sharedPreferences.getString("KeyLockPattern", null);
	}

    public static String patternToString(List list) {
        byte bytes[];
        if (list != null) {
            int i = list.size();
            bytes = new byte[i];
            for (int j = 0; j < i; j++) {
                PatternCell cell = (PatternCell) list.get(j);
                // Packs the position into one value, e.g. row 1, column 2 gives 1 * 3 + 2 = 5; a
                // null or empty list yields an empty string.
                bytes[j] = (byte) (cell.getRow() * 3 + cell.getColumn());
            }

        } else {
            return "";
        }
        // The bytes decode with the platform default charset, the same one getBytes uses in the
        // reverse conversion.
        return new String(bytes);
    }

    /**
     * Same packing as patternToString, but for PatternDot lists.
     */
    public static String dotPatternToString(List list) {
        byte bytes[];
        if (list != null) {
            int i = list.size();
            bytes = new byte[i];
            for (int j = 0; j < i; j++) {
                PatternDot dot = (PatternDot) list.get(j);
                bytes[j] = (byte) (dot.getRow() * 3 + dot.getColumn());
            }

        } else {
            return "";
        }
        return new String(bytes);
    }

    /**
     * Inverse of patternToString: each byte splits back into value / 3 and value % 3, so 7 gives row
     * 2, column 1. An empty string gives an empty list, and a null string throws.
     */
    public static List stringToCells(String s) {
        ArrayList cells = new ArrayList();
        byte bytes[] = s.getBytes();
        int i = bytes.length;
        for (int j = 0; j < i; j++) {
            byte value = bytes[j];
            cells.add(PatternCell.of(value / 3, value % 3));
        }

        return cells;
    }
    
    /**
     * Same unpacking as stringToCells, producing PatternDot objects.
     */
    public static List stringToDots(String s) {
        ArrayList dots = new ArrayList();
        byte bytes[] = s.getBytes();
        int i = bytes.length;
        for (int j = 0; j < i; j++) {
            byte value = bytes[j];
            dots.add(PatternDot.of(value / 3, value % 3));
        }

        return dots;
    }

    /**
     * Writes under the same file and key that getSavedPattern reads. commit() writes before
     * returning.
     */
    public static void saveStoredPattern(Context context, String pattern) {
    	SharedPreferences sharedPreferences = context.getSharedPreferences("PreferencesLockPattern", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("KeyLockPattern", pattern);
		editor.commit();
	}

	public static String cellsToHashString(List pattern) {
        // A null list or one with fewer than four entries gives null rather than a string.
        if (pattern == null || pattern.size() < 4)
            return null;
        StringBuffer stringbuffer = new StringBuffer(pattern.size());
        Iterator iterator = pattern.iterator();
        do {
            if (!iterator.hasNext())
                return stringbuffer.toString();
            PatternCell cell = (PatternCell) iterator.next();
            // Appends row then column as decimal digits, so cells (0,1) then (2,2) give "0122";
            // the buffer grows past its initial capacity as needed.
            stringbuffer.append(cell.getRow());
            stringbuffer.append(cell.getColumn());
        } while (true);
    }

    /**
     * Same digit encoding and four-entry minimum as cellsToHashString, applied to PatternDot
     * lists.
     */
    public static String dotsToHashString(List dots) {
        if (dots == null || dots.size() < 4)
            return null;
        StringBuffer stringbuffer = new StringBuffer(dots.size());
        Iterator iterator = dots.iterator();
        do {
            if (!iterator.hasNext())
                return stringbuffer.toString();
            PatternDot dot = (PatternDot) iterator.next();
            stringbuffer.append(dot.getRow());
            stringbuffer.append(dot.getColumn());
        } while (true);
    }

}
