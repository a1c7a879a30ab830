/*
 * Profile editing screen. Field values start from the UserData singleton, and initViews shows them
 * and wires each row to a listener built with this activity. onActivityResult applies what child
 * screens return: city (1000), nickname (1001), introduction (1002), or a photo from camera (1) or
 * album (2) once it is confirmed in ImageWatchActivity. A confirmed photo is shown, encoded into
 * photoPath and written to readMsg.txt on external storage, where MeActivity reads it back.
 * updateUserInfo sends the edits with photoPath to UserInfoModel, which reports back through
 * update while this activity observes it.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.circleimageview.CircleImageView;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.main.ImageWatchActivity;
import com.dranevel.zatoufadaquan.util.BitmapUtil;
import com.dranevel.zatoufadaquan.util.ImageMerger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Observable;
import java.util.Observer;

/**
 *
 * 修改个人信息
 */
public class EditUserActivity extends HeadActivity implements Observer
{
    CircleImageView headImage;

    private RelativeLayout imageLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout cityLayout;
    private RelativeLayout summaryLayout;

    TextView nicknameText;
    TextView sexText;
    TextView cityText;
    private TextView summaryText;

    private Button registerButton;

    /**
     * These read the UserData singleton when the activity object is constructed, before onCreate,
     * so they hold whatever UserData had then; sex stays empty until setSex runs.
     */
    String nickname = UserData.getInstance().getNickname();
    String city = UserData.getInstance().getCity();
    String sex = "";
    String userId = UserData.getInstance().getUid();
    String introduce = UserData.getInstance().getIntroduce();

    /**
     * photoUri and photoBitmap hold the last confirmed image. photoPath holds its string form from
     * BitmapUtil.bitmapToString, not a file path, and stays empty until a photo is confirmed.
     */
    private Uri photoUri = null;
    private String photoPath = "";
    private Bitmap photoBitmap = null;

    private UserInfoModel userModel;

    /**
     * The progress dialog is shown first; update cancels it whatever state the model reports.
     * photoPath is passed between industry and grade in the model call.
     */
    final void updateUserInfo(String employee_id, String nickName, String sex,
                              String constellation, String profession, String niceImageId,
                              String description, String industry, String grade)
    {
        showProgressDialog();
        userModel.requestUpdateUserInfo(employee_id, nickName, sex, constellation, profession, niceImageId, description, industry, photoPath, grade);
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives
     * 180, ROTATE_270 gives 270. Any other value, including NORMAL, flipped orientations, a
     * missing tag (read as NORMAL) or an IOException while opening the file, leaves the result at
     * 0.
     */
    public static int getPhotoDegree(String imagePath)
    {
        int degree = 0;
        try
        {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转方向
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90://顺时针旋转90°
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        return degree;
    }

    /**
     * Only the exact, case-sensitive string "MALE" selects the male label; "male", "" or any other
     * value selects female, and a null argument throws NullPointerException.
     */
    final void setSex(String paramString)
    {
        if (paramString.equals("MALE"))
        {
            sex = getString(R.string.sex_male);
        } else
        {
            sex = getString(R.string.sex_female);
        }
    }

    private void initTitle()
    {
        Init(getString(R.string.edit_user_info), true);
        right_textview.setVisibility(View.GONE);

        button_back.setOnClickListener(new UserBackClickListener(this));
    }

    private void initViews()
    {
        imageLayout = (RelativeLayout) findViewById(R.id.imageview_relativelayout);
        nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_relativelayout);
        sexLayout = (RelativeLayout) findViewById(R.id.sex_relativelayout);
        cityLayout = (RelativeLayout) findViewById(R.id.city_relativelayout);
        summaryLayout = (RelativeLayout) findViewById(R.id.summary_relativelayout);

        nicknameText = (TextView) findViewById(R.id.nickname_textview);
        sexText = (TextView) findViewById(R.id.sex_textview);
        cityText = (TextView) findViewById(R.id.city_textview);
        summaryText = (TextView) findViewById(R.id.summary_textview);

        headImage = (CircleImageView) findViewById(R.id.circleimageview_head);

        summaryText.setText(introduce);
        cityText.setText(city);

        ImageLoader.getInstance().displayImage(UserData.getInstance().getHeadUrl(), headImage);
        registerButton = (Button) findViewById(R.id.register_button);

        initTitle();

        imageLayout.setOnClickListener(new ImageLayoutClickListener(this));

        nicknameLayout.setOnClickListener(new NicknameClickListener(this));
        sexLayout.setOnClickListener(new SexClickListener(this));
        cityLayout.setOnClickListener(new CityClickListener(this));
        summaryLayout.setOnClickListener(new SummaryClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));

        loadUserInfo();
    }

