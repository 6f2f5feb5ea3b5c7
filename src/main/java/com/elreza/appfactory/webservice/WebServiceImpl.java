/*
 * Implements RemoteApi by turning each request DTO into JSON with Gson, posting it through
 * PreferenceUtil.post to an ApiUrls endpoint, and mapping the reply to a DTO, a Boolean or a
 * status String. Every call first stamps the app's pid resource onto the request. It then checks
 * for a null reply and, in most methods, for a reply that is not a JSON object, before reading the
 * field ret. A ret of -2 makes most methods fetch a fresh session id from SessionManager, write it
 * into the same request object and call themselves once more with sid true, so a renewal chain
 * posts at most twice. Public methods start that chain with sid false, and the goods list, branch
 * list, cities and config are also kept as raw text in PreferenceUtil entries.
 */
package com.elreza.appfactory.webservice;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.elreza.appfactory.constant.ApiUrls;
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
import com.elreza.appfactory.dto.SpecialGoodsDto;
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
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.api.RemoteApi;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state. The three fields are fixed at construction, and each method builds its
 * own Gson, request text and result. Calls share data only through the request objects they
 * modify, through SessionManager, and through the PreferenceUtil entries "goods", "subbranch",
 * "subbranchTimestamp", "citysList" and "configs".
 */
public class WebServiceImpl implements RemoteApi {

    /**
     * Read from the application class once, when the instance is built, so that context must exist
     * before any WebServiceImpl is created. Java runs field initializers in declaration order, and
     * resources below is derived from this field, so the two must keep their order.
     */
    Context appContext = APPFactoryApplication.getAppContext();

    /**
     * Used on each call to read R.string.pid. The Context parameters some methods take serve only
     * the PreferenceUtil entries and the recursive calls, never this lookup.
     */
    private Resources resources = this.appContext.getResources();

    /**
     * Tag for the Log.d lines. Most methods log the request JSON as requestdata after posting it,
     * and the reply as responcedata after the null check and, where present, the JSON check.
     */
    private String logTag = "WebServiceImpl";

