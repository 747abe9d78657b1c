/*
 * Plain holder for one album row; the constructor sets only the name and the cover, so photoCount
 * stays 0 until setPhotoCount is called.
 */
package carolphotostudio.photoart.media;

/**
 * One album row of the picker: a MediaStore bucket, or "All Photos", with its newest photo as cover.
 */
public class AlbumItem {
	public PhotoItem coverPhoto;
	public String bucketName;
	int photoCount;

	public AlbumItem(String bucketName, PhotoItem coverPhoto) {
		this.bucketName = bucketName;
		this.coverPhoto = coverPhoto;
	}

	public int getPhotoCount() {
		return photoCount;
	}

	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}
}
