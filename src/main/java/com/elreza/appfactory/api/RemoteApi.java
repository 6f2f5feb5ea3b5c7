/*
 * Declares the operations the app uses to exchange request objects for reply data: each method
 * takes one request object, some also take an Android Context, and each returns a typed DTO, a
 * plain String or a Boolean. Every method declares ApiException, so callers handle failure through
 * that one checked type rather than through return values. The interface holds no state and sets
 * no call order itself; any ordering, caching or session handling belongs to the implementing
 * class.
 */
package com.elreza.appfactory.api;

import android.content.Context;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.AdListDto;
import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.GoodsOrderInfoDto;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.MainContentListDto;
import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.MyOrderDetailDto;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.MyVoucherDetailDto;
import com.elreza.appfactory.dto.MyVoucherListDto;
import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.PushDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.dto.RequestChangeMobDto;
import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.dto.RequestCheckSmsCodeDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.dto.RequestClientUpdateDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.dto.RequestGetMyOrderDetailDto;
import com.elreza.appfactory.dto.RequestGetOrderListDto;
import com.elreza.appfactory.dto.RequestGetgoodsinfoDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.dto.RequestMyVoucherDetailDto;
import com.elreza.appfactory.dto.RequestMyVoucherListDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.dto.RequestPayOrderDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.dto.RequestPushDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.dto.RequestScoreDetailDto;
import com.elreza.appfactory.dto.RequestScoreRuleDto;
import com.elreza.appfactory.dto.RequestSearchGoodsDto;
import com.elreza.appfactory.dto.RequestSearchSubbranchDto;
import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.dto.RequestSetLoginPassDto;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.dto.RequestUserGradeDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.dto.RequestVerifyCodeDto;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.RequestVoteDto;
import com.elreza.appfactory.dto.RequestVoteListDto;
import com.elreza.appfactory.dto.RequestVoucherListDto;
import com.elreza.appfactory.dto.SaveOrderDto;
import com.elreza.appfactory.dto.ScoreDetailDto;
import com.elreza.appfactory.dto.ScoreRuleDto;
import com.elreza.appfactory.dto.SearchGoodsDto;
import com.elreza.appfactory.dto.SearchSubbranchDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteListDto;
import com.elreza.appfactory.dto.VoucherListDto;

/**
 * Any class implementing this interface must provide every method below, so adding or changing a
 * signature here requires the matching change in each implementation and in its callers.
 */
public interface RemoteApi {

	/**
	 * getConfig is the only method that takes Context first; every other Context-taking method
	 * puts it after the request. Only getConfig and getCityList take an isCached flag, so changing
	 * what isCached means affects both.
	 */
	ConfigDto getConfig(Context context, RequestConfigDto con, boolean isCached)
			throws ApiException;

	/**
	 * Takes no Context, so an implementation has only the request object to work from; compare
	 * getMerchant or getGoodsList, which also receive one.
	 */
	MainContentListDto getMainContentList(RequestMainFormDto contlist)
			throws ApiException;

	ClientUpdateDto getClientUpdate(RequestClientUpdateDto cup)
			throws ApiException;

	PtDetailsDto getPtDetails(RequestPtDetailsDto pt) throws ApiException;

	PtGoodsDetailsDto getPtGoodsDetails(RequestPtGoodsDetailDto pgdd)
			throws ApiException;

	AboutDto getAbout(RequestAboutDto abo, Context context) throws ApiException;

	/**
	 * Replies come back as a plain String rather than a DTO, as they do for getVerifyCode,
	 * userLogout, changePassword and the other String-returning calls, so callers read the content
	 * themselves.
	 */
	String sendFeedBack(RequestUserFeedBackDto urd) throws ApiException;

	String getVerifyCode(RequestVerifyCodeDto vd) throws ApiException;

	/**
	 * Not interchangeable with getLogin: that method takes RequestLoginDto and returns LoginDto,
	 * while this one takes RequestUserLoginDto and returns UserLoginDto.
	 */
	UserLoginDto userLogin(RequestUserLoginDto urd) throws ApiException;

	String userLogout(RequestUserLogoutDto rulo) throws ApiException;

	ScoreRuleDto getScoreRule(RequestScoreRuleDto srd) throws ApiException;

	String setLoginPassword(RequestSetLoginPassDto dto) throws ApiException;

	String changeMobile(RequestChangeMobDto dto) throws ApiException;

	String changeUserInfo(RequestChangeUserInfoDto dto) throws ApiException;

	String changePassword(RequestChangePWDDto dto) throws ApiException;

	String checkSmsCode(RequestCheckSmsCodeDto dto) throws ApiException;

	UserGradeDto getUserGrade(RequestUserGradeDto dto) throws ApiException;

	ScoreDetailDto getScoreDetail(RequestScoreDetailDto dto)
			throws ApiException;

	MerchantDto getMerchant(RequestMerchantDto merdto, Context context)
			throws ApiException;

	TakeoutDto getTakeout(RequestTakeoutDto dto, Context context)
			throws ApiException;

