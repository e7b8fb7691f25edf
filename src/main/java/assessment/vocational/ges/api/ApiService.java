/*
 * Declares the server calls for Retrofit. Each method posts to a path from Api and sends its
 * request bean as the body, except the avatar uploads, which send multipart parts. Relative paths
 * are resolved against the base address given when Api builds the service. Each call returns an
 * RxJava 2 Observable, and with Retrofit's RxJava adapter no request goes out until something
 * subscribes. Most calls map the reply to a response bean, but the play list comes back typed as
 * String. The two upload calls wrap the reply in Result, so a failed request reaches the
 * subscriber as a value instead of an error.
 */
package assessment.vocational.ges.api;

import assessment.vocational.ges.bean.request.RequestCreateBean;
import assessment.vocational.ges.bean.request.RequestExpectPositionBean;
import assessment.vocational.ges.bean.request.RequestFeedBackBean;
import assessment.vocational.ges.bean.request.RequestLoginBean;
import assessment.vocational.ges.bean.request.RequestOutLoginBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.request.RequestUpdatePassBean;
import assessment.vocational.ges.bean.request.RequestUpdateUserInfoBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.bean.request.RequestValidBean;
import assessment.vocational.ges.bean.request.RequestVerifycodeBean;
import assessment.vocational.ges.bean.request.RequestVersionBean;
import assessment.vocational.ges.bean.response.ResponseCodeJumpBean;
import assessment.vocational.ges.bean.response.ResponseCreateBean;
import assessment.vocational.ges.bean.response.ResponseExpectPositionBean;
import assessment.vocational.ges.bean.response.ResponseFeedBackBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;
import assessment.vocational.ges.bean.response.ResponseLoginBean;
import assessment.vocational.ges.bean.response.ResponseOutLoginBean;
import assessment.vocational.ges.bean.response.ResponseUpdatePassBean;
import assessment.vocational.ges.bean.response.ResponseUpdateUserInfoBean;
import assessment.vocational.ges.bean.response.ResponseUserInfoBean;
import assessment.vocational.ges.bean.response.ResponseValidBean;
import assessment.vocational.ges.bean.response.ResponseVerifycodeBean;
import assessment.vocational.ges.bean.response.ResponseVersionBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.jakewharton.retrofit2.adapter.rxjava2.Result;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Password retrieval reuses the create request and response beans. codeJump has no fixed path, so
 * its URL argument decides the address at each call, and a full URL there replaces the base
 * address.
 */
public interface ApiService {

//创建
    @POST(Api.CREATE)
    Observable<ResponseCreateBean> create(@Body
                                           RequestCreateBean requestCreateBean);

    //登录
    @POST(Api.LOGIN)
    Observable<ResponseLoginBean> login(@Body
                                         RequestLoginBean requestLoginBean);


    //修改额密码
    @POST(Api.UPDATEPASS)
    Observable<ResponseUpdatePassBean> updatePass(@Body
                                                   RequestUpdatePassBean requestUpdatePassBean);

    //找回密码
    @POST(Api.RETRIEVEPASS)
    Observable<ResponseCreateBean> retrievePasswd(@Body
                                                   RequestCreateBean requestCreateBean);
    // 注册获取验证码
    @POST(Api.VERIFYCODE)
    Observable<ResponseVerifycodeBean> getCode(@Body
                                                RequestVerifycodeBean requestVerifycodeBean);

    // 找回密码获取验证码
    @POST(Api.RETRIEVECODE)
    Observable<ResponseVerifycodeBean> getCodeoFretrieve(@Body
                                                          RequestVerifycodeBean requestVerifycodeBean);

    // 验证验证码
    @POST(Api.VALIDCODE)
    Observable<ResponseValidBean> valid(@Body
                                         RequestValidBean requestValidBean);


    //上传头像
    @Multipart
    @POST(Api.FILEPOST)
    Observable<Result<String>> uploadMemberIcon(@Part List<MultipartBody.Part> partList);

    /**
     * Sends the file part plus "filename" and "token" form parts. The String filename and
     * requestBody both go under the part name "filename", so two parts with that name are sent
     * whenever both are non-null.
     */
    @Multipart
    @POST(Api.FILEPOST)
    Observable<Result<String>> filtPost(@Part MultipartBody.Part file, @Part("filename")String filename, @Part("token")String token, @Part("filename") RequestBody requestBody);

    //更新用户信息
    @POST(Api.UPDATEUSERINFO)
    Observable<ResponseUpdateUserInfoBean> updateUserInfo(@Body
                                                           RequestUpdateUserInfoBean requestUpdateUserInfoBean);

    //获取用户信息
    @POST(Api.GETUSERINFO)
    Observable<ResponseUserInfoBean> getUserInfo(@Body
                                                  RequestUserInfoBean requestUserInfoBean);

    //更新版本
    @POST(Api.VERSION)
    Observable<ResponseVersionBean> version(@Body
                                             RequestVersionBean requestVersionBean);

    //获取游戏列表
    @POST(Api.PLAYLIST)
    Observable<String> playList(@Body
                                 RequestPlayBean requestPlayBean);

    //获取游戏
    @POST(Api.PLAYGAMELIST)
    Observable<ResponseGameBean> proGameList(@Body
                                              RequestPlayBean requestPlayBean);

    //意见反馈
    @POST(Api.FEEDBACK)
    Observable<ResponseFeedBackBean> feedBack(@Body
                                               RequestFeedBackBean requestFeedBackBean);

    //修改期望岗位
    @POST(Api.POSITION)
    Observable<ResponseExpectPositionBean>expectPosition(@Body
                                                          RequestExpectPositionBean requestExpectPositionBean);

    /**
     * OUTLOGIN is a full address, so Retrofit posts there as is and an override of BASEURL doesn't
     * apply to logout.
     */
    @POST(Api.OUTLOGIN)
    Observable<ResponseOutLoginBean> outLogin(@Body RequestOutLoginBean requestOutLoginBean);

    //跳转app
    @POST
    Observable<ResponseCodeJumpBean> codeJump(@Url String url
    );

}
