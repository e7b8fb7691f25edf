package assessment.vocational.ges.utils;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.utils.event.MessageEvent;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 图片下载器。登录图片验证码的响应头 verify_code_key 带着这张验证码的 key，存入
 * AppState.verifyCodeKey，登录时作为 verify_code_key 提交；结果以 "ImgCodeSucces" / "ImgCodeError"
 * 通知登录页
 */
public class ImageLoaderConfig extends BaseImageDownloader {

    /**
     * Only this image goes through the custom path. Every other image is fetched by the default
     * downloader.
     */
    private static final String LOGIN_CODE_PATH = Api.ADAPTER_URL + "verifycode/login";

    public ImageLoaderConfig(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        // A contains test, so any URL that includes this path, query string or not, takes the
        // login branch.
        if (!imageUri.contains(LOGIN_CODE_PATH)) {
            return super.getStreamFromNetwork(imageUri, extra);
        }
        try {
            HttpURLConnection conn = createConnection(imageUri, extra);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("验证码获取失败: " + conn.getResponseCode());
            }
            // Stored before the stream is returned. A response without the header stores null.
            AppState.getInstance().setVerifyCodeKey(conn.getHeaderField("verify_code_key"));
            InputStream stream = conn.getInputStream();
            // Posted once the response is 200, before the image bytes are read or decoded.
            EventBus.getDefault().post(new MessageEvent("成功", "ImgCodeSucces"));
            return stream;
        } catch (IOException e) {
            // This also covers the non-200 IOException thrown above.
            EventBus.getDefault().post(new MessageEvent("失败", "ImgCodeError"));
            // Rethrown so the image loader reports the failure as well.
            throw e;
        }
    }
}
