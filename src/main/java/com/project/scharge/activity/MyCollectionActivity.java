/*
 * Shows the user's collections as two swipeable pages, one from CollectionPowerFragment and one
 * from CollectionTerminalFragment, with a radio group as tabs. initViews links the two controls
 * both ways: checking a button moves the pager, and swiping checks the matching button. setAdapter
 * then fills the pager through MyPagerAdapter.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.scharge.R;
import com.project.scharge.adapter.MyPagerAdapter;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.rbtn1)
    RadioButton mRbtn1;
    @BindView(R.id.rbtn2)
    RadioButton mRbtn2;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private Fragment powerFragment;
    private Fragment terminalFragment;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        initViews();
        setAdapter();
    }

    @Override
    public int setTitle() {
        return R.string.my_collection;
    }

    /**
     * Users who are not logged in are sent to LoginActivity instead.
     */
    public static Intent createIntent(Context context) {
        if (MyApplication.LOGIN_STATE) {
            return new Intent(context, MyCollectionActivity.class);
        } else {
            return new Intent(context, LoginActivity.class);
        }
    }

    private void initViews() {
        // Radio button IDs map to page indexes, rbtn1 to page 0 and rbtn2 to page 1; any other ID
        // is ignored.
        mRg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rbtn1:
                    mViewpager.setCurrentItem(0);
                    break;
                case R.id.rbtn2:
                    mViewpager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mRbtn1.setChecked(true);
                        break;
                    case 1:
                        mRbtn2.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * List order sets page order: the power fragment is page 0 and the terminal fragment page 1,
     * matching the indexes used in initViews. Both fragments are created anew each time onCreate
     * runs.
     */
    private void setAdapter() {
        FragmentManager fm = getSupportFragmentManager();
        powerFragment = CollectionPowerFragment.newInstance();
        terminalFragment = CollectionTerminalFragment.newInstance();
        fragments = new ArrayList<>();
        fragments.add(powerFragment);
        fragments.add(terminalFragment);
        MyPagerAdapter adapter = new MyPagerAdapter(fm,fragments);
        mViewpager.setAdapter(adapter);
    }
}