    /**
     * Posts to ABOUT_URL and returns the Gson-parsed AboutDto. Only a ret equal to the string "-2"
     * is acted on, so "-1" or any other code stays inside the DTO for the caller to inspect. The
     * context argument is passed only to the repeated call.
     */
    private AboutDto fetchAbout(final RequestAboutDto params, final Context context, final boolean sid) throws ApiException {

        // pid goes into the caller's own request object before toJson, because Gson reads the
        // fields at the moment it serializes. For the same reason, the session id set further down
        // reaches the server only through the repeated call, which serializes params afresh.
        params.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(params);

        // ApiExceptions raised inside this try are not caught by the handler below. So the
        // messages thrown here, and those from the repeated call, reach the caller unchanged; only
        // JsonSyntaxException is turned into 网络连接失败.
        try {
            // The reply comes back as a String. A null reply is reported as 网络连接失败 before any
            // parsing is tried.
            final String response = PreferenceUtil.post(ApiUrls.ABOUT_URL, request);
            Log.d(logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            // isResponseError only checks that the text parses as a JSON object. Text that does
            // not, such as an empty body or a JSON array, stops here, so Gson below is only given
            // JSON objects.
            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(logTag, "responcedata:" + response);

            // When the JSON does not fit AboutDto's field types, Gson throws JsonSyntaxException,
            // which the catch at the end turns into 网络连接失败.
            AboutDto aboutDto = gson.fromJson(response, AboutDto.class);

            // getRet is compared as a string, so a reply with no ret gives null and is returned
            // untouched. Example: ret "0" or "-1" returns at once, while ret "-2" on the first
            // call leads to a second post with a fresh session id.
            if (aboutDto != null && aboutDto.getRet() != null && aboutDto.getRet().equals("-2")) {

                // sid is true only on the repeated call. A second -2 therefore throws here instead
                // of fetching another session id and recursing again.
                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                // SessionManager supplies the replacement id. TextUtils.isEmpty treats null and ""
                // alike, so either one ends the call with SessionId错误 instead of retrying with a
                // blank session.
                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                // The id is written into the same params object, and then the method calls itself
                // with sid true. That call stamps pid again and serializes the updated params, and
                // its result replaces this one whatever its ret.
                params.setSessionid(sessionId);
                aboutDto = this.fetchAbout(params, context, true);
            }
            return aboutDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to AD_LIST_URL and reads ret as an integer. 0 parses the whole reply into AdListDto,
     * -1 throws the server's txt, -2 renews the session once, and any other value throws 返回数据异常.
     * So, unlike the DTO-checking methods, no error code comes back inside a returned object.
     */
    private AdListDto fetchAdList(final RequestGetAdListDto dto, final boolean sid) throws ApiException {

        // dto belongs to the caller, so after the call it still carries this pid and, after a -2,
        // the renewed session id.
        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {

            final String response = PreferenceUtil.post(ApiUrls.AD_LIST_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            // optInt returns 0 when ret is missing or not numeric, and it converts numeric
            // strings. Example: {"ret":"-2"} gives -2 and triggers the renewal, while {"txt":"x"}
            // with no ret gives 0 and is parsed as a successful AdListDto.
            final int ret = jsonObject.optInt("ret");
            AdListDto adListDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                adListDto = gson.fromJson(response, AdListDto.class);
                // -1请求错误
            } else if (ret == -1) {
                // optString returns an empty string when txt is absent, so the ApiException
                // message can be empty.
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret == -2) {
                // sid is true only inside the repeated call, so a second -2 throws here. This caps
                // the renewal chain at two posts.
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                // Only sessionid changes on dto. The repeated call re-stamps pid and
                // re-serializes, so the new id is in its request text.
                dto.setSessionid(sessionId);
                adListDto = this.fetchAdList(dto, true);
                // 其它错误
            } else {
                throw new ApiException("返回数据异常");
            }

            return adListDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to APPOINTMENT_URL and returns the AppointMentDto with whatever ret the server sent;
     * only ret "-2" leads to one session renewal and a second post. Like fetchAbout, it builds no
     * JSONObject itself, so it has no JSONException catch.
     */
    private AppointMentDto fetchAppointment(final RequestAppointmentDto params, final Context context, final boolean sid) throws ApiException {

        params.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(params);

        try {
            final String response = PreferenceUtil.post(ApiUrls.APPOINTMENT_URL, request);
            Log.d(logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(logTag, "responcedata:" + response);

            AppointMentDto appointMentDto = gson.fromJson(response, AppointMentDto.class);

            // A null getRet, as from a reply without ret, skips the renewal and returns the DTO as
            // parsed.
            if (appointMentDto != null && appointMentDto.getRet() != null && appointMentDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                params.setSessionid(sessionId);
                // The repeated call's DTO, including any ret other than "-2", becomes the result.
                appointMentDto = fetchAppointment(params, context, true);
            }
            return appointMentDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }
    }

    /**
     * If isLoadFromCache is set and the "goods" entry is non-empty, the stored reply comes back
     * marked loadFromWebSuccess false and nothing is posted. Otherwise the request is posted, a
     * page "1" reply with ret 0 is stored under "goods", and the parsed list is marked
     * loadFromWebSuccess true unless its ret is "-2". Other ret values, "-1" included, come back
     * inside the DTO for the caller to inspect.
     */
    private GoodsListDto fetchGoodsList(final RequestGoodsListDto dto, final Context context, final boolean sid) throws ApiException {

        // pid is stamped even when the stored list is returned without posting, so the caller's
        // dto changes in either branch.
        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            String response;

            // 如果施行加载本地的话
            if (dto.isLoadFromCache()) {
                // 加载本地缓存
                final String goods = PreferenceUtil.getString(context, "goods", "");

                // Only a non-empty stored entry is used. An absent entry reads as the default ""
                // and, like an empty one, falls through to the same post the non-cached branch
                // makes.
                if (!goods.equals("")) {
                    // The stored text is parsed with no ret or session check and marked
                    // loadFromWebSuccess false, so a caller can tell a stored list from a fresh
                    // one.
                    final GoodsListDto goodsList = gson.fromJson(goods, GoodsListDto.class);
                    goodsList.setLoadFromWebSuccess(false);
                    return goodsList;

                } else {
                    // dto keeps isLoadFromCache set, so if this post gets -2, the repeated call
                    // enters this branch again. A -2 reply is never written to the entry, so
                    // unless something else has filled it meanwhile, that call posts again with
                    // the new session id.
                    response = PreferenceUtil.post(ApiUrls.GOODS_LIST_URL, request);
                }

                // 不施行加载本地的话
            } else {
                response = PreferenceUtil.post(ApiUrls.GOODS_LIST_URL, request);
            }

            Log.d(this.logTag, "requestdata:" + request);

            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }
            Log.d(this.logTag, "responcedata:" + response);

            // 将第一页面的数据加以缓存
            if (dto.getP() != null) {
                // Both tests are string comparisons. Example: p "1" with ret "0" overwrites the
                // entry, while p "2", or p "1" with ret "-1" or "-2", leaves the earlier entry in
                // place. A null p skips storing altogether.
                if (dto.getP().equals("1") && "0".equals(gson.fromJson(response, GoodsListDto.class).getRet())) {
                    // Only a reply with ret 0 is stored, as raw text, not the parsed list, so the
                    // cache path above parses it again on each read.
                    PreferenceUtil.putString(context, "goods", response);
                }
            }

            // The reply is parsed a second time here from the same text, so the stored string and
            // the returned object describe one reply.
            GoodsListDto goodsList = gson.fromJson(response, GoodsListDto.class);

            // Any ret other than "-2", including "-1" or null, takes the else branch and is marked
            // as loaded from the web.
            if (goodsList != null && goodsList.getRet() != null && goodsList.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                dto.setSessionid(sessionId);

                // The repeated call sets loadFromWebSuccess on its own result, which is why this
                // branch does not set it.
                goodsList = this.fetchGoodsList(dto, context, true);

            } else {
                goodsList.setLoadFromWebSuccess(true);
            }

            return goodsList;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }
    }

    /**
     * Posts to the shared SERVICE_URL and parses the reply as GoodsOrderInfoDto, using the same
     * integer ret rules as fetchAdList. Several methods post to SERVICE_URL with the same call, so
     * only the request body differs between them.
     */
    private GoodsOrderInfoDto fetchGoodsOrderInfo(final RequestGetgoodsinfoDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request.toString());
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            // A reply that lacks ret reads as 0 here and is returned as a successful
            // GoodsOrderInfoDto.
            final int ret = jsonObject.optInt("ret");
            GoodsOrderInfoDto goodsOrderInfoDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                goodsOrderInfoDto = gson.fromJson(response, GoodsOrderInfoDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The repeated call can itself return a result, throw the server's txt or throw
                // 返回数据异常. Only a second -2 ends in SessionId错误.
                goodsOrderInfoDto = this.fetchGoodsOrderInfo(dto, true);
                // 其它错误
            } else {
                throw new ApiException("返回数据异常");
            }

            return goodsOrderInfoDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Fetches one list from SERVICE_URL and, on ret 0, writes a type number into each item
     * according to the request's command, so items fetched by different commands carry different
     * types. Error codes follow the integer ret rules of fetchAdList.
     */
    private MainContentListDto fetchMainContent(final RequestMainFormDto params, final boolean sid)
            throws ApiException {
        params.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(params);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            final JSONObject jsonObjet = new JSONObject(response);
            final int ret = jsonObjet.optInt("ret");
            MainContentListDto mainContentListDto;
            if (ret == 0) {
                mainContentListDto = gson.fromJson(response, MainContentListDto.class);
                // getCmd must not be null, since toLowerCase is called on it, and lowering makes
                // the match ignore case. Example: "MainVote" becomes "mainvote", so every item
                // gets type 4. A command outside the five names leaves each item's type as Gson
                // parsed it.
                final String cmd = params.getCmd().toLowerCase();
                // A ret 0 reply must carry a list, because size() is called on getList(). An empty
                // list leaves nothing to tag.
                for (int i = 0; i < mainContentListDto.getList().size(); i++) {
                    if (cmd.equals("mainpromotion")) {
                        mainContentListDto.getList().get(i).setType(1);
                    } else if (cmd.equals("mainboutique")) {
                        mainContentListDto.getList().get(i).setType(2);
                    } else if (cmd.equals("mainpreferen")) {
                        mainContentListDto.getList().get(i).setType(3);
                    } else if (cmd.equals("mainvote")) {
                        mainContentListDto.getList().get(i).setType(4);
                    } else if (cmd.equals("mainvoucherlist")) {
                        mainContentListDto.getList().get(i).setType(5);
                    }
                }
            } else if (ret == -1) {
                // On -1 nothing is tagged; the server's txt, or "" if it is missing, becomes the
                // exception message.
                throw new ApiException(jsonObjet.optString("txt"));
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                params.setSessionid(sessionId);
                // On a -2, the items are tagged inside the repeated call, which reads the same
                // cmd, so the tags do not depend on whether a renewal happened.
                mainContentListDto = this.fetchMainContent(params, true);
            } else {
                throw new ApiException("返回数据异常");
            }
            return mainContentListDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            throw new ApiException("返回数据异常");
        }
    }

    /**
     * Posts to MEMBER_SERVICE_URL and returns the MemberServiceDto as parsed. A ret of "-2" renews
     * the session once, and any other ret is left in the DTO for the caller. The context only
     * travels to the repeated call.
     */
    private MemberServiceDto fetchMemberService(final RequestMemberServiceDto params, final Context context, final boolean sid) throws ApiException {

        params.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(params);

        try {
            final String response = PreferenceUtil.post(ApiUrls.MEMBER_SERVICE_URL, request);
            Log.d(logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(logTag, "responcedata:" + response);

            MemberServiceDto memberServiceDto = gson.fromJson(response, MemberServiceDto.class);

            // Any ret other than "-2", null included, skips the renewal and returns the DTO as
            // parsed.
            if (memberServiceDto != null && memberServiceDto.getRet() != null && memberServiceDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                params.setSessionid(sessionId);
                // The repeated call posts the updated params; if its reply is "-2" again, it
                // throws SessionId错误 because sid is true there.
                memberServiceDto = fetchMemberService(params, context, true);
            }
            return memberServiceDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to MERCHANT_URL and reads the reply as MerchantDto, following the same DTO-checking
     * pattern as fetchMemberService: only ret "-2" is acted on, with one session renewal.
     */
    private MerchantDto fetchMerchant(final RequestMerchantDto params, final Context context, final boolean sid) throws ApiException {

        params.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(params);

        try {

            final String response = PreferenceUtil.post(ApiUrls.MERCHANT_URL, request);

            Log.d(logTag, "requestdata:" + request);

            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(logTag, "responcedata:" + response);

            // A reply whose fields do not match MerchantDto's types makes Gson throw
            // JsonSyntaxException, which leaves as 网络连接失败.
            MerchantDto memberServiceDto = gson.fromJson(response, MerchantDto.class);

            if (memberServiceDto != null && memberServiceDto.getRet() != null && memberServiceDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                params.setSessionid(sessionId);
                memberServiceDto = fetchMerchant(params, context, true);
            }
            return memberServiceDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to the same MEMBER_SERVICE_URL as fetchMemberService but reads the reply as
     * MerchantJoinDto. The two calls differ only in the request body, since both pass the same URL
     * to PreferenceUtil.post.
     */
    private MerchantJoinDto fetchMerchantJoin(final RequestMerchantJoinDto params, final Context context, final boolean sid) throws ApiException {

        params.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(params);

        try {
            final String response = PreferenceUtil.post(ApiUrls.MEMBER_SERVICE_URL, request);
            Log.d(logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(logTag, "responcedata:" + response);

            MerchantJoinDto memberServiceDto = gson.fromJson(response, MerchantJoinDto.class);

            if (memberServiceDto != null && memberServiceDto.getRet() != null && memberServiceDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                params.setSessionid(sessionId);
                // A -2 here renews the session only for this params object; other request objects
                // keep their old session id until they meet -2 themselves.
                memberServiceDto = fetchMerchantJoin(params, context, true);
            }
            return memberServiceDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to SERVICE_URL and parses MyOrderDetailDto with the integer ret rules: 0 parses, -1
     * throws txt, -2 renews once, and anything else throws 返回数据异常.
     */
    private MyOrderDetailDto fetchMyOrderDetail(final RequestGetMyOrderDetailDto dto, final boolean sid) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request.toString());
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            // Example: ret 3 throws 返回数据异常, ret -1 throws the server's txt, and ret 0 returns the
            // parsed detail.
            final int ret = jsonObject.optInt("ret");
            MyOrderDetailDto myOrderDetailDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                myOrderDetailDto = gson.fromJson(response, MyOrderDetailDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The repeated call serializes dto with the new session id; its outcome, returned
                // or thrown, becomes this call's outcome.
                myOrderDetailDto = this.fetchMyOrderDetail(dto, true);
                // 其它错误
            } else {
                throw new ApiException("返回数据异常");
            }

            return myOrderDetailDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to MY_VOTES_URL without the isResponseError check, so text that is not a JSON object
     * first fails in the JSONObject constructor and leaves as 网络连接失败. Each ret other than 0 and
     * -2, -1 included, throws the server's txt.
     */
    private MyVotesDto fetchMyVotes(final RequestMyVotesDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.MY_VOTES_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            // The reply is logged here before any parse, so even a body that then fails as JSON
            // appears in the log.
            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            MyVotesDto myVotesDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                myVotesDto = gson.fromJson(response, MyVotesDto.class);
                // 除-2以外的错误
            } else if (ret != -2) {
                // This branch covers -1 and any code other than 0 and -2. Example: ret 5 throws
                // the server's txt, where fetchAdList would throw 返回数据异常.
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The renewed chain ends here at most once; a second -2 throws SessionId错误 inside
                // the repeated call.
                myVotesDto = this.fetchMyVotes(dto, true);
            }

            return myVotesDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to SERVICE_URL and parses MyVoucherDetailDto: 0 parses, -1 throws txt, -2 renews once,
     * and any other value throws 返回数据异常. A JSONException passes on the parser's own message
     * instead of a fixed text.
     */
    private MyVoucherDetailDto fetchMyVoucherDetail(final RequestMyVoucherDetailDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            MyVoucherDetailDto myVoucherDetailDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                myVoucherDetailDto = gson.fromJson(response, MyVoucherDetailDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                // Reached for any ret other than 0, -1 and -2; the -2 case is handled by the final
                // else.
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // dto now carries the new session id, and the repeated call re-serializes it
                // before posting.
                myVoucherDetailDto = this.fetchMyVoucherDetail(dto, true);

            }

            return myVoucherDetailDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException(e.getMessage());
        }

    }

    /**
     * Posts to SERVICE_URL and parses MyVoucherListDto, with the same branch order and
     * JSONException handling as fetchMyVoucherDetail.
     */
    private MyVoucherListDto fetchMyVoucherList(final RequestMyVoucherListDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            MyVoucherListDto myVoucherListDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                myVoucherListDto = gson.fromJson(response, MyVoucherListDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                // Example: ret 1 throws 返回数据异常, ret -1 throws the server's txt, and ret -2 goes to
                // the renewal below.
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The list from the repeated call, or its exception, is the outcome of this call.
                myVoucherListDto = this.fetchMyVoucherList(dto, true);

            }

            return myVoucherListDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException(e.getMessage());
        }

    }

    /**
     * Posts to SERVICE_URL and parses OrderListDto using the integer ret rules of fetchAdList;
     * JSON failures map to 返回数据异常.
     */
    private OrderListDto fetchOrderList(final RequestGetOrderListDto dto, final boolean sid) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request.toString());
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            // A reply without ret counts as 0, so it is parsed as a list and returned.
            final int ret = jsonObject.optInt("ret");
            OrderListDto orderListDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                orderListDto = gson.fromJson(response, OrderListDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The renewal reuses dto, so paging or filter fields already on it are sent again
                // unchanged alongside the new session id.
                orderListDto = this.fetchOrderList(dto, true);
                // 其它错误
            } else {
                throw new ApiException("返回数据异常");
            }

            return orderListDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }
    }

    /**
     * Posts to PT_DETAILS_URL and returns the PtDetailsDto as parsed, with one session renewal
     * when ret is "-2". It takes no context, so nothing here touches stored entries.
     */
    private PtDetailsDto fetchPtDetails(final RequestPtDetailsDto params, final boolean sid) throws ApiException {

        params.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(params);

        try {
            final String response = PreferenceUtil.post(ApiUrls.PT_DETAILS_URL, request);
            Log.d(logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(logTag, "responcedata:" + response);

            PtDetailsDto ptDetailsDto = gson.fromJson(response, PtDetailsDto.class);

            // Any other ret, including null, is returned inside the DTO for the caller to inspect.
            if (ptDetailsDto != null && ptDetailsDto.getRet() != null && ptDetailsDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                params.setSessionid(sessionId);
                ptDetailsDto = fetchPtDetails(params, true);
            }
            return ptDetailsDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to PT_GOODS_DETAILS_URL and returns PtGoodsDetailsDto with the DTO-checking pattern:
     * only ret "-2" triggers one renewal.
     */
    private PtGoodsDetailsDto fetchPtGoodsDetails(final RequestPtGoodsDetailDto params, final boolean sid) throws ApiException {

        params.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(params);

        try {
            final String response = PreferenceUtil.post(ApiUrls.PT_GOODS_DETAILS_URL, request);
            Log.d(logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(logTag, "responcedata:" + response);

            PtGoodsDetailsDto goodsDetailsDto = gson.fromJson(response, PtGoodsDetailsDto.class);

            if (goodsDetailsDto != null && goodsDetailsDto.getRet() != null && goodsDetailsDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                params.setSessionid(sessionId);
                // The repeated call's DTO replaces this one even if its ret is an error code other
                // than "-2".
                goodsDetailsDto = fetchPtGoodsDetails(params, true);
            }
            return goodsDetailsDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to PUSH_URL and returns the PushDto as parsed, renewing the session once when ret is
     * "-2".
     */
    private PushDto fetchPush(final RequestPushDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {

            final String response = PreferenceUtil.post(ApiUrls.PUSH_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            PushDto pushDto = gson.fromJson(response, PushDto.class);

            if (pushDto != null && pushDto.getRet() != null && pushDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                // This request type uses setSessionId with a capital I, unlike setSessionid
                // elsewhere. The renewed id must go through this setter for the repeated request
                // to carry it.
                dto.setSessionId(sessionId);
                pushDto = fetchPush(dto, true);
            }
            return pushDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to SAVE_ORDER_URL: 0 returns the parsed SaveOrderDto, -1 throws txt, -2 renews once,
     * and anything else throws 返回数据异常. The one-argument public saveOrder starts this with sid
     * false.
     */
    private SaveOrderDto saveOrder(final RequestSaveOrderDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {

            final String response = PreferenceUtil.post(ApiUrls.SAVE_ORDER_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            // Example: ret -1 with txt "x" throws ApiException("x"), while ret 2 throws 返回数据异常.
            final int ret = jsonObject.optInt("ret");
            SaveOrderDto saveOrderDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                saveOrderDto = gson.fromJson(response, SaveOrderDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The order request is posted a second time with the new session id; the first
                // post's -2 reply produced no SaveOrderDto.
                saveOrderDto = this.saveOrder(dto, true);

            }

            return saveOrderDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to SERVICE_URL and parses ScoreDetailDto, following the integer ret rules of
     * fetchAdList.
     */
    private ScoreDetailDto fetchScoreDetail(final RequestScoreDetailDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request.toString());
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            ScoreDetailDto scoreDetailDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                scoreDetailDto = gson.fromJson(response, ScoreDetailDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // Only the session id differs in the repeated request; its result or exception is
                // returned unchanged.
                scoreDetailDto = this.fetchScoreDetail(dto, true);
                // 其它错误
            } else {
                throw new ApiException("返回数据异常");
            }

            return scoreDetailDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to SERVICE_URL and parses SearchGoodsDto under the integer ret rules. The public
     * one-argument searchGoods shares this name, and Java picks the overload by argument count.
     */
    private SearchGoodsDto searchGoods(final RequestSearchGoodsDto dto, final boolean sid) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request.toString());
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            SearchGoodsDto searchGoodsDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                searchGoodsDto = gson.fromJson(response, SearchGoodsDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The repeated call searches with the same dto fields plus the renewed session id.
                searchGoodsDto = this.searchGoods(dto, true);
                // 其它错误
            } else {
                throw new ApiException("返回数据异常");
            }

            return searchGoodsDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to SERVICE_URL and parses SearchSubbranchDto, with the same integer ret rules and
     * overload pairing as searchGoods.
     */
    private SearchSubbranchDto searchSubbranch(final RequestSearchSubbranchDto dto, final boolean sid) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request.toString());
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            SearchSubbranchDto searchSubbranchDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                searchSubbranchDto = gson.fromJson(response, SearchSubbranchDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // A second -2 in the repeated call throws SessionId错误 instead of recursing again.
                searchSubbranchDto = this.searchSubbranch(dto, true);
                // 其它错误
            } else {
                throw new ApiException("返回数据异常");
            }

            return searchSubbranchDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Keeps the branch list in the "subbranch" entry and its version in "subbranchTimestamp". The
     * stored timestamp is sent with each request. A reply with a different timestamp is stored and
     * returned, while a reply with the same one yields an empty DTO whose timestamp is "-1". With
     * isLoadFromCache set and a non-empty entry, nothing is posted.
     */
    private SubBranchDto fetchSubBranch(final RequestSubBranchDto params, final Context context, final boolean sid) throws ApiException {

        params.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        // Defaults to "0" before anything is stored, so the first fetch sends "0". Example: stored
        // "0" and reply timestamp "42" count as changed, so the reply and "42" are stored. The
        // next call sends "42" and, if the reply still says "42", gets the -1 marker.
        final String timestamp = PreferenceUtil.getString(context, "subbranchTimestamp", "0");
        // The timestamp is set before toJson so it is part of the request text. The repeated call
        // reads the entry again and sets it afresh.
        params.setTimestamp(timestamp);

        final String request = gson.toJson(params);
        try {
            String response;
            // 如果需要加载本地
            if (params.isLoadFromCache()) {
                // 加载本地
                final String subbranch = PreferenceUtil.getString(context, "subbranch", "");
                // The stored text is returned parsed, without ret checks and without setting
                // loadFromWebSuccess, unlike the network paths below.
                if (!subbranch.equals("")) {
                    return gson.fromJson(subbranch, SubBranchDto.class);
                } else {
                    // isLoadFromCache stays set on params, so a -2 renewal re-reads the entry and
                    // posts again only while it is still empty.
                    response = PreferenceUtil.post(ApiUrls.SUBBRANCH_URL, request);
                }
                // 不施行加载本地的话
            } else {
                response = PreferenceUtil.post(ApiUrls.SUBBRANCH_URL, request);
            }

            Log.d(this.logTag, "requestdata:" + request);

            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }
            Log.d(this.logTag, "responcedata:" + response);

            SubBranchDto subBranchDto;

            // 先判断时间戳是否发生过变化
            if (isTimestampChanged(response, timestamp)) {
                // The ret test comes after the timestamp test, so this parse and the -2 handling
                // happen only when the reply's timestamp differs from the stored one.
                subBranchDto = gson.fromJson(response, SubBranchDto.class);
                // 先判断是否是-2错误，因为要重传参数
                if (subBranchDto != null && subBranchDto.getRet() != null && subBranchDto.getRet().equals("-2")) {
                    if (sid) {
                        throw new ApiException("SessionId错误");
                    }
                    final String sessionId = SessionManager.requestSessionId();
                    if (TextUtils.isEmpty(sessionId)) {
                        throw new ApiException("SessionId错误");
                    }
                    params.setSessionid(sessionId);
                    // The repeated call reloads subbranchTimestamp, posts again and does its own
                    // storing, so nothing is stored for the -2 reply itself.
                    subBranchDto = fetchSubBranch(params, context, true);

                    // 不是-2且时间戳变化了的话，更新缓存，并更新timestamp
                } else {
                    // The reply text and its timestamp are stored together, so a later reply with
                    // the same timestamp can be answered by the -1 marker while the entry holds
                    // the matching list. Any ret other than "-2" reaches this store, not only "0".
                    subBranchDto.setLoadFromWebSuccess(true);
                    PreferenceUtil.putString(context, "subbranch", response);
                    PreferenceUtil.putString(context, "subbranchTimestamp", subBranchDto.getTimestamp());
                }

                // 时间戳没变化的话只设置loadFromWebSuccess，并把timestamp设置成-1
            } else {
                // A new, empty SubBranchDto with timestamp "-1" reports that nothing changed. The
                // reply body is not parsed into it, and the stored entry is left as it was.
                subBranchDto = new SubBranchDto();
                subBranchDto.setLoadFromWebSuccess(true);
                subBranchDto.setTimestamp("-1");
            }

            return subBranchDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }
    }

    /**
     * Posts to SUBBRANCH_DETAILS_URL and returns SubbranchDetailsDto as parsed, renewing the
     * session once when ret is "-2".
     */
    private SubbranchDetailsDto fetchSubbranchDetails(final RequestSubbranchDetailsDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SUBBRANCH_DETAILS_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            SubbranchDetailsDto subbranchDetailsDto = gson.fromJson(response, SubbranchDetailsDto.class);

            if (subbranchDetailsDto != null && subbranchDetailsDto.getRet() != null && subbranchDetailsDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                dto.setSessionid(sessionId);
                // The repeated call serializes dto again, now with the renewed session id, and its
                // DTO is returned whatever its ret.
                subbranchDetailsDto = fetchSubbranchDetails(dto, true);
            }
            return subbranchDetailsDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to TAKEOUT_URL and returns TakeoutDto as parsed, with one renewal on ret "-2". The
     * context is only passed to the repeated call.
     */
    private TakeoutDto fetchTakeout(final RequestTakeoutDto params, final Context context, final boolean sid) throws ApiException {
        params.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(params);
        try {
            final String response = PreferenceUtil.post(ApiUrls.TAKEOUT_URL, request);
            Log.d(this.logTag, "requestdata:" + request);

            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            TakeoutDto takeoutDto = gson.fromJson(response, TakeoutDto.class);

            if (takeoutDto != null && takeoutDto.getRet() != null && takeoutDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                params.setSessionid(sessionId);
                // A second "-2" from the repeated call throws SessionId错误 because sid is true
                // there.
                takeoutDto = fetchTakeout(params, context, true);

            }
            return takeoutDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to USER_ADDRESS_LIST_URL and reads ret as an integer: 0 parses the list, -2 renews
     * once, and every other value, -1 included, throws the server's txt. A JSONException prints
     * its stack trace and passes the parser's message on.
     */
    private UserAddressListDto fetchUserAddressList(final RequestUserAddressListDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.USER_ADDRESS_LIST_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            UserAddressListDto userAddressListDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                userAddressListDto = gson.fromJson(response, UserAddressListDto.class);
            } else if (ret != -1) {

                // Inside the not -1 branch, -2 renews the session and every other code throws txt,
                // just as -1 does in the outer else. Example: ret 3 and ret -1 both throw the
                // server's txt.
                if (ret == -2) {
                    if (sid) {
                        throw new ApiException("SessionId错误");
                    }
                    final String sessionId = SessionManager.requestSessionId();
                    if (TextUtils.isEmpty(sessionId)) {
                        throw new ApiException("SessionId错误");
                    }
                    dto.setSessionid(sessionId);
                    // The address list from the repeated call becomes the result; dto keeps the
                    // renewed session id afterwards.
                    userAddressListDto = this.fetchUserAddressList(dto, true);
                } else {
                    throw new ApiException(jsonObject.optString("txt"));
                }
            } else {
                throw new ApiException(jsonObject.optString("txt"));
            }

            return userAddressListDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            e.printStackTrace();
            // The parser's own message becomes the ApiException text, so its wording depends on
            // the org.json error.
            throw new ApiException(e.getMessage());
        }

    }

    /**
     * Posts to USER_GRADE_URL with the same branch layout as fetchUserAddressList: 0 parses, -2
     * renews once, and any other code throws txt. A JSONException prints its stack trace and
     * becomes 数据异常.
     */
    private UserGradeDto fetchUserGrade(final RequestUserGradeDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.USER_GRADE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            UserGradeDto userGradeDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                userGradeDto = gson.fromJson(response, UserGradeDto.class);
            } else if (ret != -1) {

                if (ret == -2) {

                    if (sid) {
                        throw new ApiException("SessionId错误");
                    }
                    final String sessionId = SessionManager.requestSessionId();
                    if (TextUtils.isEmpty(sessionId)) {
                        throw new ApiException("SessionId错误");
                    }
                    dto.setSessionid(sessionId);
                    // The repeated call with the renewed session id supplies the grade, or throws
                    // in turn.
                    userGradeDto = this.fetchUserGrade(dto, true);
                } else {
                    throw new ApiException(jsonObject.optString("txt"));
                }
            } else {
                throw new ApiException(jsonObject.optString("txt"));
            }

            return userGradeDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            e.printStackTrace();
            throw new ApiException("数据异常");
        }

    }

    /**
     * Posts to USER_LOGIN_URL without the isResponseError check. 0 parses UserLoginDto, -2 renews
     * once, and any other code throws the server's txt. Non-JSON replies and JSON errors both
     * leave as 网络连接失败.
     */
    private UserLoginDto fetchUserLogin(final RequestUserLoginDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {

            // The request text is posted first. The copy logged below is a new JSONObject parsed
            // from that text, so replacing password there does not change what was sent. Building
            // that copy can itself throw JSONException, which also ends in 网络连接失败.
            final String response = PreferenceUtil.post(ApiUrls.USER_LOGIN_URL, request);

            // The password is masked in the log.
            Log.d(this.logTag, "requestdata:" + new JSONObject(request).put("password", "******"));
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            UserLoginDto userLoginDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                userLoginDto = gson.fromJson(response, UserLoginDto.class);
            } else if (ret != -2) {
                // Example: ret -1 with txt "x" throws ApiException("x"), as does ret 4 with its
                // txt.
                throw new ApiException(jsonObject.optString("txt"));
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The login request is sent again with the renewed session id; its outcome is
                // returned as this call's.
                userLoginDto = this.fetchUserLogin(dto, true);

            }

            return userLoginDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to VOTE_DETAILS_URL and returns VoteDetailsDto as parsed, with one session renewal
     * when ret is "-2".
     */
    private VoteDetailsDto fetchVoteDetails(final RequestVoteDetailsDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {

            final String response = PreferenceUtil.post(ApiUrls.VOTE_DETAILS_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            VoteDetailsDto voteDetailsDto = gson.fromJson(response, VoteDetailsDto.class);

            if (voteDetailsDto != null && voteDetailsDto.getRet() != null && voteDetailsDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                dto.setSessionid(sessionId);
                // The repeated call's DTO replaces this one even if it carries an error code other
                // than "-2".
                voteDetailsDto = fetchVoteDetails(dto, true);
            }
            return voteDetailsDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to VOTE_LIST_URL and returns VoteListDto as parsed, with one session renewal when ret
     * is "-2".
     */
    private VoteListDto fetchVoteList(final RequestVoteListDto dto, final boolean sid) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.VOTE_LIST_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            VoteListDto voteListDto = gson.fromJson(response, VoteListDto.class);

            if (voteListDto != null && voteListDto.getRet() != null && voteListDto.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                dto.setSessionid(sessionId);
                // Only one renewal happens; the repeated call throws SessionId错误 if the server
                // again answers "-2".
                voteListDto = fetchVoteList(dto, true);
            }
            return voteListDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to SERVICE_URL and parses VoucherListDto: 0 parses, -1 throws txt, -2 renews once, and
     * any other value throws 返回数据异常. A JSONException passes on the parser's own message.
     */
    private VoucherListDto fetchVoucherList(final RequestVoucherListDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            VoucherListDto voucherListDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                voucherListDto = gson.fromJson(response, VoucherListDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The renewed request posts the same dto fields with the new session id.
                voucherListDto = this.fetchVoucherList(dto, true);

            }

            return voucherListDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException(e.getMessage());
        }

    }

    /**
     * Posts to DELETE_USER_ADDRESS_URL without the isResponseError check. It returns true only on
     * ret 0 and has no false result, since every ret other than 0 and -2 throws the server's txt.
     * Non-JSON text and JSON errors both surface as 网络连接失败.
     */
    private Boolean deleteUserAddress(final RequestDeleteUserAddressDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.DELETE_USER_ADDRESS_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            // Declared final and assigned exactly once in each branch that does not throw, which
            // the compiler checks.
            final Boolean deleteUserAddressDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                deleteUserAddressDto = true;
            } else if (ret != -2) {
                throw new ApiException(jsonObject.optString("txt"));
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The Boolean from the repeated call, true or an exception, becomes the result.
                deleteUserAddressDto = this.deleteUserAddress(dto, true);

            }

            return deleteUserAddressDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to ERROR_MESSAGE_URL and returns true on ret 0 and false on -1. It renews the session
     * once on -2 and throws 返回数据异常 for any other code.
     */
    private Boolean sendErrorMessage(final RequestSendErrorMessageDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {

            // Logs the dto object through string concatenation before posting, so what appears
            // depends on its toString rather than on the JSON that is sent.
            Log.d(this.logTag, "requestdata:" + dto);

            final String response = PreferenceUtil.post(ApiUrls.ERROR_MESSAGE_URL, request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            final Boolean sendErrorMessageDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                sendErrorMessageDto = true;
            } else if (ret != -1) {
                if (ret == -2) {
                    if (sid) {
                        throw new ApiException("SessionId错误");
                    }
                    final String sessionId = SessionManager.requestSessionId();
                    if (TextUtils.isEmpty(sessionId)) {
                        throw new ApiException("SessionId错误");
                    }
                    dto.setSessionid(sessionId);
                    // The repeated call can return true or false, or throw; its answer replaces
                    // this one.
                    sendErrorMessageDto = this.sendErrorMessage(dto, true);
                } else {
                    throw new ApiException("返回数据异常");
                }

            } else {
                // A -1 is the only ret that yields false instead of an exception.
                sendErrorMessageDto = false;
            }
            return sendErrorMessageDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to SERVICE_URL and returns the string "0" on success or the server's txt on -1. It
     * renews once on -2 and throws 返回数据异常 for any other code.
     */
    private String changeMobile(final RequestChangeMobDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            String changeMobileDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                changeMobileDto = "0";
                // -1请求错误
            } else if (ret == -1) {
                // The server's txt is returned as a value, not thrown, so callers must compare the
                // result with "0" to tell success from failure.
                changeMobileDto = jsonObject.optString("txt");
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The repeated call's string, "0" or the server's txt, is returned unchanged.
                changeMobileDto = this.changeMobile(dto, true);

            }

            return changeMobileDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to CHANGE_PASSWORD_URL without the isResponseError check. It returns "0" on ret 0 and
     * renews once on -2. Every other ret returns the server's txt instead of throwing, and a JSON
     * failure prints its stack trace and becomes 网络连接失败.
     */
    private String changePassword(final RequestChangePWDDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {

            // Only the reply is logged in this method, not the request.
            final String response = PreferenceUtil.post(ApiUrls.CHANGE_PASSWORD_URL, request);

            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            String changePasswordDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                changePasswordDto = "0";
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                changePasswordDto = this.changePassword(dto, true);
            } else {
                // Example: ret -1 or 7 returns the txt string, and a missing txt returns "", which
                // differs from the success value "0".
                changePasswordDto = jsonObject.optString("txt");
            }

            return changePasswordDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            e.printStackTrace();
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to CHANGE_USER_INFO_URL with the same result rules as changePassword: "0", the
     * server's txt, or one renewal on -2. Unlike changePassword, the request is logged.
     */
    private String changeUserInfo(final RequestChangeUserInfoDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.CHANGE_USER_INFO_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            String changeUserInfoDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                changeUserInfoDto = "0";
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The repeated call sends the updated user info again with the renewed session id.
                changeUserInfoDto = this.changeUserInfo(dto, true);
            } else {
                changeUserInfoDto = jsonObject.optString("txt");
            }

            return changeUserInfoDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            e.printStackTrace();
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to SERVICE_URL and returns "0" on success or the server's txt on -1. It renews once on
     * -2 and throws 返回数据异常 for any other code.
     */
    private String checkSmsCode(final RequestCheckSmsCodeDto dto, final boolean sid) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            String checkSmsCodeDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                checkSmsCodeDto = "0";
                // -1请求错误
            } else if (ret == -1) {
                checkSmsCodeDto = jsonObject.optString("txt");
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The code check is sent a second time with the renewed session id; its result
                // string is returned.
                checkSmsCodeDto = this.checkSmsCode(dto, true);

            }

            return checkSmsCodeDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to SERVICE_URL and returns only a status string, not the order content: "0" on
     * success, txt on -1, one renewal on -2, and 返回数据异常 otherwise.
     */
    private String fetchOrderDetail(final RequestOrderDetailDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            String getOrderDetailDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                getOrderDetailDto = "0";
                // -1请求错误
            } else if (ret == -1) {
                getOrderDetailDto = jsonObject.optString("txt");
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The repeated call returns its own status string or throws, and that outcome is
                // passed straight back.
                getOrderDetailDto = this.fetchOrderDetail(dto, true);

            }

            return getOrderDetailDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }
    }

    /**
     * Posts to SAVE_USER_ADDRESS_URL without the isResponseError check. It returns the addressid
     * field on ret 0 and renews once on -2. Every other code throws the server's txt.
     */
    private String saveUserAddress(final RequestSaveUserAddressDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SAVE_USER_ADDRESS_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            String saveUserAddressDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                // optString returns "" when addressid is missing, so a ret 0 reply without that
                // field still counts as success with an empty id.
                saveUserAddressDto = jsonObject.optString("addressid");
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException(jsonObject.optString("txt"));
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The address is posted again with the renewed session id, and that reply's
                // addressid is returned.
                saveUserAddressDto = this.saveUserAddress(dto, true);

            }

            return saveUserAddressDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to SERVICE_URL and returns "0" on success or the server's txt on -1. It renews once on
     * -2 and throws 返回数据异常 otherwise. Only the reply is logged, not the request.
     */
    private String setLoginPassword(final RequestSetLoginPassDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            String setLoginPasswordDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                setLoginPasswordDto = "0";
                // -1请求错误
            } else if (ret == -1) {
                setLoginPasswordDto = jsonObject.optString("txt");
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The repeated call's string result replaces this one.
                setLoginPasswordDto = this.setLoginPassword(dto, true);

            }

            return setLoginPasswordDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to USER_LOGOUT_URL without the isResponseError check. It returns "0" on ret 0, renews
     * once on -2, and returns the server's txt for any other code.
     */
    private String userLogout(final RequestUserLogoutDto params, final boolean sid) throws ApiException {
        params.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(params);
        try {
            final String response = PreferenceUtil.post(ApiUrls.USER_LOGOUT_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            Log.d(this.logTag, "responcedata:" + response);

            final JSONObject jsonObjet = new JSONObject(response);
            final int ret = jsonObjet.optInt("ret");
            String userLogoutDto;
            if (ret == 0) {
                userLogoutDto = "0";
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                params.setSessionid(sessionId);
                // Logging out itself needs a valid session here, so a -2 first renews the session
                // and then repeats the logout request.
                userLogoutDto = this.userLogout(params, true);
            } else {
                userLogoutDto = jsonObjet.optString("txt");
            }
            return userLogoutDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            throw new ApiException("网络连接失败");
        }
    }

    /**
     * Posts to SERVICE_URL and returns "0" on success or the server's txt on -1. It renews once on
     * -2 and throws 返回数据异常 for other codes.
     */
    private String getVerifyCode(final RequestVerifyCodeDto dto, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            String verifyCodeDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                verifyCodeDto = "0";
                // -1请求错误
            } else if (ret == -1) {
                verifyCodeDto = jsonObject.optString("txt");
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The verification request is sent again with the renewed session id, and its
                // status string is returned.
                verifyCodeDto = this.getVerifyCode(dto, true);

            }

            return verifyCodeDto;

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Posts to VOTE_URL without the isResponseError check. It returns "0" on ret 0, renews once on
     * -2 and throws the server's txt on -1. Any other code returns the string "-2".
     */
    private String vote(final RequestVoteDto params, final boolean sid) throws ApiException {
        params.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(params);
        try {
            final String response = PreferenceUtil.post(ApiUrls.VOTE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            Log.d(this.logTag, "responcedata:" + response);
            final JSONObject jsonObjet = new JSONObject(response);
            final int ret = jsonObjet.optInt("ret");
            String voteDto;
            if (ret == 0) {
                voteDto = "0";
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                params.setSessionid(sessionId);
                voteDto = this.vote(params, true);
            } else if (ret == -1) {
                throw new ApiException(jsonObjet.optString("txt"));
            } else {
                // Example: ret 3 returns "-2", not the server's text, so callers see the same
                // value for every such code.
                voteDto = "-2";
            }
            return voteDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            e.printStackTrace();
            throw new ApiException("网络连接失败");
        }
    }

    /**
     * Posts the UploadPicDto as Gson JSON to UPLOAD_PIC_URL without the isResponseError check. It
     * returns "0" on ret 0, renews once on -2, and returns the server's txt for any other code.
     */
    private String uploadPic(final UploadPicDto params, final boolean sid) throws ApiException {
        params.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(params);
        try {
            final String response = PreferenceUtil.post(ApiUrls.UPLOAD_PIC_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }
            Log.d(this.logTag, "responcedata:" + response);
            final JSONObject jsonObjet = new JSONObject(response);
            final int ret = jsonObjet.optInt("ret");
            String uploadPicDto;
            if (ret == 0) {
                uploadPicDto = "0";
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                params.setSessionid(sessionId);
                // The whole upload request is serialized and posted again with the renewed session
                // id.
                uploadPicDto = this.uploadPic(params, true);
            } else {
                uploadPicDto = jsonObjet.optString("txt");
            }
            return uploadPicDto;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            e.printStackTrace();
            throw new ApiException("网络连接失败");
        }
    }

    // 来判断是否是json 出错了
    private boolean isResponseError(final String response) {

        // Parsing is the whole test: optInt's result is discarded, and only a JSONException sets
        // hasError. Example: "{}" gives false, while "[]" and "" give true, since JSONObject
        // accepts only an object.
        boolean hasError;

        try {
            new JSONObject(response).optInt("ret");

            hasError = false;

        } catch (final JSONException e) {
            e.printStackTrace();
            hasError = true;
        }

        return hasError;

    }

    // 分店数据（timestamp）
    private boolean isTimestampChanged(final String response, final String oldTimestamp) {
        // Starts false, so a reply that is not a JSON object counts as unchanged. optString gives
        // "" when timestamp is missing, so a stored "0" against a reply without timestamp counts
        // as changed.
        boolean changed = false;
        try {
            final JSONObject subbranchJSON = new JSONObject(response);
            final String newTimestamp = subbranchJSON.optString("timestamp");
            // oldTimestamp must be non-null; the only caller passes the value read with the
            // default "0".
            if (!oldTimestamp.equals(newTimestamp)) {
                changed = true;
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return changed;
    }

    /**
     * Posts to GOODS_LIST_URL every time, ignoring isLoadFromCache. It neither reads nor writes
     * the "goods" entry and does not set loadFromWebSuccess. Otherwise it handles "-2" like
     * fetchGoodsList, and the context is only passed to the repeated call.
     */
    private GoodsListDto fetchGoodsListAgain(final RequestGoodsListDto dto, final Context context, final boolean sid) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            String response;

            // 不施行加载本地的话

            response = PreferenceUtil.post(ApiUrls.GOODS_LIST_URL, request);

            Log.d(this.logTag, "requestdata:" + request);

            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }
            Log.d(this.logTag, "responcedata:" + response);

            GoodsListDto goodsList = gson.fromJson(response, GoodsListDto.class);

            // Any ret other than "-2" is returned inside the DTO with loadFromWebSuccess left as
            // Gson set it.
            if (goodsList != null && goodsList.getRet() != null && goodsList.getRet().equals("-2")) {

                if (sid) {
                    throw new ApiException("SessionId错误");
                }

                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }

                dto.setSessionid(sessionId);

                goodsList = this.fetchGoodsListAgain(dto, context, true);

            }

            return goodsList;

        } catch (final JsonSyntaxException e) {

            throw new ApiException("网络连接失败");

        }

    }

    /**
     * Posts to SERVICE_URL and returns "0" on success or the server's txt on -1. It renews once on
     * -2 and throws 返回数据异常 for any other code.
     */
    private String fetchOrderStatus(final RequestOrderDetailDto params, final boolean sid) throws ApiException {
        params.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(params);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }
            Log.d(this.logTag, "responcedata:" + response);
            final JSONObject jsonObjet = new JSONObject(response);
            final int ret = jsonObjet.optInt("ret");
            String statue;
            if (ret == 0) {
                statue = "0";
            } else if (ret == -1) {
                statue = jsonObjet.optString("txt");
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                params.setSessionid(sessionId);
                // The repeated call's status string, or its exception, is the outcome.
                statue = this.fetchOrderStatus(params, true);
            } else {
                throw new ApiException("返回数据异常");
            }
            return statue;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            throw new ApiException("返回数据异常");
        }
    }

    /**
     * Follows the same result rules as fetchOrderStatus: "0", the server's txt on -1, one renewal
     * on -2, and 返回数据异常 otherwise.
     */
    private String fetchOrderMessage(final RequestOrderDetailDto params, final boolean sid) throws ApiException {
        params.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(params);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }
            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);
            final JSONObject jsonObjet = new JSONObject(response);
            final int ret = jsonObjet.optInt("ret");
            String statue;
            if (ret == 0) {
                statue = "0";
            } else if (ret == -1) {
                statue = jsonObjet.optString("txt");
            } else if (ret == -2) {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                params.setSessionid(sessionId);
                // The renewed request sends params again with the new session id; its string is
                // returned.
                statue = this.fetchOrderMessage(params, true);
            } else {
                throw new ApiException("返回数据异常");
            }
            return statue;
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            throw new ApiException("返回数据异常");
        }
    }

    /**
     * Most public methods below start the private chain with sid false, so one session renewal
     * remains available. The private method owns all request and reply handling.
     */
    @Override
    public AboutDto getAbout(final RequestAboutDto dto, final Context context) throws ApiException {
        return this.fetchAbout(dto, context, false);
    }

    @Override
    public AdListDto getAdList(final RequestGetAdListDto dto) throws ApiException {
        return this.fetchAdList(dto, false);
    }

    @Override
    public AppointMentDto getAppointment(final RequestAppointmentDto dto, final Context context) throws ApiException {
        return this.fetchAppointment(dto, context, false);
    }

    /**
     * Reads or fetches the city list. With isCached set and a non-empty "citysList" entry, the
     * stored text is used instead of posting; otherwise it posts to SERVICE_URL.
     */
    @Override
    public CityListDto getCityList(final RequestCityListDto dto, final Context context, final boolean isCached) throws ApiException {

        // pid is stamped on dto even when the stored list is used and nothing is posted.
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            String response;
            // The entry is read twice, once for the test and once for the value. An empty entry
            // falls back to the post.
            if (isCached && !"".equals(PreferenceUtil.getString(context, "citysList", ""))) {
                response = PreferenceUtil.getString(context, "citysList", "");
            } else {
                response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            }

            // The request is logged even when the stored list is used and nothing was sent.
            Log.d(this.logTag, "requestdata:" + request);

            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // Every reply that passes the JSON check is stored, whatever its ret. On the cached
            // path this writes back the same text it just read.
            PreferenceUtil.putString(context, "citysList", response);

            // No ret is examined and there is no session renewal, so error codes stay inside the
            // returned CityListDto.
            return gson.fromJson(response, CityListDto.class);

        } catch (final JsonSyntaxException e) {

            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to CITY_LOCATION_URL and returns the parsed CityLocationDto with no ret check, no
     * renewal and no storing.
     */
    @Override
    public CityLocationDto getCityLocation(final RequestCityLocationDto dto) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {

            final String response = PreferenceUtil.post(ApiUrls.CITY_LOCATION_URL, request);

            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            return gson.fromJson(response, CityLocationDto.class);
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Posts to SERVICE_URL. Ret 0 returns ClientUpdateDto, -1 throws the server's txt, and
     * anything else, -2 included, throws 返回数据异常. There is no session renewal.
     */
    @Override
    public ClientUpdateDto getClientUpdate(final RequestClientUpdateDto dto) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {

            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");

            // 0请求正确，获得数据
            if (ret == 0) {

                // The whole reply, not a sub-object, is parsed into ClientUpdateDto.
                return gson.fromJson(response, ClientUpdateDto.class);

                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));

            } else {
                throw new ApiException("返回数据异常");
            }

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * With isCached true, only the "configs" entry is read and nothing is posted. An empty entry then
     * fails isResponseError and throws the 服务器已被外星人控制 message instead of falling back to the
     * network. With isCached false the config is fetched from CONFIG_URL. Any non-zero ret, -2 included,
     * throws with the server's "txt"; there is no session retry.
     */
    @Override
    public ConfigDto getConfig(final Context context, final RequestConfigDto params, final boolean isCached) throws ApiException {

        // pid is stamped on params even when isCached means only the stored text is read.
        params.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(params);

        try {
            String response;

            // 如果施行加载本地的话
            if (isCached) {
                // 加载本地
                response = PreferenceUtil.getString(context, "configs", "");
                // 不施行加载本地的话
            } else {
                response = PreferenceUtil.post(ApiUrls.CONFIG_URL, request);
            }

            Log.d(this.logTag, "requestdata:" + request);

            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");

            // 0请求正确，获得数据
            if (ret == 0) {

                // Only a ret 0 reply is stored, after the JSON checks. On the cached path this
                // writes back the same text it just read.
                PreferenceUtil.putString(context, "configs", response);
                return gson.fromJson(response, ConfigDto.class);

                // 请求错误
            } else {
                throw new ApiException(jsonObject.optString("txt"));

            }

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * The goods list may come from the "goods" entry or the network; the result's
     * loadFromWebSuccess tells the two apart.
     */
    @Override
    public GoodsListDto getGoodsList(final RequestGoodsListDto dto, final Context context) throws ApiException {
        return this.fetchGoodsList(dto, context, false);
    }

    @Override
    public GoodsOrderInfoDto getGoodsOrderInfo(final RequestGetgoodsinfoDto dto) throws ApiException {
        return this.fetchGoodsOrderInfo(dto, false);
    }

    /**
     * Posts to LOGIN_URL without the isResponseError check. Ret 0 returns LoginDto, and any other
     * code, -2 included, throws the server's txt with no session renewal. JSON failures print a
     * stack trace and become 网络连接失败.
     */
    @Override
    public LoginDto getLogin(final RequestLoginDto dto) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.LOGIN_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }
            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");

            // 0请求正确，获得数据
            if (ret == 0) {

                return gson.fromJson(response, LoginDto.class);

                // 请求错误
            } else {
                // Example: ret -2 with txt "x" throws ApiException("x") here, whereas
                // fetchUserLogin would renew the session.
                throw new ApiException(jsonObject.optString("txt"));

            }

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            e.printStackTrace();
            // 返回数据异常
            throw new ApiException("网络连接失败");
        }

    }

    /**
     * Items in the returned list carry the type set from the request's command by
     * fetchMainContent.
     */
    @Override
    public MainContentListDto getMainContentList(final RequestMainFormDto params) throws ApiException {
        return this.fetchMainContent(params, false);
    }

    @Override
    public MemberServiceDto getMemberService(final RequestMemberServiceDto dto, final Context context) throws ApiException {
        return fetchMemberService(dto, context, false);
    }

    @Override
    public MerchantDto getMerchant(final RequestMerchantDto dto, final Context context) throws ApiException {
        return this.fetchMerchant(dto, context, false);
    }

    @Override
    public MerchantJoinDto getMerchantJoin(final RequestMerchantJoinDto dto, final Context context) throws ApiException {
        return this.fetchMerchantJoin(dto, context, false);
    }

    @Override
    public MyOrderDetailDto getMyOrderDetail(final RequestGetMyOrderDetailDto dto) throws ApiException {
        return this.fetchMyOrderDetail(dto, false);
    }

    @Override
    public MyVotesDto getMyVotes(final RequestMyVotesDto dto) throws ApiException {
        return this.fetchMyVotes(dto, false);
    }

    @Override
    public MyVoucherDetailDto getMyVoucherDetail(final RequestMyVoucherDetailDto dto) throws ApiException {
        return this.fetchMyVoucherDetail(dto, false);
    }

    @Override
    public MyVoucherListDto getMyVoucherList(final RequestMyVoucherListDto dto) throws ApiException {
        return this.fetchMyVoucherList(dto, false);
    }

    @Override
    public OrderListDto getOrderList(final RequestGetOrderListDto dto) throws ApiException {
        return this.fetchOrderList(dto, false);
    }

    @Override
    public PtDetailsDto getPtDetails(final RequestPtDetailsDto params) throws ApiException {
        return this.fetchPtDetails(params, false);
    }

    @Override
    public PtGoodsDetailsDto getPtGoodsDetails(final RequestPtGoodsDetailDto params) throws ApiException {
        return this.fetchPtGoodsDetails(params, false);
    }

    @Override
    public PushDto getPush(final RequestPushDto dto) throws ApiException {
        return this.fetchPush(dto, false);
    }

    /**
     * The one-argument public method and the two-argument private one share a name. Java picks by
     * argument count, so this call reaches the private overload below.
     */
    @Override
    public SaveOrderDto payOrder(final RequestPayOrderDto dto) throws ApiException {
        return this.payOrder(dto, false);
    }

    /** sid: the session was renewed once already, so a second -2 ends the call. */
    private SaveOrderDto payOrder(final RequestPayOrderDto dto, final boolean sid) throws ApiException {

        // Posts the payment request to SERVICE_URL and reads the reply as SaveOrderDto. 0 parses,
        // -1 throws txt, -2 renews once, and anything else throws 返回数据异常.
        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");
            SaveOrderDto saveOrderDto;

            // 0请求正确，获得数据
            if (ret == 0) {
                saveOrderDto = gson.fromJson(response, SaveOrderDto.class);
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));
                // -2，sessionid错误，重新获取sessionid，重新请求
            } else if (ret != -2) {
                throw new ApiException("返回数据异常");
            } else {
                if (sid) {
                    throw new ApiException("SessionId错误");
                }
                final String sessionId = SessionManager.requestSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    throw new ApiException("SessionId错误");
                }
                dto.setSessionid(sessionId);
                // The payment request is posted a second time with the renewed session id; the
                // first reply was a -2 and produced no order.
                saveOrderDto = this.payOrder(dto, true);

            }

            return saveOrderDto;
        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Resolves to the two-argument private saveOrder, which posts to SAVE_ORDER_URL.
     */
    @Override
    public SaveOrderDto saveOrder(final RequestSaveOrderDto params) throws ApiException {
        return this.saveOrder(params, false);
    }

    @Override
    public ScoreDetailDto getScoreDetail(final RequestScoreDetailDto dto) throws ApiException {

        return this.fetchScoreDetail(dto, false);
    }

    /**
     * Posts to SERVICE_URL. Ret 0 returns ScoreRuleDto, -1 throws the server's txt, and anything
     * else, -2 included, throws 返回数据异常. There is no session renewal.
     */
    @Override
    public ScoreRuleDto getScoreRule(final RequestScoreRuleDto dto) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.SERVICE_URL, request);
            Log.d(this.logTag, "requestdata:" + request.toString());
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");

            // 0请求正确，获得数据
            if (ret == 0) {

                // The whole reply is parsed into ScoreRuleDto once the ret check passes.
                return gson.fromJson(response, ScoreRuleDto.class);

                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));

            } else {
                throw new ApiException("返回数据异常");
            }

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    @Override
    public SearchGoodsDto searchGoods(final RequestSearchGoodsDto dto) throws ApiException {
        return this.searchGoods(dto, false);
    }

    @Override
    public SearchSubbranchDto searchSubbranch(final RequestSearchSubbranchDto dto) throws ApiException {
        return this.searchSubbranch(dto, false);
    }

    /**
     * The returned DTO may be the stored list, a fresh list, or an empty one with timestamp "-1"
     * when nothing changed.
     */
    @Override
    public SubBranchDto getSubBranch(final RequestSubBranchDto dto, final Context context) throws ApiException {
        return this.fetchSubBranch(dto, context, false);
    }

    @Override
    public SubbranchDetailsDto getSubbranchDetails(final RequestSubbranchDetailsDto dto) throws ApiException {
        return this.fetchSubbranchDetails(dto, false);
    }

    @Override
    public TakeoutDto getTakeout(final RequestTakeoutDto dto, final Context context) throws ApiException {
        return this.fetchTakeout(dto, context, false);
    }

    /**
     * The private method throws the server's txt for every ret other than 0 and -2.
     */
    @Override
    public UserAddressListDto getUserAddressList(final RequestUserAddressListDto dto) throws ApiException {
        return this.fetchUserAddressList(dto, false);
    }

    @Override
    public UserGradeDto getUserGrade(final RequestUserGradeDto dto) throws ApiException {
        return this.fetchUserGrade(dto, false);
    }

    /**
     * Session renewal on -2 is handled inside fetchUserLogin, unlike getLogin.
     */
    @Override
    public UserLoginDto userLogin(final RequestUserLoginDto dto) throws ApiException {
        return this.fetchUserLogin(dto, false);
    }

    @Override
    public VoteDetailsDto getVoteDetails(final RequestVoteDetailsDto dto) throws ApiException {
        return this.fetchVoteDetails(dto, false);
    }

    @Override
    public VoteListDto getVoteList(final RequestVoteListDto dto) throws ApiException {
        return this.fetchVoteList(dto, false);
    }

    @Override
    public VoucherListDto getVoucherList(final RequestVoucherListDto dto) throws ApiException {
        return this.fetchVoucherList(dto, false);
    }

    /**
     * Returns true or throws; the Boolean is never false.
     */
    @Override
    public Boolean deleteUserAddress(final RequestDeleteUserAddressDto dto) throws ApiException {
        return this.deleteUserAddress(dto, false);
    }

    /**
     * A false result means the server answered -1.
     */
    @Override
    public Boolean sendErrorMessage(final RequestSendErrorMessageDto dto) throws ApiException {
        return this.sendErrorMessage(dto, false);
    }

    /**
     * Posts to PUSH_TAG_URL and returns true or throws. -1 throws the server's txt, -2 throws a
     * session-expired message without renewing, and any other code throws 返回数据异常.
     */
    @Override
    public Boolean setPushTag(final RequestSetPushTag dto) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.PUSH_TAG_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");

            // 0请求正确，获得数据
            if (ret == 0) {

                return true;
                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException(jsonObject.optString("txt"));

                // session 过期
            } else if (ret == -2) {
                // No SessionManager call is made here, so dto's session id is left as the caller
                // set it.
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("返回数据异常");
            }

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * The returned string is "0" on success or the server's txt on -1.
     */
    @Override
    public String changeMobile(final RequestChangeMobDto dto) throws ApiException {
        return this.changeMobile(dto, false);
    }

    @Override
    public String changePassword(final RequestChangePWDDto dto) throws ApiException {
        return this.changePassword(dto, false);
    }

    @Override
    public String changeUserInfo(final RequestChangeUserInfoDto dto) throws ApiException {
        return this.changeUserInfo(dto, false);
    }

    @Override
    public String checkSmsCode(final RequestCheckSmsCodeDto dto) throws ApiException {
        return this.checkSmsCode(dto, false);
    }

    @Override
    public String getOrderDetail(final RequestOrderDetailDto dto) throws ApiException {
        return this.fetchOrderDetail(dto, false);
    }

    @Override
    public String saveUserAddress(final RequestSaveUserAddressDto dto) throws ApiException {
        return this.saveUserAddress(dto, false);
    }

    @Override
    public String setLoginPassword(final RequestSetLoginPassDto dto) throws ApiException {
        return this.setLoginPassword(dto, false);
    }

    /**
     * Posts to FEEDBACK_URL and returns "" on success. -1 throws the fixed text 用户反馈提交失败 rather
     * than the server's txt, and -2 throws a session-expired message without renewing.
     */
    @Override
    public String sendFeedBack(final RequestUserFeedBackDto dto) throws ApiException {

        dto.setPid(this.resources.getString(R.string.pid));

        final Gson gson = new Gson();

        final String request = gson.toJson(dto);

        try {
            final String response = PreferenceUtil.post(ApiUrls.FEEDBACK_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }

            if (this.isResponseError(response)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(this.logTag, "responcedata:" + response);

            // 判断返回的是否是json
            final JSONObject jsonObject = new JSONObject(response);

            final int ret = jsonObject.optInt("ret");

            // 0请求正确，获得数据
            if (ret == 0) {

                // An empty string marks success here, where the other string-returning methods use
                // "0".
                return "";

                // -1请求错误
            } else if (ret == -1) {
                throw new ApiException("用户反馈提交失败");

                // session 过期
            } else if (ret == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("返回数据异常");
            }

        } catch (final JsonSyntaxException e) {
            // 网络异常
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            // 返回数据异常
            throw new ApiException("返回数据异常");
        }

    }

    /**
     * Any ret other than 0 and -2 comes back as the server's txt, not as an exception.
     */
    @Override
    public String userLogout(final RequestUserLogoutDto dto) throws ApiException {
        return this.userLogout(dto, false);
    }

    @Override
    public String getVerifyCode(final RequestVerifyCodeDto dto) throws ApiException {
        return this.getVerifyCode(dto, false);
    }

    /**
     * The result is "0", or "-2" for codes other than 0, -1 and -2; -1 throws instead.
     */
    @Override
    public String vote(final RequestVoteDto params) throws ApiException {
        return this.vote(params, false);
    }

    @Override
    public String uploadPic(final UploadPicDto dto) throws ApiException {
        return this.uploadPic(dto, false);
    }

    /**
     * Posts to APP_INSTALL_URL without the isResponseError check. It returns primitive true on ret
     * 0 and throws the server's txt for any other code, -2 included, with no renewal.
     */
    @Override
    public boolean checkAppInstall(final RequestAppInstallDto dto) throws ApiException {
        dto.setPid(this.resources.getString(R.string.pid));
        final Gson gson = new Gson();
        final String request = gson.toJson(dto);
        try {
            final String response = PreferenceUtil.post(ApiUrls.APP_INSTALL_URL, request);
            Log.d(this.logTag, "requestdata:" + request);
            if (response == null) {
                throw new ApiException("网络连接失败");
            }
            Log.d(this.logTag, "responcedata:" + response);
            final JSONObject jsonObjet = new JSONObject(response);
            final int ret = jsonObjet.optInt("ret");
            if (ret == 0) {
                return true;
            } else {
                // Example: ret -1 with txt "x" throws ApiException("x"), and a missing txt gives
                // an empty message.
                throw new ApiException(jsonObjet.optString("txt"));
            }
        } catch (final JsonSyntaxException e) {
            throw new ApiException("网络连接失败");
        } catch (final JSONException e) {
            throw new ApiException("网络连接失败");

        }

    }

    /**
     * Always posts through fetchGoodsListAgain, which never reads or writes the "goods" entry.
     */
    @Override
    public GoodsListDto getCachedGoodsList(final RequestGoodsListDto dto, final Context context) throws ApiException {
        return this.fetchGoodsListAgain(dto, context, false);

    }

    /**
     * Returns the status string from fetchOrderStatus: "0", the server's txt on -1, or an
     * exception.
     */
    @Override
    public String getOrderDetailAlt(final RequestOrderDetailDto dto) throws ApiException {
        return this.fetchOrderStatus(dto, false);
    }

    /**
     * Returns the status string from fetchOrderMessage, which uses the same result rules as
     * fetchOrderStatus.
     */
    @Override
    public String getOrderDetailRaw(final RequestOrderDetailDto dto) throws ApiException {
        return this.fetchOrderMessage(dto, false);
    }

}
