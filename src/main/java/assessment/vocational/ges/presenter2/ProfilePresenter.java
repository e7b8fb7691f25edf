/*
 * Uploads a new avatar, saves edited profile fields and loads the current profile, each through
 * ProfileUpdateRequester with the view's lifecycle binding. The avatar is sent as multipart form
 * parts built here. The other two calls pass request beans and act only on success.
 */
package assessment.vocational.ges.presenter2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.request.RequestUpdateUserInfoBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.bean.response.ResponseUserInfoBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.mvp.contract.UpdateUserInfoContract;
import assessment.vocational.ges.profile.ProfileUpdateRequester;
import assessment.vocational.ges.utils.FileUtils;
import assessment.vocational.ges.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

public class ProfilePresenter extends UpdateUserInfoContract.UpdateUserInfoPresenter {


    private Context context;

    private ProfileUpdateRequester model;


    public ProfilePresenter(Context context) {
        this.context = context;

        model = new ProfileUpdateRequester();

    }

    @Override
    public void uploadAvatar(Uri uri, boolean showProgress, boolean canceled) {
        // Uri 转 File
        String path = FileUtils.getFilePath(context, uri);
        // The upload reads the file at the path that FileUtils resolves from the Uri.
        File file = new File(path);

        // The form carries two parts: the image under headImg_file with its file name, and the
        // token as a plain text field.
        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 将上传的图片转化为二进制流
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        build.addFormDataPart("headImg_file", file.getName(), body);
        // 将token放到体内
        String token = GESApp.getInstance().getToken();
        build.addFormDataPart("token",token);
        // 获得要上传的数据
        List<MultipartBody.Part> part = build.build().parts();

        // Only the parts list is handed on, not the built MultipartBody. The empty BaseCallback
        // means no success or error handling happens in this presenter.
        model.uploadIcon(context, part, showProgress, canceled, getView().bindToLifecycle(), new BaseCallback() {
        });

    }


        @Override
    public void updateUserInfo(RequestUpdateUserInfoBean bean, boolean showProgress, boolean canceled) {
        // Success shows a toast before choosing where to go. As in the other methods, getView()
        // must be non-null when this is called.
        model.updateUserInfo(context, bean, showProgress, canceled, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {

                if (getView() != null) {
                    ToastUtils.showToast("编辑成功");

                    // Editing an existing profile (from page 0) closes the screen through an
                    // Activity cast; a first-time profile goes on to the home tab.
                    if (getView().getFromPage() == 0) {
                        ((Activity) context).finish();
                    } else {
                        getView().showHome();
                    }
                }

            }
        });
    }

    @Override
    public void loadUserInfo(RequestUserInfoBean bean, boolean showProgress, boolean canceled) {

        // As in PlayPresenter's profile load, the result is cast to ResponseUserInfoBean before
        // showUserInfo.
        model.loadUserInfo(context, bean, showProgress, canceled, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    ResponseUserInfoBean userInfoBean = (ResponseUserInfoBean) data;
                    getView().showUserInfo(userInfoBean);
                }

            }
        });

    }


}
