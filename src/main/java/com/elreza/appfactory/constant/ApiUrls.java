/*
 * Builds every endpoint address once, when the class is first initialised, by appending a fixed
 * path segment to one shared base. The fields are static final but not compile-time constants, so
 * callers read them at run time instead of inlining them, and all of them use whatever base was in
 * effect at initialisation.
 */
package com.elreza.appfactory.constant;

/**
 * Addresses of the shop server. The base is the system property "appfactory.server", which
 * defaults to the server on this machine.
 */
public class ApiUrls {

	/**
	 * Read once; setting the property after this class has been initialised changes nothing. The
	 * value must end with a slash because each segment is appended without one: a base ending in
	 * "app" with no slash would turn LOGIN_URL into "...applogin".
	 */
	public static final String BASE_URL = System.getProperty("appfactory.server", "http://localhost:8080/appfactory/");

	/**
	 * Each name below is just the base plus a lower-case segment, so moving the server path means
	 * changing the base, not these lines.
	 */
	public static final String ABOUT_URL = BASE_URL + "about";
	public static final String AD_LIST_URL = BASE_URL + "adlist";
	public static final String APPOINTMENT_URL = BASE_URL + "appointment";
	public static final String APP_INSTALL_URL = BASE_URL + "appinstall";
	public static final String CHANGE_PASSWORD_URL = BASE_URL + "changepassword";
	public static final String CHANGE_USER_INFO_URL = BASE_URL + "changeuserinfo";
	public static final String CITY_LOCATION_URL = BASE_URL + "citylocation";
	public static final String CONFIG_URL = BASE_URL + "config";
	public static final String DELETE_USER_ADDRESS_URL = BASE_URL + "deleteuseraddress";
	public static final String ERROR_MESSAGE_URL = BASE_URL + "errormessage";
	public static final String FEEDBACK_URL = BASE_URL + "feedback";
	public static final String GOODS_LIST_URL = BASE_URL + "goodslist";
	public static final String LOGIN_URL = BASE_URL + "login";
	public static final String MEMBER_SERVICE_URL = BASE_URL + "memberservice";
	public static final String MERCHANT_URL = BASE_URL + "merchant";
	public static final String MY_VOTES_URL = BASE_URL + "myvotes";
	public static final String PT_DETAILS_URL = BASE_URL + "ptdetails";
	public static final String PT_GOODS_DETAILS_URL = BASE_URL + "ptgoodsdetails";
	public static final String PUSH_TAG_URL = BASE_URL + "pushtag";
	public static final String PUSH_URL = BASE_URL + "push";
	public static final String SAVE_ORDER_URL = BASE_URL + "saveorder";
	public static final String SAVE_USER_ADDRESS_URL = BASE_URL + "saveuseraddress";
	public static final String SERVICE_URL = BASE_URL + "service";
	public static final String SUBBRANCH_DETAILS_URL = BASE_URL + "subbranchdetails";
	public static final String SUBBRANCH_URL = BASE_URL + "subbranch";
	public static final String TAKEOUT_URL = BASE_URL + "takeout";
	public static final String UPLOAD_PIC_URL = BASE_URL + "uploadpic";
	public static final String USER_ADDRESS_LIST_URL = BASE_URL + "useraddresslist";
	public static final String USER_GRADE_URL = BASE_URL + "usergrade";
	public static final String USER_LOGIN_URL = BASE_URL + "userlogin";
	public static final String USER_LOGOUT_URL = BASE_URL + "userlogout";
	public static final String VOTE_DETAILS_URL = BASE_URL + "votedetails";
	public static final String VOTE_LIST_URL = BASE_URL + "votelist";
	public static final String VOTE_URL = BASE_URL + "vote";
}