    private void loadUserInfo()
    {
        // The runnable is posted to the handler rather than run inline, so it executes after the
        // current callback returns; update takes the same path to reload after a successful save.
        getHandler().post(new LoadInfoRunnable(this));
    }

    /**
     * Does nothing when external storage is not mounted. Otherwise it opens readMsg.txt in append
     * mode and writes a line break followed by str; any IOException is printed and swallowed, and
     * the writer is closed in finally if it was opened.
     */
    public void writeMessageFile(String str)
    {
        String sdcardState = Environment.getExternalStorageState();

        if (!sdcardState.equals(Environment.MEDIA_MOUNTED))
        {//sdcard is not exist
            return;
        }
        else
        {
            File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录

            BufferedWriter bw = null;
            try
            {
                sdCardDir.exists();
                //true = append file
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sdCardDir.getCanonicalPath() + "/readMsg.txt", true)));
                // The leading line break makes the file start with an empty line; readMessageFile
                // joins lines without separators, so that empty line adds nothing to the text read
                // back.
                bw.newLine();
                bw.write(str);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (bw != null)
                {
                    try
                    {
                        bw.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void showPhotoDialog()
    {
        // setItems reports the tapped index to PhotoChoiceListener: 0 for the photograph entry, 1
        // for the album entry.
        CharSequence[] items = new CharSequence[2];
        items[0] = getString(R.string.TKN_photograph);
        items[1] = getString(R.string.TKN_album);

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.TKN_choose))
                .setItems(items, new PhotoChoiceListener(this))
                .create()
                .show();
    }

    /**
     * 读取 readMsg.txt 中保存的内容
     */
    public String readMessageFile()
    {
        // Returns "" when storage is not mounted or readMsg.txt does not exist, since the
        // FileNotFoundException is ignored. Lines are joined with no separator, so an empty line
        // followed by "abc" reads back as "abc"; an IOException mid-read returns whatever was read
        // before it.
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

    /**
     * 删除 readMsg.txt 文件
     */
    public void deleteMessageFile()
    {
        String sdcardState = Environment.getExternalStorageState();

        if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) // sdcard is not exist
            return;
        else
        {
            File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录
            // Unmounted storage skips the delete entirely; the result of delete is not checked.
            File sdFile = new File(sdCardDir + "/readMsg.txt");

            if (sdFile.exists())
            {
                sdFile.delete();
            }
        }
    }

    public void showSexDialog()
    {
        // The positive button picks male and the negative picks female; the prompt is set as the
        // message, not a title.
        new AlertDialog.Builder(this).setPositiveButton(this.getString(R.string.sex_male), new MaleChoiceListener(this))
                .setNegativeButton(this.getString(R.string.sex_female), new FemaleChoiceListener(this))
                .setMessage(getString(R.string.choose_sex))
                .create()
                .show();
    }

