package com.valvitix.baichuandai.mvp.base;

import com.valvitix.baichuandai.bean.AboutUsDTO;
import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.bean.AuthenStatusDTO;
import com.valvitix.baichuandai.bean.BankCardListDTO;
import com.valvitix.baichuandai.bean.BankInfoDTO;
import com.valvitix.baichuandai.bean.BaseAuthenPostResultDTO;
import com.valvitix.baichuandai.bean.CommodityTypeBean;
import com.valvitix.baichuandai.bean.HelpPhoneDTO;
import com.valvitix.baichuandai.bean.HomeBannerListDTO;
import com.valvitix.baichuandai.bean.LoanRecordListDTO;
import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.bean.MessageListDTO;
import com.valvitix.baichuandai.bean.NoticeListDTO;
import com.valvitix.baichuandai.bean.RegistDTO;
import com.valvitix.baichuandai.bean.RepaymentDTO;
import com.valvitix.baichuandai.bean.ResetPasswordDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.bean.UpdateLoanNumberResultDTO;
import com.valvitix.baichuandai.bean.ZhimaCallbackResultDTO;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * retrofit接口
 */

public interface RetrofitInterface {

    /**
     * 发送验证码
     */

    @FormUrlEncoded
    @POST("recycle/front/user/sendCode")
    Observable<SendCheckNumDTO> sendCode(@Field("phone") String phone);

    /**
     * 注册
     */

    @FormUrlEncoded
    @POST("recycle/front/user/regist")
    Observable<RegistDTO> regist(@Field("phone") String phone,
                                 @Field("clientCode") String code,
                                 @Field("loginPswd") String loginPs,
                                 @Field("rePswd") String againPs,
                                 @Field("channel") String channel);

    /**
     * 登录
     */

    @FormUrlEncoded
    @POST("recycle/front/user/login")
    Observable<LoginDTO> login(@Field("phone") String phone,
                               @Field("password") String password);


    /**
     * 发送验证码
     */

    @FormUrlEncoded
    @POST("recycle/front/user/sendCodeForFindLoginPswd")
    Observable<SendCheckNumDTO> sendCodeForFindLoginPswd(@Field("phone") String phone);

    /**
     * 重置密码
     */

    @FormUrlEncoded
    @POST("recycle/front/user/updateLoginPassword")
    Observable<ResetPasswordDTO> updateLoginPassword(@Field("phone") String phone,
                                                     @Field("mCode") String mCode,
                                                     @Field("loginPassword") String loginPassword);

    /**
     * 获取主页轮播图
     */
    @POST("recycle/front/app/pptList")
    Observable<HomeBannerListDTO> pptList();

    /**
     * 获取帮助热线
     */
    @POST("recycle/front/user/helpPhone")
    Observable<HelpPhoneDTO> helpPhone();


    /**
     * 获取实名认证状态
     */
    @FormUrlEncoded
    @POST("recycle/front/user/realApprovePage")
    Observable<AuthenStatusDTO> realApprovePage(@Field("userId") String userId);

    /**
     * 提交实名认证信息
     */
    @FormUrlEncoded
    @POST("recycle/front/user/realApproveForApp")
    Observable<BaseAuthenPostResultDTO> RealApproveForApp(@FieldMap Map<String, String> params);


    /**
     * 7 京东授权
     */
    @FormUrlEncoded
    @POST("recycle/front/user/JDAccredit")
    Observable<Response<String>> JDAccredit(@Field("userId") String userId,
                                            @Field("sign") String sign,
                                            @Field("flag") String flag);

    /**
     * 8 芝麻认证后的回调接口
     */

    @FormUrlEncoded
    @POST("recycle/front/user/confirmPhoneApprove")
    Observable<ZhimaCallbackResultDTO> ConfirmPhoneApprove(@Field("userId") String userId,
                                                           @Field("mobile") String mobile);

    /**
     * 9 添加紧急联系人
     */
    @FormUrlEncoded
    @POST("recycle/front/user/addContactInfo")
    Observable<AddCardResultDTO> AddContactInfo(@FieldMap Map<String, String> params);

    /**
     * 10 绑定银行卡
     */
    @FormUrlEncoded
    @POST("recycle/front/user/bindBankCard")
    Observable<AddCardResultDTO> BindBankCard(@FieldMap Map<String, String> params);

    /**
     * 11 获取银行卡支持列表
     */
    @POST("recycle/front/user/bankInfo")
    Observable<BankInfoDTO> BankInfo();

    /**
     * 12 申请贷款页面中的贷款判断
     */
    @FormUrlEncoded
    @POST("recycle/front/loan/whetherToLoan")
    Observable<AddCardResultDTO> WhetherToLoan(@Field("userId") String userId,
                                               @Field("money") String money,
                                               @Field("day") String day);

    /**
     * 13 获取银行卡列表
     */
    @FormUrlEncoded
    @POST("recycle/front/user/bankList")
    Observable<BankCardListDTO> BankList(@Field("userId") String userId);

    /**
     * 14 绑定银行卡之前先发送验证码
     */
    @FormUrlEncoded
    @POST("recycle/front/user/sendCodeForAddBankCard")
    Observable<SendCheckNumDTO> SendCodeForAddBankCard(@Field("phone") String phone);

    /**
     * 15 提交贷款申请
     */
    @FormUrlEncoded
    @POST("recycle/front/loan/applyForLoan")
    Observable<AddCardResultDTO> ApplyForLoan(@FieldMap Map<String, String> params);

    /**
     * 16 获取商品分类接口
     */
    @POST("recycle/front/user/getCommodityType")
    Observable<CommodityTypeBean> GetCommodityType();

    /**
     * 22 还款
     */
    @FormUrlEncoded
    @POST("recycle/front/loan/repayment")
    Observable<RepaymentDTO> Repayment(@Field("userId") String userId,
                                       @Field("loanId") String loanId);

    /**
     * 23 更新贷款数量
     */
    @FormUrlEncoded
    @POST("recycle/front/loan/updateLoanNumber")
    Observable<UpdateLoanNumberResultDTO> UpdateLoanNumber(@Field("loanId") String loanId);

    /**
     * 24 获取关于我们
     */
    @FormUrlEncoded
    @POST("recycle/front/user/aboutUs")
    Observable<AboutUsDTO> AboutUs(@Field("typeId") String typeId);

    /**
     * 25 获取消息列表
     */
    @FormUrlEncoded
    @POST("recycle/front/message/list")
    Observable<MessageListDTO> messageList(@Field("userId") String userId,
                                           @Field("currentPage") String currentPage);

    /**
     * 26 新闻通知列表
     */
    @POST("recycle/front/app/newsInfo")
    Observable<NoticeListDTO> NewsInfo();

    /**
     * 26 获取借款记录列表
     */
    @FormUrlEncoded
    @POST("recycle/front/user/getLoanRecords")
    Observable<LoanRecordListDTO> GetLoanRecords(@Field("userId") String userId,
                                                 @Field("status") String status);

    /**
     * 验证登陆是否过期，是否是当前用户
     */
    @FormUrlEncoded
    @POST("recycle/front/user/tokenkey")
    Observable<Response<String>> tokenkey(@Field("user_id") String user_id,
                                          @Field("token_key") String token_key);
}
