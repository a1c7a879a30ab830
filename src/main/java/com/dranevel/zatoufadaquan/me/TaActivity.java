/*
 * Shows another user's profile: a header with avatar, name, description and a follow image, above
 * a list of that user's entries, all read from a shared TaManager that this activity watches as an
 * Observer. The target uid comes from the launching intent's "uid" extra and is sent with every
 * data request. followState records the follow action string that matches the current status:
 * "cancel" when already followed, "follow" otherwise. update routes JsonState codes. SECCUSEE
 * posts the list update, SECCUSEE_SEVEN re-reads the follow status, the two error codes show
 * server text, and anything else shows a generic toast and stops the list's refresh states.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.circleimageview.CircleImageView;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonModel.JsonState;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.waterlistview.XWaterListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Observable;
import java.util.Observer;

public class TaActivity extends HeadActivity implements XWaterListView.OnRefreshListener, Observer {
    TaManager dataManager;
    private ProgressBar progressBar;
    TaListAdapter adapter;
    XWaterListView listView;
    Button topButton;

    boolean isRefresh = true;
    boolean loaded = true;

    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is missing; that null
     * is then passed to every request.
     */
    String uid = "";
    /**
     * Holds "cancel" while the shown user is followed and "follow" otherwise; it is kept in step
     * by bindHeader and refreshFollowButton.
     */
    String followState = "follow";
    private boolean followed = false;
    private RelativeLayout headView;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView descText;
    private ImageView followedImage;

    boolean pendingRefresh = false;
    int page = 0;

    // 请求服务器
    void requestFollow(String uid, String action) {
        // The manager receives the target uid and the action string unchanged; a SECCUSEE_SEVEN
        // notification in update then re-reads the follow status.
        dataManager.requestFollow(uid, action);
    }

    private void loadData(boolean ref, String uid) {
        // Every data request, the first load and each pull alike, shows the progress bar; update
        // hides it for every result.
        progressBar.setVisibility(View.VISIBLE);
        dataManager.requestData(ref, uid);
    }

    private void showResult() {
        getHandler().post(new TaUpdateRunnable(this));

    }

    private void refreshFollowButton() {
        // This reads the manager's follow status and sets both the image and the action string.
        // For example, isFollowed true gives the has_followed background and followState "cancel".
        if (dataManager.isFollowed() == true) {
            followedImage.setBackgroundResource(R.drawable.has_followed);
            followState = "cancel";
        } else {
            followedImage.setBackgroundResource(R.drawable.follow_normal);
            followState = "follow";
        }
    }

    final void bindHeader() {
        descText.setText(dataManager.getUserInfo().getDes());
        nameText.setText(dataManager.getUserInfo().getNickname());
        ImageLoader.getInstance().displayImage(dataManager.getUserInfo().getHeadimg(), headImage);

        // When the profile's uid equals the signed-in user's uid, the follow image is hidden;
        // otherwise its background reflects getFollowed.
        if (dataManager.getUserInfo().getUid().equals(UserData.getInstance().getUid())) {
            followedImage.setVisibility(View.GONE);
        } else {
            if (dataManager.getUserInfo().getFollowed()) {
                followedImage.setBackgroundResource(R.drawable.has_followed);
            } else {
                followedImage.setBackgroundResource(R.drawable.follow_normal);
            }
        }

        // followState is set from getFollowed even on the user's own profile, where the follow
        // image has just been hidden.
        followed = dataManager.getUserInfo().getFollowed();
        if (followed) {
            followState = "cancel";
        } else {
            followState = "follow";
        }
    }

    // **************************** 界面相关层 ****************************

    private void initTitleBar() {
        Init(getString(R.string.main_ta), true);
        button_back.setOnClickListener(new TaBackListener(this));
    }

    private void initViews() {
        initTitleBar();

        // The header is inflated without a parent, so layout params on the XML root are not
        // applied. It is attached through addHeaderView.
        headView = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.taactivity_head, null);
        // The header's child views come from headView, not from the activity, because the header
        // is inflated separately from the activity's content view.
        headImage = (CircleImageView) headView.findViewById(R.id.imageview_head);
        nameText = (TextView) headView.findViewById(R.id.textview_name);
        descText = (TextView) headView.findViewById(R.id.textview_des);
        followedImage = (ImageView) headView.findViewById(R.id.followed_imageview);

        listView = (XWaterListView) findViewById(R.id.tashowListview);

        listView.addHeaderView(headView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        topButton = (Button) findViewById(R.id.meifatop_btn);
        topButton.setOnClickListener(new TaTopClickListener(this));

        // dataManager must already be assigned here; onCreate gets it before calling initViews.
        adapter = new TaListAdapter(listView, this, dataManager.getDataList());
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new TaItemClickListener(this));
        listView.setOnScrollListener(new TaScrollListener(this));

        followedImage.setOnClickListener(new TaFollowClickListener(this));

    }

    final void showHeaderResult() {
        getHandler().post(new TaHeaderRunnable(this));
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        loadData(isRefresh, uid);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        loadData(isRefresh, uid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result for request 1005, including a cancelled
        // one, rebinds the header from UserData.
        if (requestCode == 1005) {
            descText.setText(UserData.getInstance().getIntroduce());
            nameText.setText(UserData.getInstance().getName());
            ImageLoader.getInstance().displayImage(UserData.getInstance().getHeadUrl(),
                    headImage);
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.taactivity);

        dataManager = TaManager.getInstance();
        // The observer is registered before the first request so its result can reach update; a
        // repeat addObserver in onResume is ignored by Observable.
        dataManager.addObserver(this);
        initViews();

        // initViews runs before uid is assigned, which works because nothing in initViews reads
        // uid.
        uid = getIntent().getStringExtra("uid");
        loadData(isRefresh, uid);
    }

    @Override
    public void onDestroy() {
        dataManager.deleteObserver(this);
        dataManager = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        dataManager.deleteObserver(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        dataManager.addObserver(this);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        dataManager.deleteObserver(this);
    }

    // 关联控制层的响应事件
    @Override
    public void update(Observable observable, Object data) {
        // Null data passes the cast and reaches the final else; a value that is not an Enum throws
        // ClassCastException.
        Enum result = (Enum) data;
        cancelProgressDialog();
        progressBar.setVisibility(View.GONE);

        if (result == JsonState.SECCUSEE) {
            showResult();
        } else if (result == JsonState.SECCUSEE_ERROR) {
            showToastString(JsonModel.ErrorString);
            listView.stopRefresh();
            listView.stopLoadMore();
        } else if (result == JsonState.SECCUSEE_SEVEN) {
            refreshFollowButton();
        } else if ((result == JsonState.SECCUSEE_ERROR_SEVEN)) {
            showToastString(JsonModel.ErrorString);
        } else {
            showToast(R.string.TKN_connet_wrong);
            listView.stopRefresh();
            listView.stopLoadMore();
        }

    }

}
