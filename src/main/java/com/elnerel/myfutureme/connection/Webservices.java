/*
 * Holds the request codes that tasks echo back through HandleCallback.onResult, and the endpoint
 * paths used with the HOST base URL.
 */
package com.elnerel.myfutureme.connection;

public class Webservices {
	
	/**
	 * A caller passes one of these codes when starting a task and switches on it in onResult to
	 * tell which request finished.
	 */
	public static final int CODE_LOGIN = 1;
	public static final int CODE_INVITATION = 2;
	public static final int CODE_PROMOTION = 3;
	public static final int CODE_MY_GRPUP = 4;
	public static final int CODE_ACCEPT_DECLINE = 5;
	public static final int CODE_HASH_TAG = 6;
	public static final int LEFT_RIGHT_GROUP = 7;
	public static final int CODE_IMAGE_TAG = 8;
	public static final int CODE_QUESTION = 9;
	public static final int CODE_REPLY_HELP = 8;
	public static final int CODE_HELP_LIST = 10;
	public static final int CODE_PROMO_DETAIL = 11;
	public static final int CODE_QUESTION_DETAIL = 12;
	public static final int CODE_SMOOTH_DETAIL = 13;
	public static final int CODE_POKE_FRND = 13;
	
	
	
	/**
	 * The string fields are static but not final, so any code can reassign them at runtime.
	 */
	public static  String LOGIN="/user";
	/**
	 * Base URL; the path fields hold only the part after it, each starting with a slash.
	 */
	public static  String HOST="https://service.example/api";
	
	public static  String INVITATION="/user/invitation";
	public static  String PROMOTION="/user/promotioncode";
	public static  String MY_GROUP="/user/my_group";
	public static  String ACCEPT_DECLINE="/user/changestatus";
	public static  String HASH_TAG="/user/set_hash_tag";
	public static  String IMAGE_UPLOAD="/user/image_upload";
	public static  String LEFT_RIGHT_GROUP_WS="/achievements/invitedgroup2";
	public static  String QUESTION="/achievements/help";
	public static  String REPLY_HELP="/achievements/reply_help";
	public static  String HELP_LIST="/achievements/help_list";
	public static  String PROMO_DETAIL="/user/getcontentbykey";
	public static  String GET_QUESTION_DETAIL="/achievements/get_question";
	public static  String SMOOTH_DETAIL="/user/getcontentbykey";
	public static  String POKE_FRND="/achievements/poke";
}
