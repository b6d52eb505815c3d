/*
 * Data holder shared by the picture screens. ActicitySplash turns thumbpicture and urlpicture into
 * full URLs and sorts rows by type. ActivityGallery sets only thumbpicture, to a file URI, and
 * AdapterData reads only thumbpicture.
 */
package com.telralor.picture.status.adapter;

/**
 * One picture row of the picture server: its thumbnail, picture, status text and category.
 */
public class ObjectQuotePicture {
	private String id;
	private String thumbpicture;
	/**
	 * Every field is a String as served, so type is matched against "0" to "4" as text, and height
	 * and width are not numbers.
	 */
	private String urlpicture;
	private String description;
	private String type;
	private String height;
	private String width;

	public void setId(String id) {
		this.id = id;
	}

	public String getThumbpicture() {
		return thumbpicture;
	}

	public void setThumbpicture(String thumbpicture) {
		this.thumbpicture = thumbpicture;
	}

	public String getUrlpicture() {
		return urlpicture;
	}

	public void setUrlpicture(String urlpicture) {
		this.urlpicture = urlpicture;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
