/*
 * Builds play-list rows from PlayBean entries. Each row shows the game's name and icon, and for a
 * logged-in user who has played the game it shows the play time in place of the start button. A
 * start tap runs ordered checks on the token, the project state, the user's PlayInfoBean and the
 * all-played flag. It then opens login, a DialogActivity prompt, or StartGameActivity with the
 * game's bundled HTML page.
 */
package assessment.vocational.ges.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.activity.DialogActivity;
import assessment.vocational.ges.activity.StartGameActivity;
import assessment.vocational.ges.activity.login.LoginActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseListAdapter;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class PlayAdapter extends BaseListAdapter {

    /**
     * Set by the caller. When true and the earlier checks pass, a start tap opens the report
     * prompt instead of the game.
     */
    boolean allPlayed = false;
    /**
     * Read on each tap for the real name and the intended-position completion flag.
     */
    PlayInfoBean userInfo;
    /**
     * Shared by getView and all click listeners. Each listener reassigns it from its own captured
     * position before use.
     */
    PlayBean currentBean;
    /**
     * projectState "1" sends a start tap to the type-3 dialog. The two ids go into the type-2
     * dialog extras and the game URL query.
     */
    String accountId, projectId, projectState;

    public PlayAdapter(Context context, List<?> items, PlayInfoBean userInfo, String accountId, String projectId, boolean isAllPlayed, String projectState) {
        super(context, items);
        this.userInfo = userInfo;
        this.accountId = accountId;
        this.projectId = projectId;
        this.allPlayed = isAllPlayed;
        this.projectState = projectState;
    }

    static class ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.text_game_name)
        TextView textGameName;
        @BindView(R.id.text_game_time)
        TextView textGameTime;
        @BindView(R.id.text_isplay)
        TextView textIsplay;
        @BindView(R.id.text_start)
        TextView textStart;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentBean = (PlayBean) items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_play, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textGameName.setText(currentBean.getCn());
        // Already played and logged in: show the play time instead of the start button
        if (!currentBean.getPlay().equals("0") &&
                !TextUtils.isEmpty(GESApp.getInstance().getToken())) {
            // Both branches set the visibility of all three views, so a recycled row carries
            // nothing over. Any play value other than "0" counts as played, and getPlay must be
            // non-null because equals is called on it.
            holder.textStart.setVisibility(View.GONE);
            holder.textGameTime.setVisibility(View.VISIBLE);
            holder.textIsplay.setVisibility(View.VISIBLE);
            holder.textGameTime.setText(currentBean.getPlayTime());
        } else {
            holder.textStart.setVisibility(View.VISIBLE);
            holder.textGameTime.setVisibility(View.GONE);
            holder.textIsplay.setVisibility(View.GONE);
        }
        // Same name-to-icon mapping as the game list, but loaded through GESApp.loadImage with a
        // fixed third argument of 4. An unmatched name leaves the old image, and a null name
        // throws.
        switch (currentBean.getGameName()) {
            case "differ":
                GESApp.getInstance().loadImage(R.mipmap.game_differ, holder.imgIcon, 4);
                break;
            case "energy":
                GESApp.getInstance().loadImage(R.mipmap.game_energy, holder.imgIcon, 4);
                break;
            case "radio":
                GESApp.getInstance().loadImage(R.mipmap.game_radio, holder.imgIcon, 4);
                break;
            case "transit":
                GESApp.getInstance().loadImage(R.mipmap.game_transit, holder.imgIcon, 4);
                break;
            case "stock":
                GESApp.getInstance().loadImage(R.mipmap.game_stock, holder.imgIcon, 4);
                break;
            case "gold":
                GESApp.getInstance().loadImage(R.mipmap.game_gold, holder.imgIcon, 4);
                break;
            case "memory":
                GESApp.getInstance().loadImage(R.mipmap.game_memory, holder.imgIcon, 4);
                break;
            case "airport":
                GESApp.getInstance().loadImage(R.mipmap.game_airport, holder.imgIcon, 4);
                break;
            case "speed":
                GESApp.getInstance().loadImage(R.mipmap.game_speed, holder.imgIcon, 4);
                break;
            case "barn":
                GESApp.getInstance().loadImage(R.mipmap.game_barn, holder.imgIcon, 4);
                break;
        }

        holder.textStart.setOnClickListener(v -> {
            // Re-read from items by the captured position, because the shared field holds
            // whichever row was bound last. For example, after rows 0 to 5 are bound, a tap on row
            // 2 would otherwise launch row 5's game.
            currentBean = (PlayBean) items.get(position);
            // The checks run in order and the first match wins: no token, then projectState "1",
            // then a missing real name, then allPlayed, then an incomplete intended position. Only
            // a user who passes all five reaches the game.
            if (TextUtils.isEmpty(GESApp.getInstance().getToken())) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else if (projectState.equals("1")) {
                Intent intent = new Intent(context, DialogActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("title", "该测试项目已过期，来一轮自测吧。");
                intent.putExtra("submit", "立即测试");
                context.startActivity(intent);
            } else if (TextUtils.isEmpty(userInfo.getRealname()) || userInfo.getRealname().equals("null")) {
                Intent intent = new Intent(context, DialogActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "玩游戏前先提交一下个人信息。");
                intent.putExtra("submit", "添加个人信息");
                context.startActivity(intent);
            } else if (allPlayed) {
                Intent intent = new Intent(context, DialogActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("title", "您已玩过所有游戏，并已提交意向岗位，感谢您的参与。看看自己的测试报告吧。");
                intent.putExtra("submit", "查看测试报告");
                context.startActivity(intent);
            } else if (userInfo.getExpectPositionComplete().equals("0")) {
                Intent intent = new Intent(context, DialogActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "玩游戏前先选择一下意向岗位。");
                intent.putExtra("submit", "选择意向岗位");
                intent.putExtra("accId", accountId);
                intent.putExtra("proId", projectId);
                intent.putExtra("game", currentBean.getGameName());
                intent.putExtra("cn",currentBean.getCn());
                context.startActivity(intent);
            } else {
                // Example: key "memory" with ids a1 and p1 gives the asset page
                // game_html/memory/index.html followed by ?token=<stored token>&accId=a1&proId=p1.
                String url = "file:///android_asset/game_html/" + currentBean.getGameName() + "/index.html" +
                        "?token=" + GESApp.getInstance().getToken()
                        + "&accId=" + accountId + "&proId=" + projectId;
                Intent intent = new Intent(context, StartGameActivity.class);
                // Four exact Chinese display names select type 1 and every other game gets type 0,
                // so a renamed game falls to type 0.
                if (currentBean.getCn().equals("极速挑战") || currentBean.getCn().equals("保卫粮仓") ||
                        currentBean.getCn().equals("能量卫士") || currentBean.getCn().equals("开心找不同")) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("type", 0);
                }
                intent.putExtra("url", url);
                intent.putExtra("title", currentBean.getCn());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

}
