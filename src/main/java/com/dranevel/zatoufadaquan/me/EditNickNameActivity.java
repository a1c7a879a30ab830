/*
 * Screen for editing the nickname: onCreate sets the layout, finds the text field and sets up the
 * header, whose confirm and back listeners are built with this activity and can reach its
 * package-visible nickname and nicknameEdit fields.
 */
package com.dranevel.zatoufadaquan.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.main.HeadActivity;

/**
 * 编辑昵称页面
 */
public class EditNickNameActivity extends HeadActivity
{
    String nickname = "";
    EditText nicknameEdit;

    private void initHeader()
    {
        Init(getString(R.string.nickname_string), true);
        right_textview.setVisibility(View.VISIBLE);
        right_textview.setText(getString(R.string.is_ok));
        right_textview.setOnClickListener(new NickNameSaveListener(this));

        button_back.setOnClickListener(new NickNameBackListener(this));
    }

    private void initViews()
    {
        nicknameEdit = (EditText) findViewById(R.id.nickname_editview);
        initHeader();
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // The layout must be set before initViews looks up the field.
        setContentView(R.layout.editnicknameactivity);
        initViews();
    }

}
