/*
 * Mutable holder for a banner bitmap; image stays null until setImage is called.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * One home-page banner: its image.
 */
public class BannerItem {

	private Bitmap image;

	public BannerItem() {
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public Bitmap getImage() {
		return image;
	}
}
