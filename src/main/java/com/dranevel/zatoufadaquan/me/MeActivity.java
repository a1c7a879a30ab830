/*
 * Fragment for the "me" tab. onCreateView inflates the layout, and initViews fills the name,
 * introduction and follow and fan counts from the UserData singleton, then decodes the head image
 * from the encoded string EditUserActivity writes to readMsg.txt. Each row and the settings icon
 * get a listener built with this fragment. On request code 1005 the name, introduction and head
 * image are read again. The fragment observes the MeModel singleton from onCreate, dropping and
 * re-adding itself as it pauses and resumes.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.circleimageview.CircleImageView;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.BaseFragment;
import com.dranevel.zatoufadaquan.util.BitmapUtil;
import com.dranevel.zatoufadaquan.util.TextViewUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Observable;
import java.util.Observer;

/**
 *我的模块
 */
public class MeActivity extends BaseFragment implements Observer
{

    private View rootView;
    private RelativeLayout datumLayout;
    private RelativeLayout showLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout commentLayout;
    private LinearLayout followLayout;
    private LinearLayout fenLayout;
    private CircleImageView headImage;

    private TextView nameText;
    private TextView followText;
    private TextView fenText;
    private TextView desText;

    private MeModel meModel;

    private void initViews(View paramView)
    {
        initTitle();

        datumLayout = (RelativeLayout) paramView.findViewById(R.id.relativelayout_datum);
        showLayout = (RelativeLayout) paramView.findViewById(R.id.relativelayout_show);
        collectLayout = (RelativeLayout) paramView.findViewById(R.id.relativelayout_collect);
        commentLayout = (RelativeLayout) paramView.findViewById(R.id.relativelayout_comment);

        followLayout = (LinearLayout) paramView.findViewById(R.id.linearlayout_follow);
        fenLayout = (LinearLayout) paramView.findViewById(R.id.linearlayout_fen);

        nameText = (TextView) paramView.findViewById(R.id.textview_name);
        followText = (TextView) paramView.findViewById(R.id.follow_textview);
        fenText = (TextView) paramView.findViewById(R.id.fen_textview);
        desText = (TextView) paramView.findViewById(R.id.textview_des);

        headImage = (CircleImageView) paramView.findViewById(R.id.imageview_head);

        nameText.setText(UserData.getInstance().getNickname());
        desText.setText(UserData.getInstance().getIntroduce());
        // The count is wrapped in brackets after the label: a follow count of 12 gives the suffix
        // "(12)", and TextViewUtil styles the two parts.
        TextViewUtil.setStyledText(getActivity(), followText, getString(R.string.follow_string), "(" + String.valueOf(UserData.getInstance().getFollowCount()) + ")");
        TextViewUtil.setStyledText(getActivity(), fenText, getString(R.string.fenshi_string), "(" + String.valueOf(UserData.getInstance().getFansCount()) + ")");

        // readHeadBitmapFile returns a string on every path, "" when storage is unmounted or the
        // file is missing. The head image changes only when stringToBitmap yields a bitmap,
        // otherwise the layout's image stays; each call reads the file again.
        if (this.readHeadBitmapFile() != null)
        {
            if (BitmapUtil.stringToBitmap(this.readHeadBitmapFile()) != null)
            {
                headImage.setImageBitmap(BitmapUtil.stringToBitmap(this.readHeadBitmapFile()));
            }
        }

        datumLayout.setOnClickListener(new DatumClickListener(this));
        followLayout.setOnClickListener(new FollowClickListener(this));
        fenLayout.setOnClickListener(new FenClickListener(this));
        showLayout.setOnClickListener(new ShowClickListener(this));
        headImage.setOnClickListener(new HeadClickListener(this));
        collectLayout.setOnClickListener(new CollectClickListener(this));
        commentLayout.setOnClickListener(new CommentClickListener(this));
    }
    /**
     * 初始化头部
     */
    private void initTitle()
    {
        // This BaseFragment overload builds the title bar on rootView and supplies rightTextView,
        // backButton and rightImage; of these, only the settings icon is left visible.
        initViews(rootView, getString(R.string.main_me), true);
        rightTextView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.top_set);
        rightImage.setOnClickListener(new SettingClickListener(this));
    }

    /**
     * Reads readMsg.txt the same way as EditUserActivity.readMessageFile: "" if storage is
     * unmounted or the file is absent, otherwise all lines joined without separators, with any
     * IOException printed and the partial text returned.
     */
    public String readHeadBitmapFile()
    {
        StringBuilder result = new StringBuilder();

        String sdcardState = Environment.getExternalStorageState();

        if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) // sdcard is not exist
            return "";
        else
        {
            File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录

            FileInputStream fis = null;
            BufferedReader reader = null;

            try
            {
                fis = new FileInputStream(sdCardDir + "/readMsg.txt");
                reader = new BufferedReader(new InputStreamReader(fis));
                String line;

                while ((line = reader.readLine()) != null)
                    result.append(line);

            }
            catch (FileNotFoundException e)
            {

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (reader != null)
                {
                    try
                    {
                        reader.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result.toString();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode and data are ignored, and the values are
        // read again from UserData and readMsg.txt.
        if (requestCode == 1005)
        {
            desText.setText(UserData.getInstance().getIntroduce());
            nameText.setText(UserData.getInstance().getNickname());

            if (this.readHeadBitmapFile() != null)
            {
                if (BitmapUtil.stringToBitmap(this.readHeadBitmapFile()) != null)
                {
                    headImage.setImageBitmap(BitmapUtil.stringToBitmap(this.readHeadBitmapFile()));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);

        // Registering in onCreate means the fragment observes the model before its view exists.
        meModel = MeModel.getInstance();
        meModel.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        rootView = paramLayoutInflater.inflate(R.layout.meactivity, paramViewGroup, false);

        // rootView must be assigned before initViews, because initTitle passes it to the title bar.
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // meModel is null after this, so nothing may call into it once the fragment is destroyed.
        meModel.deleteObserver(this);
        meModel = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // While paused, MeModel notifications do not reach update.
        meModel.deleteObserver(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Observable skips an observer already in its list, so onCreate followed by onResume
        // registers only once.
        meModel.addObserver(this);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        meModel.deleteObserver(this);
    }

    @Override
    public void update(Observable paramObservable, Object paramObject) {
        // SECCUSEE changes nothing on screen; only failures are reported, SECCUSEE_ERROR with the
        // text in ErrorString and anything else as a connection error.
        Enum state = (Enum) paramObject;
        // The dialog is dismissed for every state, before the check.
        dismissDialog();
        if (state == JsonModel.JsonState.SECCUSEE)
        {
            ;
        }
        else if (state == JsonModel.JsonState.SECCUSEE_ERROR)
            showToast(JsonModel.ErrorString);
        else
        {
            showToast(R.string.TKN_connet_wrong);
        }
    }
}
