/*
 * Shows one row per game entry from a game-list response, keeping a ViewHolder in each row's tag
 * so inflation and view lookup happen only for new rows. Each bind sets the game's Chinese name,
 * hides the played marker and picks an icon from the English key. The start button opens login
 * when no token is stored.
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
import assessment.vocational.ges.activity.login.LoginActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseListAdapter;
import assessment.vocational.ges.bean.response.ResponseGameBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class GameAdapter extends BaseListAdapter {

	/**
	 * getView overwrites this on every call, so it holds only the entry bound last, not the one a
	 * given row shows.
	 */
	ResponseGameBean.DataBean.ProjectBean.ProGameListBean currentGame;
	/**
	 * Stored by the constructor; getView does not read them.
	 */
	String accountId, projectId;

	public GameAdapter(Context context, List<?> items, String accountId, String projectId) {
		super(context, items);
		this.accountId = accountId;
		this.projectId = projectId;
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
			ButterKnife.bind(this,view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentGame = (ResponseGameBean.DataBean.ProjectBean.ProGameListBean) items.get(position);
		ViewHolder holder;
		// A null convertView means a new row: item_play is inflated with no parent, and its holder
		// is bound and kept in the tag so later reuse skips the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_play, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textGameName.setText(currentGame.getCn());
		holder.textIsplay.setVisibility(View.GONE);
		// A key with no case leaves imgIcon unchanged, so a recycled row keeps its earlier icon. A
		// null key throws, because a switch on a String calls hashCode.
		switch (currentGame.getEn()) {
			case "differ":
				holder.imgIcon.setImageResource(R.mipmap.game_differ);
				break;
			case "energy":
				holder.imgIcon.setImageResource(R.mipmap.game_energy);
				break;
			case "radio":
				holder.imgIcon.setImageResource(R.mipmap.game_radio);
				break;
			case "transit":
				holder.imgIcon.setImageResource(R.mipmap.game_transit);
				break;
			case "stock":
				holder.imgIcon.setImageResource(R.mipmap.game_stock);
				break;
			case "gold":
				holder.imgIcon.setImageResource(R.mipmap.game_gold);
				break;
			case "memory":
				holder.imgIcon.setImageResource(R.mipmap.game_memory);
				break;
			case "airport":
				holder.imgIcon.setImageResource(R.mipmap.game_airport);
				break;
			case "speed":
				holder.imgIcon.setImageResource(R.mipmap.game_speed);
				break;
			case "barn":
				holder.imgIcon.setImageResource(R.mipmap.game_barn);
				break;
		}

		holder.textStart.setOnClickListener(v -> {
			// TextUtils.isEmpty treats both a null and an empty token as logged out, and then
			// opens LoginActivity.
			if (TextUtils.isEmpty(GESApp.getInstance().getToken())) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}

		});
		return convertView;
	}

}
