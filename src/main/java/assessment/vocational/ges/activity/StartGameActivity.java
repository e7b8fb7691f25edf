/*
 * Shows a full-screen tips image before a game, chosen by the type extra, and opens
 * PlayGameWebViewActivity with the url and title extras when the start image is tapped. The
 * launched flag is shared by the start and back listeners, so only the first of those taps acts.
 */
package assessment.vocational.ges.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BaseView;

import butterknife.BindView;

public class StartGameActivity extends BaseActivity {

    @BindView(R.id.img_launch)
    ImageView imgLaunch;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_start)
    ImageView imgStart;

    int type;
    String title;
    String url;
    boolean launched = false;


    private void launchGame() {
        // Without this guard, repeated taps would start several game screens; finish() then
        // removes this screen from the back stack.
        if (launched) return;
        launched = true;
        Intent intent = new Intent(this, PlayGameWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_start_game;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras() is null when the starting intent carries no extras, so callers must put at
        // least one. A missing type reads as 0, and url and title pass on as null.
        type = getIntent().getExtras().getInt("type", 0);
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();

        // Type 0 shows tips1, and any other value shows tips2.
        imgLaunch.setImageResource(type == 0 ? R.mipmap.tips1 : R.mipmap.tips2);
        imgStart.setOnClickListener((v) -> launchGame());
        imgBack.setOnClickListener((v) -> {
            // Marks launched so that a start tap arriving before the screen closes does nothing.
            launched = true;
            finish();
        });
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the base activity handles no key press on this
        // screen.
        return false;
    }

}
