/*
 * Holds one picker photo under two forms of the same raw file path, plus whether the photo is
 * checked.
 */
package carolphotostudio.photoart.media;

/**
 * One photo of the picker: imagePath is a file:// URI for the image loaders, uriString the plain
 * file path that the crop screen decodes.
 */
public class PhotoItem {
	public String imagePath;
	public String uriString;
	boolean checked;

	public PhotoItem(String path) {
		imagePath = "file://" + path;
		uriString = path;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
