/*
 * Collects a location and a keyword and opens the search result screen with them. The address
 * field starts with the current city from the Location singleton, and the location icon puts that
 * city back. The address text opens a province, city and district picker, and the choice replaces
 * the field. The search button passes both trimmed texts to SearchPowerResultActivity.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.scharge.R;
import com.project.scharge.address.AddressBiz;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.entity.Location;
import com.project.scharge.utils.Util;
import com.project.scharge.views.ClearEditText;

public class SearchPowerActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchPowerActivity.class);
    }

    @BindView(R.id.et_address)
    ClearEditText mEtAddress;
    @BindView(R.id.et_key)
    ClearEditText mEtKey;

    @Override
    public int setTitle() {
        return R.string.search_power;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_power);
        ButterKnife.bind(this);
        // The city is read once when the screen is created, and tapping the location icon reads it
        // again.
        mEtAddress.setText(Util.getString(Location.getInstance()
                .getCity()));

    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.iv_location, R.id.tv_address, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                mEtAddress.setText(Util.getString(Location.getInstance()
                        .getCity()));
                break;
            case R.id.tv_address:
                // Choosing A, B and C fills the field with "A,B,C", and search then passes on that
                // comma-joined text.
                AddressBiz.showPicker(this, (province, city, district) -> mEtAddress.setText(province + "," + city + "," + district));
                break;
            case R.id.tv_search:
                // Both values are trimmed but not checked, so empty strings are passed on as they
                // are.
                startActivity(SearchPowerResultActivity.createIntent(this,
                        mEtAddress.getText().toString().trim(),mEtKey.getText().toString().trim()));
                break;
            default:
                break;
        }
    }
}
