package com.ixlelia.lite;

/**
 * One list row of the story, joke and grammar lists: an icon id, a title and an arrow id.
 */
public class RowItem {
	private int imageId;
	private String title;
	private int imageId2;

	public RowItem(int imageId, String title, int imageId2) {
		this.imageId = imageId;
		this.title = title;
		this.imageId2 = imageId2;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}

	public int getImageId2() {
		return imageId2;
	}
}