    /**
     * 用户修改数据回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // TAKEPWRITEACTIVITY is the return from ImageWatchActivity, started by both the camera (1)
        // and album (2) branches below. The result code is not checked; the image comes from the
        // ImageMerger singleton, and null means nothing to apply.
        if (requestCode == TAKEPWRITEACTIVITY)
        {//确定观看图片
            photoUri = ImageMerger.getInstance().getSelectedImgUri();
            if (photoUri == null)
                return;
            try
            {
                // Decodes the full image behind the URI through the content resolver. If this
                // throws, the exceptions below are printed and photoBitmap, photoPath and the file
                // keep their old contents, while photoUri already holds the new URI.
                photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                headImage.setImageBitmap(photoBitmap);
                photoPath = BitmapUtil.bitmapToString(photoBitmap);

                // Deleting first keeps readMsg.txt to this one encoded image, because
                // writeMessageFile appends.
                deleteMessageFile();
                writeMessageFile(photoPath);
            }
            catch (FileNotFoundException localFileNotFoundException)
            {
                localFileNotFoundException.printStackTrace();
            }
            catch (IOException localIOException)
            {
                localIOException.printStackTrace();
            }
        }
        // The camera writes to temp.jpg on external storage, and its
        // EXIF rotation goes to the viewer as "degree".
        if ((requestCode == 1) && (resultCode == RESULT_OK))
        {
            //观看照相机中的图片
            File localFile = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
            // The camera file's EXIF rotation is passed to the viewer; the album branch below
            // always sends 0 because it reads no EXIF.
            int degree = getPhotoDegree(localFile.getAbsolutePath());

            Intent i = new Intent(this, ImageWatchActivity.class);
            i.putExtra("degree", degree);
            i.putExtra("URI", Uri.fromFile(localFile).toString());
            startActivityForResult(i, TAKEPWRITEACTIVITY);
        }
        // Unlike the camera branch, the result code is not checked here; a non-null data intent is
        // enough to open the viewer.
        if ((requestCode == 2) && (data != null))
        {
            //观看相册照片
            Intent i = new Intent(this, ImageWatchActivity.class);
            i.putExtra("degree", 0);
            i.putExtra("URI", data.getData().toString());
            startActivityForResult(i, TAKEPWRITEACTIVITY);
        }
        // For 1000, 1001 and 1002 the result code is not checked either: a null intent keeps the
        // current value, otherwise the returned extra replaces the field and its text view.
        if (requestCode == 1000 )
        {

            if (data == null) {
                return;
            }
            String area = data.getStringExtra("CITY");
            city = area;
            cityText.setText(city);

        }
        if (requestCode == 1001)
        {
            if (data == null) {
                return;
            }
            String curNickName = data.getStringExtra("NICKNAME");
            nickname = curNickName;
            nicknameText.setText(nickname);

        }
        if (requestCode == 1002)
        {
            if (data == null) {
                return;
            }
            String introduce = data.getStringExtra("INTRODUCE");
            this.introduce = introduce;
            summaryText.setText(this.introduce);

        }
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.edituseractivity);
        initViews();

        userModel = UserInfoModel.getInstance();
        userModel.addObserver(this);
    }

    @Override
    public void onDestroy()
    {
        // userModel is null after this, so updateUserInfo must not run once the activity is
        // destroyed.
        userModel.deleteObserver(this);
        userModel = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Between onPause and onResume this activity is not an observer, so a reply arriving then
        // does not reach update and does not cancel the progress dialog.
        userModel.deleteObserver(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // java.util.Observable ignores an observer already in its list, so onCreate followed by
        // onResume registers only once.
        userModel.addObserver(this);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        userModel.deleteObserver(this);
    }

    @Override
    public void update(Observable paramObservable, Object paramObject) {
        // The model notifies with a JsonState value; any other argument type makes this cast
        // throw. SECCUSEE reloads the info, SECCUSEE_ERROR shows the text in
        // JsonModel.ErrorString, and anything else shows a connection error.
        Enum state = (Enum) paramObject;
        // The dialog is cancelled before the state is checked, so it closes on success and failure
        // alike.
        cancelProgressDialog();
        if (state == com.dranevel.zatoufadaquan.connect.JsonModel.JsonState.SECCUSEE)
        {
            loadUserInfo();
            showToast(R.string.edit_suffce);
        }
        else
            if (state ==JsonModel.JsonState.SECCUSEE_ERROR)
                showToastString(JsonModel.ErrorString);
        else
        {
            showToast(R.string.TKN_connet_wrong);
        }
    }
}
