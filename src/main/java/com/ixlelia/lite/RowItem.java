package com.ixlelia.lite;

/**
 * One list row of the story, joke and grammar lists: an icon id, a title and an arrow id, with no
 * question count.
 */
public class RowItem extends RowItemForTest {

	public RowItem(int imageId, String title, int imageId2) {
		super(imageId, title, "", imageId2);
	}
}
