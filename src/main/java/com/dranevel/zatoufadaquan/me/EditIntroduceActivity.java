/*
 * Screen for editing the personal introduction. onCreate sets the layout, then initViews caps the
 * text field at 50 characters, attaches a text watcher, makes the count area clickable and sets up
 * the header's confirm and back buttons. Each listener is built with this activity, whose text
 * value, field and count view are package-visible.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.main.HeadActivity;

/**
 * 编辑个人简介
 */
public class EditIntroduceActivity extends HeadActivity
{
    EditText introduceEdit;
    String introduce = "";

    TextView numText;
    private RelativeLayout numLayout;

    /**
     * Builds the confirm-clear dialog; what clearing does is left to the positive and negative
     * listener classes, which each receive this activity.
     */
    final void showCleanDialog()
    {
        new AlertDialog.Builder(this).setMessage(getString(R.string.TKN_clean))
                .setPositiveButton(getString(R.string.TKN_sure), new CleanConfirmListener(this))
                .setNegativeButton(getString(R.string.TKN_cancel), new CleanCancelListener(this))
                .show();
    }

    private TextWatcher textWatcher = new EditTextWatcher(this);

    private void initHeader()
    {
        Init(getString(R.string.personal_introduce), true);

        right_textview.setVisibility(View.VISIBLE);
        right_textview.setText(getString(R.string.is_ok));
        right_textview.setOnClickListener(new SaveClickListener(this));

        button_back.setOnClickListener(new BackClickListener(this));
    }

    private void initViews()
    {
        introduceEdit = (EditText) findViewById(R.id.introduce_editview);
        // The length filter drops input past 50 characters, so typed or pasted text is cut at 50.
        introduceEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        introduceEdit.addTextChangedListener(textWatcher);

        numLayout = (RelativeLayout) findViewById(R.id.lay_num);
        numLayout.setOnClickListener(new NumLayoutClickListener(this));
        numText = (TextView) findViewById(R.id.editNums);

        initHeader();
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // The layout must be set before initViews, or each findViewById there returns null.
        setContentView(R.layout.editintroduceactivity);
        initViews();
    }


}
