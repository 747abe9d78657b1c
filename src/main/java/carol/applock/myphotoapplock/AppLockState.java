/*
 * A lock screen writes pickedImageUri and one routing set before it opens a crop screen, which
 * reads them to pick the theme and file; AppLockHeart_Activity, for example, sets
 * pickThemeBackground, forHeartTheme and lock3Selected. Being static, the values last as long as
 * the process, across activities, until something resets them. An instance only pairs a title with
 * an asset path.
 */
package carol.applock.myphotoapplock;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * State shared across screens in static fields; nothing clears them but their readers. An instance
 * is one entry of the themes list.
 */
public class AppLockState {

	/** The image the crop screens open. */
	public static Uri pickedImageUri;
	/** pickedImageUri is a file path (album picker), not a content URI. */
	public static boolean cropResultPending;

	/**
	 * A theme's background crop in AppLockCropImageActivityBg: pickThemeBackground, one for* flag
	 * (the theme's setter) and one lock*Selected flag (its Background/lockN_bg.jpg).
	 */
	public static boolean pickThemeBackground;
	/**
	 * Names and numbers do not line up: AppLockTheme7 sets forTheme7 together with lock6Selected,
	 * and AppLockHeart_Activity sets forHeartTheme with lock3Selected.
	 */
	public static boolean forRoundTheme;
	public static boolean forWithoutRoundTheme;
	public static boolean forNewFaceTheme;
	public static boolean forHeartTheme;
	public static boolean forRoundRoundTheme;
	public static boolean forTheme6;
	public static boolean forTheme7;
	public static boolean forTheme8;
	public static boolean forLockPattern;
	public static boolean forBlackDotPattern;
	public static boolean lockBgSelected;
	public static boolean lock1Selected;
	public static boolean lock2Selected;
	public static boolean lock3Selected;
	public static boolean lock4Selected;
	public static boolean lock5Selected;
	public static boolean lock6Selected;
	public static boolean lock7Selected;
	public static boolean lock8Selected;
	public static boolean lock9Selected;
	public static boolean pickAllBackgrounds;

	/**
	 * Drops the routing of a theme's background crop when the crop screen is left without one, so
	 * that it cannot route a later crop.
	 */
	static void clearThemeBackgroundRouting() {
		// Chained assignment sets every routing flag false in one statement; pickedImageUri,
		// cropResultPending and the AppLockCropImageActivity set are left as they are.
		pickThemeBackground = forRoundTheme = forWithoutRoundTheme = forNewFaceTheme = forHeartTheme = forRoundRoundTheme
				= forTheme6 = forTheme7 = forTheme8 = forLockPattern = forBlackDotPattern = false;
		// lockBgSelected is cleared along with the nine numbered flags.
		lockBgSelected = lock1Selected = lock2Selected = lock3Selected = lock4Selected = lock5Selected = lock6Selected
				= lock7Selected = lock8Selected = lock9Selected = false;
	}

	/** The same routing for AppLockCropImageActivity. */
	public static boolean cropThemeBackground;
	public static boolean roundThemeCrop;
	public static boolean withoutRoundThemeCrop;
	public static boolean newFaceThemeCrop;
	public static boolean heartThemeCrop;
	public static boolean roundRoundThemeCrop;
	public static boolean theme6Crop;
	public static boolean theme7Crop;
	public static boolean theme8Crop;
	public static boolean lockPatternCrop;
	public static boolean blackDotPatternCrop;
	public static boolean cropSettingBackground;

	/** Tile themes 5 to 7 (AppLockThem6, AppLockTheme7, AppLockTheme8) after a crop. */
	public static boolean newTheme6;
	public static boolean newTheme7;
	public static boolean newTheme8;
	public static Bitmap newThemeImage;
	public static Bitmap newThemeBitmap;
	public static boolean lock5Theme;
	public static boolean lock6Theme;
	public static boolean lock7Theme;

	/** Name of the key whose picture is being picked, and its cropped picture. */
	public static String selectedThumbKey;
	public static Bitmap selectedBitmap;

	/** Snapshot shown first in AppLockMyimageActivity. */
	public static int selectedImagePosition;
	public static boolean shouldShowApply;
	public static boolean isActive;
	public static boolean isFromThemes;
	public static boolean isPatternFromThemes;
	public static boolean isLockServiceStarted;
	public static boolean defaultBackgroundOpened;

	/**
	 * The title and asset path of one themes-list entry.
	 */
	String title;
	String assetPath;

	/**
	 * Package-private, so only code in this package creates entries.
	 */
	AppLockState(String title, String assetPath) {
		this.title = title;
		this.assetPath = assetPath;
	}
}