	CityListDto getCityList(RequestCityListDto citydto, Context context,
			boolean isCached) throws ApiException;

	SubBranchDto getSubBranch(RequestSubBranchDto dto, Context context)
			throws ApiException;

	VoteListDto getVoteList(RequestVoteListDto vo) throws ApiException;

	MyVotesDto getMyVotes(RequestMyVotesDto mvo) throws ApiException;

	VoteDetailsDto getVoteDetails(RequestVoteDetailsDto vdetail)
			throws ApiException;

	VoucherListDto getVoucherList(RequestVoucherListDto lis) throws ApiException;

	MyVoucherListDto getMyVoucherList(RequestMyVoucherListDto dto)
			throws ApiException;

	OrderListDto getOrderList(RequestGetOrderListDto dto) throws ApiException;

	/**
	 * Unlike getVoteList, getMyVotes and getVoteDetails, which return DTOs, casting a vote yields
	 * only a String.
	 */
	String vote(RequestVoteDto vdo) throws ApiException;

	/**
	 * Has the same parameters and return type as getCachedGoodsList; Java cannot overload two
	 * methods with identical parameter lists, so they carry separate names and a caller selects
	 * the behaviour only by which name it calls.
	 */
	GoodsListDto getGoodsList(RequestGoodsListDto glist, Context context)
			throws ApiException;

	GoodsOrderInfoDto getGoodsOrderInfo(RequestGetgoodsinfoDto dto)
			throws ApiException;

	/**
	 * Shares its SaveOrderDto return type with payOrder, so code that reads an order result can
	 * process the reply from either call.
	 */
	SaveOrderDto saveOrder(RequestSaveOrderDto dto) throws ApiException;

	MyOrderDetailDto getMyOrderDetail(RequestGetMyOrderDetailDto dto)
			throws ApiException;

	UserAddressListDto getUserAddressList(RequestUserAddressListDto dto)
			throws ApiException;

	/**
	 * This method, getOrderDetailRaw and getOrderDetailAlt all take RequestOrderDetailDto and
	 * return String, differing only in name; getMyOrderDetail is separate, with its own request
	 * type and a MyOrderDetailDto result.
	 */
	String getOrderDetail(RequestOrderDetailDto dto) throws ApiException;

	/**
	 * Returns a boxed Boolean, as do setPushTag and sendErrorMessage; assigning a null result to a
	 * primitive boolean would throw NullPointerException, whereas checkAppInstall returns a
	 * primitive and cannot be null.
	 */
	Boolean deleteUserAddress(RequestDeleteUserAddressDto dto)
			throws ApiException;

	String saveUserAddress(RequestSaveUserAddressDto rsua) throws ApiException;

	CityLocationDto getCityLocation(RequestCityLocationDto rclo)
			throws ApiException;

	LoginDto getLogin(RequestLoginDto rlo) throws ApiException;

	SearchGoodsDto searchGoods(RequestSearchGoodsDto rsge) throws ApiException;

	MyVoucherDetailDto getMyVoucherDetail(RequestMyVoucherDetailDto rmvd)
			throws ApiException;

	SearchSubbranchDto searchSubbranch(RequestSearchSubbranchDto rssb)
			throws ApiException;

	SubbranchDetailsDto getSubbranchDetails(RequestSubbranchDetailsDto rsdd)
			throws ApiException;

	SaveOrderDto payOrder(RequestPayOrderDto rpo) throws ApiException;

	/**
	 * RequestSetPushTag is the one request type here without the Dto suffix.
	 */
	Boolean setPushTag(RequestSetPushTag dto) throws ApiException;

	AdListDto getAdList(RequestGetAdListDto rad) throws ApiException;

	MerchantJoinDto getMerchantJoin(RequestMerchantJoinDto dto,
			Context context) throws ApiException;

	MemberServiceDto getMemberService(RequestMemberServiceDto dto,
			Context context) throws ApiException;

	/**
	 * Identical in parameters and result to getGoodsList, so a caller can switch between the two
	 * without changing how it builds the request or reads the GoodsListDto.
	 */
	GoodsListDto getCachedGoodsList(RequestGoodsListDto glist, Context context)
			throws ApiException;

	AppointMentDto getAppointment(RequestAppointmentDto aodto, Context context)
			throws ApiException;

	PushDto getPush(RequestPushDto pdto) throws ApiException;

	/**
	 * Takes the same request type that CrashReporter fills with the IMEI, merchant id, OS version,
	 * phone model, session id and stack-trace report.
	 */
	Boolean sendErrorMessage(RequestSendErrorMessageDto rsem)
			throws ApiException;

	boolean checkAppInstall(RequestAppInstallDto rai) throws ApiException;

	String getOrderDetailRaw(RequestOrderDetailDto dto) throws ApiException;

	String getOrderDetailAlt(RequestOrderDetailDto dto) throws ApiException;

	/**
	 * The only method whose argument is not a Request-prefixed type; it takes an UploadPicDto and
	 * returns a String.
	 */
	String uploadPic(UploadPicDto pic) throws ApiException;
}
