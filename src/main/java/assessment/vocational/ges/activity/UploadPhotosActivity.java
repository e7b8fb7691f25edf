/*
 * Runs a full-width window that lets the user take a photo or pick one from the gallery, crops it
 * to a square with uCrop, and posts the cropped file's Uri on the default EventBus before closing.
 * Taps go through onClick, which checks the camera or storage permissions and either starts the
 * picker or asks for them; onRequestPermissionsResult resumes the picker once access is granted.
 * onActivityResult chains the steps: a camera or gallery result feeds cropPhoto, and the crop
 * result comes back under UCrop.REQUEST_CROP.
 */
package assessment.vocational.ges.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import assessment.vocational.ges.R;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.utils.ImagePickerLauncher;
import assessment.vocational.ges.utils.PermissionChecker;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.event.MessageEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UploadPhotosActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.text_photograph)
    TextView textPhotograph;
    @BindView(R.id.text_gallery)
    TextView textGallery;
    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.relative)
    RelativeLayout relative;


    /**
     * 裁剪图片
     */
    private void cropPhoto(Uri localUri) {

        // localUri is the camera file or the gallery Uri from onActivityResult. The output is a
        // new file under Api.PHOTO_PATH named from createFileName() plus mCrop.jpg, and that Uri
        // is what UCrop.getOutput later returns.
        UCrop.Options mOptions = new UCrop.Options();

        //裁剪后图片输出
        Uri outputUri = Uri.fromFile(new File(Api.PHOTO_PATH, ImagePickerLauncher.createFileName() + "mCrop.jpg"));

        UCrop uCrop = UCrop.of(localUri, outputUri);

        //固定裁剪比例
        uCrop.withAspectRatio(1, 1);

        // The arguments set the gestures for the scale, rotate and aspect-ratio tabs: rotation is
        // off in the middle one, and the other two allow all gestures.
        mOptions.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        mOptions.setToolbarTitle("移动和缩放");

        //裁剪界面样式设置
        mOptions.setCropGridStrokeWidth(2);
        mOptions.setCropFrameStrokeWidth(10);
        // Caps zoom at three times the minimum scale that fits the crop area.
        mOptions.setMaxScaleMultiplier(3f);
        mOptions.setHideBottomControls(true);
        mOptions.setShowCropGrid(false);
        // With the grid and frame hidden, the circular cut-out of the dimmed layer is the only
        // outline the user sees of the square crop area.
        mOptions.setCircleDimmedLayer(true);
        mOptions.setShowCropFrame(false);

        //裁剪界面颜色设置
        mOptions.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        // AA is the alpha byte, so the dim layer is translucent black.
        mOptions.setDimmedLayerColor(Color.parseColor("#AA000000"));
        mOptions.setToolbarColor(Color.parseColor("#000000"));
        mOptions.setStatusBarColor(Color.parseColor("#000000"));
        mOptions.setCropGridColor(Color.parseColor("#ffffff"));
        mOptions.setCropFrameColor(Color.parseColor("#ffffff"));

        uCrop.withOptions(mOptions);

        // The result comes back to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(UploadPhotosActivity.this);

    }


    /**
     * 处理裁剪错误
     */
    private void handleCropError(Throwable result) {
        // Removes a fixed file in the external storage root before reporting. A non-null error
        // shows its message in a long toast, and a null error shows the fixed text in a short one.
        deleteCropOutput();
        String toastyMessage;
        int toastyType = Toast.LENGTH_SHORT;
        if (result != null) {
            toastyMessage = result.getMessage();
            toastyType = Toast.LENGTH_LONG;
        } else {
            toastyMessage = "无法剪切选择图片";
        }
        Toast.makeText(UploadPhotosActivity.this,toastyMessage,toastyType).show();
    }
    private void deleteCropOutput() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "output_iamge.jpg");
        // Deletes only a regular file, so a missing path or a directory of that name is left
        // alone.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }


    /**
     * 通过拍照上传图片
     */
    private void takePhoto() {
        File file = new File(Api.PHOTO_PATH);
        // Request code 1 matches the camera case in onActivityResult, and the photo file is named
        // from createFileName() plus .jpg under Api.PHOTO_PATH.
        ImagePickerLauncher.openCamera(UploadPhotosActivity.this, file, ImagePickerLauncher.createFileName() + ".jpg", 1);
    }

    /**
     * 调整窗口布局
     */
    public void adjustWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width with a wrapped height, so the window spans the screen but is only as tall as
        // its layout.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 初始化视图
     */
    public void setupViews() {
        // 170 out of 255 leaves the background about two-thirds opaque.
        relative.getBackground().setAlpha(170);

        textPhotograph.setOnClickListener(this);
        textGallery.setOnClickListener(this);
        textClose.setOnClickListener(this);

        PermissionChecker permissionChecker = PermissionChecker.getInstance();

        if (!(
                permissionChecker.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && permissionChecker.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //判断是否有权限
            int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // A request is sent only when write storage is missing. Its code, 100005, is not one
            // of the cases in onRequestPermissionsResult, so the answer goes to the default branch
            // and opens nothing.
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限请求权限
                ActivityCompat.requestPermissions(this, permissions, 100005);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the cropped Uri is posted, and subscribers match on the tag string; a failed
        // crop comes back with UCrop.RESULT_ERROR.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                MessageEvent messageEvent = new MessageEvent(resultUri, "UploadPhotosActivity");
                EventBus.getDefault().post(messageEvent);
                finish();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
                handleCropError(cropError);
            }
            // Any other crop result, such as a cancel, returns here and leaves the window open.
            return;
        }


        Uri originalUri = null;
        switch (requestCode) {
            case 1:
                // The camera result comes back through the static photoUri and not through the
                // returned data; a cancelled shot crops nothing.
                if (resultCode == Activity.RESULT_OK && ImagePickerLauncher.photoUri != null) {
                    originalUri = ImagePickerLauncher.photoUri;
                } else {
                    return;
                }
                break;
            case 5002:
                // Without data there is no Uri to crop.
                if (data != null) {
                    originalUri = data.getData();
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        cropPhoto(originalUri);

    }


    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_close:
                finish();
                break;
            case R.id.text_photograph:
                PermissionChecker permissionChecker = PermissionChecker.getInstance();
                if (!permissionChecker.hasPermission(this, Manifest.permission.CAMERA)) {
                    // Code 10007 brings the answer to onRequestPermissionsResult, which takes the
                    // photo once the permission is granted.
                    permissionChecker.requestPermission(this, Manifest.permission.CAMERA, 10007, "相机");
                } else {
                    takePhoto();

                }
                break;
            case R.id.text_gallery:

                PermissionChecker permissionChecker1 = PermissionChecker.getInstance();

                // Both storage permissions are needed. If only read is missing, write passes the
                // check below, no request is sent, and this tap opens nothing.
                if (!(
                        permissionChecker1.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                && permissionChecker1.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    //判断是否有权限
                    int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        //没有权限请求权限
                        ActivityCompat.requestPermissions(this, permissions, 10005);
                    }
                    // Leaves without opening anything; on a grant, onRequestPermissionsResult
                    // opens the gallery under 10005.
                    break;
                }
                // Request code 5002 matches the gallery case in onActivityResult.
                ImagePickerLauncher.openGallery(this, 5002);
                break;
            default:
                break;
        }
    }


    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photos);
        // Binds the annotated views before adjustWindowLayout and setupViews use them.
        ButterKnife.bind(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();


        adjustWindowLayout();
        setupViews();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this instance is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        // Back closes the window; returning false for every key without calling super leaves the
        // other keys unhandled here.
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 10005:
                // Only the first result is read, which for 10005 is READ_EXTERNAL_STORAGE, the
                // first entry of the requested array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImagePickerLauncher.openGallery(this, 5002);
                } else {
                    //拒绝了相册权限，提示用户到设置里开启
                    ToastUtils.showToast("当前没有开启相册权限，请到设置里设置权限");
                }
                break;
            case 10007:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ToastUtils.showToast("当前没有拍照权限，请到设置里设置权限");
                }
                break;
            default:
                // Any other code, including 100005 from setupViews, goes to the platform handler.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
