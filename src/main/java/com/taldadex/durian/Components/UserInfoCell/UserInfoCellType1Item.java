/*
 * Holds the values a UserInfoCellType1 displays: profile image size and path, tag text size and
 * tag text, all fixed at construction and exposed through getters only.
 */
package com.taldadex.durian.Components.UserInfoCell;

public class UserInfoCellType1Item {
	
	private int profileImageWidth;
	private int profileImageHeight;
	private String profileImagePath;
	private int userTagTextSize;
	private String userTag;

	public int getProfileImageWidth() {
		return profileImageWidth;
	}
	
	public int getProfileImageHeight() {
		return profileImageHeight;
	}
	
	public String getProfileImagePath() {
		return profileImagePath;
	}
	
	public int getUserTagTextSize() {
		return userTagTextSize;
	}
	
	public String getUserTag() {
		return userTag;
	}
	
	/**
	 * Stores the arguments unchanged; a null or blank path makes the cell show its default image.
	 */
	public UserInfoCellType1Item(int profileImageWidth,
							     int profileImageHeight, 
							     String profileImagePath,
							     int userTagTextSize,
							     String userTag) {
		
		this.profileImageWidth = profileImageWidth;
		this.profileImageHeight = profileImageHeight;
		this.profileImagePath = profileImagePath;
		this.userTagTextSize = userTagTextSize;
		this.userTag = userTag;
	}
	
}
