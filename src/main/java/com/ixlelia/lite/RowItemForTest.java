/*
 * Holds the data for one test list row: two image resource ids and two texts, each readable and
 * replaceable through its getter and setter.
 */
package com.ixlelia.lite;

public class RowItemForTest {
	private String title;
	private int imageId2;
	private String soruSayisi;
	
	private int imageId;

	

	public String getSoruSayisi() {
		return soruSayisi;
	}



	public void setSoruSayisi(String soruSayisi) {
		this.soruSayisi = soruSayisi;
	}



	public int getImageId2() {
		return imageId2;
	}



	public void setImageId2(int imageId2) {
		this.imageId2 = imageId2;
	}



	/**
	 * Arguments come in a different order from the fields: first image id, title, the second text,
	 * then the second image id.
	 */
	public RowItemForTest(int imageId,String title,String soruSayisi,int imageId2){
		this.imageId=imageId;
		this.title=title;
		this.imageId2 = imageId2;
		this.soruSayisi = soruSayisi;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
